/*
 * Robolectric tests of MainActivity's four web tabs. Each test sets the login user id and user
 * type on the application before building the activity. The tests check which tab shows first and
 * after a click, how labels, icons and colors follow the selection, and which URL a tab loads.
 * They also cover how the back key walks the shown tab's history, and that the application reports
 * the live MainActivity until it is destroyed.
 */
package com.zenravo.taocai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Index i in ICONS and TEXTS belongs to tab i, in the same order as the fragments array in
     * assertShown.
     */
    private static final int[] ICONS = {R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_four};
    private static final int[] TEXTS = {R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four};

    /**
     * The cast holds only because the application under test is DemoApplication.
     */
    private final DemoApplication app = (DemoApplication) RuntimeEnvironment.getApplication();

    /**
     * The user id and type are set before setup(), which runs create through resume, so onCreate
     * sees them when it builds the tabs.
     */
    private ActivityController<MainActivity> start(String userType) {
        app.setLoginUserId("42");
        app.setUserType(userType);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static void click(MainActivity main, int tab) {
        main.findViewById(tab).performClick();
        // Idling the main looper runs the pending fragment transaction, so hidden state and loaded
        // URLs can be read right after the click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertShown(MainActivity main, int index) {
        Fragment[] fragments = {main.fragmentOne, main.fragmentTwo, main.fragmentThree, main.fragmentFour};
        for (int i = 0; i < 4; i++) {
            // Exactly one tab is visible and selected; the rest are hidden, unselected and grey.
            assertEquals(i != index, fragments[i].isHidden());
            assertEquals(i == index, main.findViewById(ICONS[i]).isSelected());
            int color = ((TextView) main.findViewById(TEXTS[i])).getCurrentTextColor();
            assertEquals(Color.parseColor(i == index ? "#5B9AA6" : "#888888"), color);
        }
    }

    private static void assertTabOne(MainActivity main, String text, int selector) {
        assertEquals(text, ((TextView) main.findViewById(R.id.tv_one)).getText().toString());
        ImageView icon = main.findViewById(R.id.iv_one);
        // Robolectric's drawable shadow records the resource it was built from, which tells
        // selector_one1 (user type "1") apart from selector_one.
        assertEquals(selector, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertShown(main, 0);
    }

    @Test
    public void tabOneDependsOnUserTypeAndIsShownFirst() {
        assertTabOne(start("1").get(), "我要推荐", R.drawable.selector_one1);
        assertTabOne(start("2").get(), "职位管理", R.drawable.selector_one);

        // recreate() restarts the activity as a configuration change does; a count of four shows
        // the tabs are restored, not added a second time.
        MainActivity recreated = start("2").recreate().get();
        assertEquals(4, recreated.getSupportFragmentManager().getFragments().size());
        assertTabOne(recreated, "职位管理", R.drawable.selector_one);
    }

    @Test
    public void tabClickShowsThatTabAndLoadsItsPageForTheUserType() {
        MainActivity main = start("1").get();
        click(main, R.id.rl_three);
        assertShown(main, 2);
        // No device id is available here, so device= stays empty and only appuid carries 42.
        assertEquals(Constant.fragmentThreeUrl1 + "&source=app_android&device=&appuid=42",
                shadowOf(main.fragmentThree.webview).getLastLoadedUrl());
        assertTrue(shadowOf(main.fragmentThree.webview).getLastLoadedUrl().startsWith("https://"));

        main = start("2").get();
        click(main, R.id.rl_three);
        assertEquals(Constant.fragmentThreeUrl + "&source=app_android&device=&appuid=42",
                shadowOf(main.fragmentThree.webview).getLastLoadedUrl());
    }

    @Test
    public void backKeyGoesBackInShownTabElseFinishes() {
        MainActivity main = start("2").get();
        click(main, R.id.rl_two);
        // Two history entries make canGoBack true for the first back press only.
        shadowOf(main.fragmentTwo.webview).pushEntryToHistory(Constant.fragmentTwoUrl);
        shadowOf(main.fragmentTwo.webview).pushEntryToHistory(Constant.fragmentTwoUrl1);

        // onKeyDown is called directly, which skips key dispatch and tests only the activity's own
        // handling.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(main.fragmentTwo.webview).getGoBackInvocations());
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // After one goBack the first entry is current, so canGoBack is false and this press
        // finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void registryGivesTheLiveMainActivityUntilItIsDestroyed() {
        // AppManager's stack is static and can outlive earlier tests' activities, so any
        // MainActivity still registered is removed before the check.
        for (Activity left; (left = AppManager.getActivity(MainActivity.class)) != null; ) {
            AppManager.getInstance().removeActivity(left);
        }
        ActivityController<MainActivity> controller = start("2");
        assertSame(controller.get(), app.getMainActivity());
        controller.destroy();
        // After destroy the application must report no MainActivity, so destruction has to
        // unregister it.
        assertNull(app.getMainActivity());
    }
}
