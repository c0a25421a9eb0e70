package com.elrivo.fastappmanager;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app from its launcher activity with a few apps installed, and prints what the main
 * screen shows. Run by the README's start command; it checks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Apps.installDevice();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AppManagerActivity main = Robolectric.buildActivity(AppManagerActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        for (int tab = 0; tab < 3; tab++) {
            AppManagerActivity.tabLayout.getTabAt(tab).select();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("[" + AppManagerActivity.tabLayout.getTabAt(tab).getText() + "]");
            ViewGroup page = (ViewGroup) main.viewPager.getChildAt(tab);
            ViewGroup rows = page.findViewById(R.id.recyclerView);
            for (int row = 0; row < rows.getChildCount(); row++) {
                System.out.println("  " + text(rows.getChildAt(row), R.id.txtAppName) + "  " + text(rows.getChildAt(row), R.id.txtAppSize));
            }
            if (rows.getChildCount() == 0) {
                System.out.println("  " + text(page, R.id.txtNoData));
            }
        }
    }

    private static CharSequence text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText();
    }
}
