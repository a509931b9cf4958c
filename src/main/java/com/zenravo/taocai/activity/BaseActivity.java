/*
 * Base activity that registers every subclass instance with AppManager for its lifetime and checks
 * phone-state, external-storage-write and camera permissions through PermissionUtils. The three
 * checks run in onCreate and again in every onResume, so each return to the foreground checks them
 * anew. Results come back to onRequestPermissionsResult tagged with the request codes declared
 * here.
 */
package com.zenravo.taocai.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.zenravo.taocai.AppManager;
import com.zenravo.taocai.utils.PermissionUtils;

/**
 * Request codes WRITE_EXTERNAL_STORAGE 16, READ_PHONE_STATE 5 and CAMERA 9 must stay distinct,
 * because onRequestPermissionsResult tells the three results apart by code alone.
 */
public class BaseActivity extends AppCompatActivity {

    private Activity activity;

    //写SD卡
    public static final int WRITE_EXTERNAL_STORAGE = 16;
    //读取手机状态
    public static final int READ_PHONE_STATE = 5;
    //相机
    public static final int CAMERA = 9;

    //状态(是否允许)
    private boolean isChecked_WRITE_EXTERNAL_STORAGE = false;
    private boolean isChecked_READ_PHONE_STATE = false;
    private boolean isChecked_CAMERA = false;


    /**
     * Subclasses must call super.onCreate so that registration and the permission checks run.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        // Paired with removeActivity in onDestroy so AppManager holds only live activities;
        // DemoApplication.getMainActivity depends on this list.
        AppManager.getInstance().addActivity(this);

        /**
         * 读取手机状态权限申请
         */
        PermissionUtils.getInstance().checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE, READ_PHONE_STATE);

        /**
         * 读写手机权限申请
         */
        PermissionUtils.getInstance().checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);

        /**
         * 照相权限申请
         */
        PermissionUtils.getInstance().checkSelfPermission(this, android.Manifest.permission.CAMERA, CAMERA);

    }

    /**
     * #请求成功
     * #请求失败
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Calling super first keeps the framework's own dispatch of permission results to
        // fragments working.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE:
                // Only the first entry of grantResults is inspected, since each request asks for a
                // single permission; an empty array, which Android delivers when the request is
                // cancelled, is skipped.
                if (grantResults.length > 0) {
                    //#请求成功
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    }
                    //#请求失败
                    else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {

                    }
                }
                break;
            case READ_PHONE_STATE:
                if (grantResults.length > 0) {
                    //#请求成功
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    }
                    //#请求失败
                    else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {

                    }
                }
                break;
            case CAMERA:
                if (grantResults.length > 0) {
                    //#请求成功
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    }
                    //#请求失败
                    else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {

                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.e("ZZZ", "baseOnResume");

        /**
         * 读取手机状态权限申请
         */
        PermissionUtils.getInstance().checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE, READ_PHONE_STATE);

        /**
         * 读写手机权限申请
         */
        PermissionUtils.getInstance().checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);

        /**
         * 照相权限申请
         */
        PermissionUtils.getInstance().checkSelfPermission(this, android.Manifest.permission.CAMERA, CAMERA);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry added in onCreate.
        AppManager.getInstance().removeActivity(this);
    }
}
