package com.dalsanex.app.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.dalsanex.txmz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a device would at launch and prints what the main screen shows. Run with
 * `mvn -q test -Dtest=LaunchApp`; `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dalsanex.txmz");
        System.out.println("Launcher activity: " + launch.getComponent().getClassName());
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        splash.setup().windowFocusChanged(true);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        System.out.println("After one second it starts: " + next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        LinearLayout tabs = main.findViewById(R.id.MainUiTabHead);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TabItemView tab = (TabItemView) tabs.getChildAt(i);
            System.out.println("Tab " + tab.label + (tab.labelView.getCurrentTextColor() == 0xFFC8071E
                    ? "  <- selected" : ""));
        }
        ViewGroup home = main.findViewById(R.id.home);
        System.out.println("Title bar visible: " + (main.findViewById(R.id.titleBar).getVisibility() == View.VISIBLE));
        System.out.println("Page loaded: " + shadowOf((WebView) home.getChildAt(0)).getLastLoadedUrl());
    }
}
