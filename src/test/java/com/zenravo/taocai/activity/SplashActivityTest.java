/*
 * Robolectric tests of SplashActivity's start-up branches. A signed-out start clears WebView
 * cookies and loads the splash page with the device id, while a stored loginUserId goes straight
 * to MainActivity. The WebView client turns a sign-in link into a stored user id and type, then
 * opens MainActivity. The tests also check the back key and that three permissions are requested
 * one at a time. Each test presets cookies, permissions, telephony or SharedPreferences before
 * building the activity, because the activity acts during setup.
 */
package com.zenravo.taocai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenravo.taocai.Constant;
import com.zenravo.taocai.DemoApplication;
import com.zenravo.taocai.MainActivity;
import com.zenravo.taocai.R;
import com.zenravo.taocai.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Cookie domain whose cookie shows whether a step cleared cookies; it is also the base of an
     * ordinary page link.
     */
    private static final String SITE = "https://www.recruit.example/m/";
    /**
     * Sign-in link whose uid and usertype values the client is expected to store under loginUserId
     * and userType.
     */
    private static final String SIGN_IN = "recruitlink://login?uid=42&usertype=1";

    private final Application app = RuntimeEnvironment.getApplication();

    private SplashActivity startWithCookie() {
        // The cookie is set before setup, so a null cookie afterwards proves start-up cleared it.
        CookieManager.getInstance().setCookie(SITE, "session=old");
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static WebView webview(Activity activity) {
        return activity.findViewById(R.id.webview);
    }

    /** The next activity started by component, past the permission requests. */
    private static String nextStarted(Activity activity) {
        // Skips intents with no component and returns null when the queue runs dry; each call
        // consumes the intents it reads.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) {
                return intent.getComponent().getClassName();
            }
        }
        return null;
    }

    @Test
    public void signedOutStartClearsCookiesAndLoadsSplashWithDeviceId() {
        // With the permission granted, getDeviceId returns the id the telephony shadow is given
        // next.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("867530");
        SplashActivity splash = startWithCookie();

        assertSame(app, DemoApplication.getInstance());
        assertNull(CookieManager.getInstance().getCookie(SITE));
        // appuid is empty because nobody is signed in; splashUrl is followed directly by source=,
        // while the tab URLs get a leading &.
        assertEquals(Constant.splashUrl + "source=app_android&device=867530&appuid=", shadowOf(webview(splash)).getLastLoadedUrl());
        assertTrue(shadowOf(webview(splash)).getLastLoadedUrl().startsWith("https://"));
        // An https page in this WebView may never load http subresources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webview(splash).getSettings().getMixedContentMode());
    }

    @Test
    public void signedOutStartWithoutPhoneStatePermissionSendsEmptyDevice() {
        ShadowTelephonyManager telephony = shadowOf(app.getSystemService(TelephonyManager.class));
        telephony.setDeviceId("867530");
        // With the permission off, the shadow's getDeviceId throws SecurityException, which
        // getIMEI turns into an empty device value despite the id set above.
        telephony.setReadPhoneStatePermission(false);
        SplashActivity splash = startWithCookie();

        assertEquals(Constant.splashUrl + "source=app_android&device=&appuid=", shadowOf(webview(splash)).getLastLoadedUrl());
    }

    @Test
    public void signInLinkFromSplashPageStoresUserAndOpensMain() {
        SplashActivity splash = startWithCookie();
        WebView webview = webview(splash);
        // A fresh cookie set after start-up, so its absence afterwards shows that sign-in clears
        // cookies again.
        CookieManager.getInstance().setCookie(SITE, "session=signed-in");

        // true means the client took the link itself instead of letting the WebView load it.
        assertTrue(shadowOf(webview).getWebViewClient().shouldOverrideUrlLoading(webview, SIGN_IN));

        assertEquals("42", SPUtils.get(app, "loginUserId", ""));
        assertEquals("1", SPUtils.get(app, "userType", ""));
        assertNull(CookieManager.getInstance().getCookie(SITE));
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void signInLinkFromOtherHostIsIgnoredAndOtherLinksLoadInPlace() {
        SplashActivity splash = startWithCookie();
        WebView webview = webview(splash);
        WebViewClient client = shadowOf(webview).getWebViewClient();
        // The current page is now on another host, so the same sign-in link must be consumed but
        // have no effect: nothing is stored or started.
        webview.loadUrl("http://other.example/page");

        assertTrue(client.shouldOverrideUrlLoading(webview, SIGN_IN));
        assertEquals("", SPUtils.get(app, "loginUserId", ""));
        assertNull(nextStarted(splash));
        assertFalse(splash.isFinishing());

        // Other links are also consumed, but the client loads them itself in the same WebView, as
        // the last loaded URL shows.
        assertTrue(client.shouldOverrideUrlLoading(webview, SITE + "register.php"));
        assertEquals(SITE + "register.php", shadowOf(webview).getLastLoadedUrl());
    }

    @Test
    public void returningUserGoesStraightToMain() {
        // A stored user id alone marks a returning user, so the splash page is never loaded.
        SPUtils.put(app, "loginUserId", "42");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(webview(splash)).getLastLoadedUrl());
    }

    @Test
    public void backKeyGoesBackInWebViewElseFinishes() {
        SplashActivity splash = startWithCookie();
        WebView webview = webview(splash);
        // Two entries make canGoBack true once; after one goBack nothing remains behind the
        // current page.
        shadowOf(webview).pushEntryToHistory(Constant.splashUrl);
        shadowOf(webview).pushEntryToHistory(SITE + "register.php");

        splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webview).getGoBackInvocations());
        assertFalse(splash.isFinishing());

        splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Still one: the second press finishes the activity without calling goBack again.
        assertEquals(1, shadowOf(webview).getGoBackInvocations());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void permissionsAreAskedOneAfterAnotherUntilGranted() {
        // setup() sends the first permission request; each later one is expected only after the
        // previous one is answered.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // The codes come from BaseActivity, and this array fixes their order: phone state, then
        // storage, then camera.
        int[] requestCodes = {BaseActivity.READ_PHONE_STATE, BaseActivity.WRITE_EXTERNAL_STORAGE, BaseActivity.CAMERA};
        for (int i = 0; i < permissions.length; i++) {
            // Robolectric records a permission request as an activity started for result that
            // carries the request code.
            ShadowActivity.IntentForResult request = shadowOf(controller.get()).getNextStartedActivityForResult();
            assertEquals(requestCodes[i], request.requestCode);
            // Only one request may be pending at a time.
            assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
            shadowOf(app).grantPermissions(permissions[i]);
            // Returns the grant the way the system permission dialog would, with the permission's
            // name and a result of granted.
            shadowOf(controller.get()).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{permissions[i]})
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED}));
            // A pause and resume follows each answer, as when the dialog closes; the next request
            // is expected only after it.
            controller.pause().resume();
        }
        // Once all three are granted, no further request may appear.
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
    }
}
