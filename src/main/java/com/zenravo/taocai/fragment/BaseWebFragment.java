/*
 * Shows one web page as a whole tab. The constructor fixes two candidate URLs, and onCreateView
 * builds a JavaScript-enabled WebView. webViewLoadUrl then picks a URL by the application's user
 * type and appends the source, device id and login user id.
 */
package com.zenravo.taocai.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenravo.taocai.DemoApplication;
import com.zenravo.taocai.utils.CommonUtils;

/**
 * 显示一个网页的tab：用户类型为"1"时加载url1，否则加载url
 */
public class BaseWebFragment extends Fragment {

    public WebView webview;
    private final String url1;
    private final String url;

    public BaseWebFragment(String url1, String url) {
        this.url1 = url1;
        this.url = url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code, so webview stays null until onCreateView runs; webViewLoadUrl
        // needs it set first.
        webview = new WebView(getActivity());
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        webViewLoadUrl();
        return webview;
    }

    public void webViewLoadUrl() {
        DemoApplication application = DemoApplication.getInstance();
        // Only a user type of exactly "1" picks url1; null or any other value picks url.
        String pageUrl = "1".equals(application.getUserType()) ? url1 : url;
        // For example, with no readable IMEI and user id 42, the suffix is
        // "&source=app_android&device=&appuid=42".
        webview.loadUrl(pageUrl + "&source=app_android&device=" + CommonUtils.getIMEI(getActivity()) + "&appuid=" + application.getLoginUserId());
    }
}
