/*
 * Application subclass that exposes itself through a static accessor and caches the logged-in user
 * id and user type. Both values are backed by SPUtils so they survive restarts. Setters write
 * memory and storage together, while getters fall back to storage only while the cached value is
 * empty. It also looks up the running MainActivity through AppManager.
 */
package com.zenravo.taocai;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import com.zenravo.taocai.utils.SPUtils;

public class DemoApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null if it is called before the application has been
     * created.
     */
    private static DemoApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        instance = this;
    }

    public static DemoApplication getInstance() {
        return instance;
    }

    private String loginUserId = "";//用户id

    /**
     * 获取登录用户id
     *
     * @return
     */
    public String getLoginUserId() {
        // An empty cached value triggers a reread from storage, so a stored empty id is read again
        // on every call.
        if (TextUtils.isEmpty(loginUserId)) {
            loginUserId = (String) SPUtils.get(this, "loginUserId", "");
        }
        return loginUserId;
    }

    /**
     * 设置登录用户id
     *
     * @param loginUserId
     */
    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
        SPUtils.put(this, "loginUserId", loginUserId);
    }

    private String userType = "";//用户类型

    /**
     * 设置用户类型
     *
     * @param userType
     */
    public void setUserType(String userType) {
        this.userType = userType;
        SPUtils.put(this, "userType", userType);
    }

    /**
     * 获取用户类型
     *
     * @return
     */
    public String getUserType() {
        if (TextUtils.isEmpty(userType)) {
            userType = (String) SPUtils.get(this, "userType", "");
        }
        return userType;
    }

//==================================================activity======================================================

    public MainActivity getMainActivity() {
        // Returns null when AppManager holds no MainActivity.
        if (AppManager.getActivity(MainActivity.class) != null && AppManager.getActivity(MainActivity.class) instanceof MainActivity) {
            return (MainActivity) AppManager.getActivity(MainActivity.class);
        }
        return null;
    }

}
