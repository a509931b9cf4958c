/*
 * Entry screen that either skips straight to MainActivity when a user id is already stored or
 * shows the web login page in a WebView. onCreate runs initView, initWebView, initData and
 * initListener in that order; initData needs the context set earlier, and the load decision needs
 * the loginUserId that initData reads. The page reports a successful login by navigating to a
 * recruitlink URL. The WebViewClient parses uid and usertype from it, stores them in
 * DemoApplication, clears the web cache and opens MainActivity.
 */
package com.zenravo.taocai.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenravo.taocai.Constant;
import com.zenravo.taocai.DemoApplication;
import com.zenravo.taocai.MainActivity;
import com.zenravo.taocai.R;
import com.zenravo.taocai.utils.CommonUtils;
import com.zenravo.taocai.utils.WebViewCookieUtils;

public class SplashActivity extends BaseActivity {

    private Context mContext;
    private WebView webview;
    private String loginUserId = "";//用户id
    private String loadUrl = "";//loadurl

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Log.e("ZZZ", "onCreate");
        mContext = this;

        initView();

        initWebView();

        initData();

        initListener();

        // A non-empty stored id means a previous login, so the web page is not loaded at all.
        if (!TextUtils.isEmpty(loginUserId)) {
            Intent intent = new Intent(mContext, MainActivity.class);
            mContext.startActivity(intent);
            finish();
        } else {
            webview.loadUrl(loadUrl);
        }
    }

    private void initView() {
        webview = findViewById(R.id.webview);
        //清理缓存cookie
        WebViewCookieUtils.clearWebViewCache(mContext);
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        webview.requestFocus();
        WebSettings webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAppCacheEnabled(false);
        // 不使用缓存，只从网络获取数据
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 启用地理定位
        webSettings.setGeolocationEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // The database path is a private app directory named database, used for the WebView's web
        // database storage.
        String dir = mContext.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dir);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级
        webSettings.setBlockNetworkImage(false);//显示网络图片
        //是否混合的处理http和https的网络
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);//不允许https页面加载http内容
            //允许第三方cookie
            CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true);//启用
        }
    }

    private void initData() {
        loginUserId = DemoApplication.getInstance().getLoginUserId();
        // Builds splashUrl plus source, device and appuid parameters; appuid is always empty when
        // the page actually loads, because a non-empty id skips the load.
        loadUrl = Constant.splashUrl + "source=app_android&device=" + CommonUtils.getIMEI(mContext) + "&appuid=" + loginUserId;
    }

    private void initListener() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("ZZZZZ", url);
                // A login result arrives as a recruitlink URL and is accepted only while the
                // current page is on the splash host; from any other host the link is swallowed by
                // returning true.
                if (url.startsWith("recruitlink")) {
                    if (!isSplashHostPage(view.getUrl())) {
                        return true;
                    }
                    //使用这个方法，拿到返回的uid和usertype
                    String userId_temp = url.substring(url.indexOf("uid=") + 4, url.indexOf("&usertype"));
                    String userType_temp = url.substring(url.indexOf("usertype=") + 9, url.length());
                    DemoApplication.getInstance().setLoginUserId(userId_temp);
                    DemoApplication.getInstance().setUserType(userType_temp);

                    WebViewCookieUtils.clearWebViewCache(mContext);

                    Intent intent = new Intent(mContext, MainActivity.class);
                    mContext.startActivity(intent);
                    finish();
                } else {
                    // Every other link is loaded in this same WebView, and returning true stops
                    // the system from also handling it.
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.e("ZZZ", "onReceivedError");
            }
        });
    }

    private boolean isSplashHostPage(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        // Hosts are compared case-insensitively; a null or empty page URL, or one with no host,
        // does not count as the splash host.
        String host = Uri.parse(pageUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(Constant.splashUrl).getHost());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the login page history first and finishes only when none is left; the key is
        // always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
