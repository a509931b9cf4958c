/*
 * Deletes every cookie held by the WebView CookieManager, then flushes the change to persistent
 * storage.
 */
package com.zenravo.taocai.utils;

import android.content.Context;
import android.webkit.CookieManager;

public class WebViewCookieUtils {

    /**
     * 清理WebView的cookie
     */
    public static void clearWebViewCache(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        // A null callback means the removal's outcome is not reported back.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
