/*
 * Finds the launch intent the package manager gives for this package and loads the class that
 * intent names as an Activity. It sets that activity up with the same intent, then prints the
 * application class, the activity shown, the URL of its WebView and the class of each activity it
 * started.
 */
package com.zenravo.taocai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, with Robolectric as its host: the launcher activity that the manifest
 * names, in the application that the manifest names. Not a test: run it with `mvn -B test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // launch is null when the manifest declares no launcher, and asSubclass throws
        // ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing launch lets the activity see the launcher's action and category, as on a real
        // start.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("application: " + DemoApplication.getInstance().getClass().getName());
        System.out.println("showing: " + activity.getClass().getName());
        // Only a layout with a view of id webview prints a URL; otherwise this is null and the
        // step is skipped.
        WebView webview = activity.findViewById(R.id.webview);
        if (webview != null) {
            System.out.println("loads: " + shadowOf(webview).getLastLoadedUrl());
        }
        // Drains the queue of started intents, skipping those without a component, so every
        // explicit start made during setup is listed.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null) {
                System.out.println("started: " + started.getComponent().getClassName());
            }
        }
    }
}
