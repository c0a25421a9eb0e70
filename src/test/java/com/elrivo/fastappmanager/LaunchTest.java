/*
 * Robolectric tests of the launch path. SplashActivity is started with the app's launcher intent
 * and clears the AppChanged preference during setup. Once four seconds of main-looper time pass,
 * it starts AppManagerActivity and finishes, with InstalledAppScanner's static lists already
 * filled. The second test calls the ad-failure callback before the timer ends and checks that the
 * main screen is still started exactly once. Time moves only through idleFor on the main looper,
 * so the delays are exact.
 */
package com.elrivo.fastappmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.elrivo.fastappmanager.model.AppInfo;
import com.elrivo.fastappmanager.util.InstalledAppScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensTheMainScreenAfterFourSecondsAndScansTheApps() {
        Apps.installDevice();
        // The value is seeded non-empty so that the assert below proves setup overwrote it with an
        // empty string.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("AppChanged", "x").commit();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        SplashActivity splash = controller.get();
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(splash).getString("AppChanged", null));

        // 3900 ms is just under the four-second delay, so nothing may have started yet; the next
        // 200 ms brings the total to 4100 and past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(AppManagerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // These values match the device installed above: two movable apps, and Radio first in
        // userApps at 2048 bytes, which is the 2 KB row of MainScreenTest's SD Card tab.
        assertEquals(2, InstalledAppScanner.movableApps.size());
        AppInfo radio = InstalledAppScanner.userApps.get(0);
        assertEquals("Radio", radio.label);
        assertEquals("com.example.radio", radio.packageName);
        assertEquals(2048.0, radio.size, 0);
    }

    @Test
    public void anAdThatFailsBeforeTheTimerOpensTheMainScreenOnce() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        new SplashAdListener(splash).onAdFailedToLoad(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));

        assertEquals(AppManagerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second start would show up here, so this proves the timer does not open the main
        // screen again after the failure already did.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
