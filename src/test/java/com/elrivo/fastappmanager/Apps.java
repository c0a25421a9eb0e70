/*
 * Test helpers that install fake packages into Robolectric's package manager, start the app
 * through its splash screen, and drive the main screen's lists with touches and looper time. Each
 * installed app gets a real temporary APK file, so code that measures app size reads a known
 * length. Launchable apps get a launcher activity, so their launch intent resolves.
 */
package com.elrivo.fastappmanager;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Installs apps in Robolectric's package manager as a device holds them.
 */
public final class Apps {
    /**
     * An automatic install location; in these tests apps with it appear in the movable tab.
     */
    public static final int MOVABLE = PackageInfo.INSTALL_LOCATION_AUTO;
    /**
     * An unspecified location; in these tests such apps land in the phone-only tab.
     */
    public static final int PHONE = PackageInfo.INSTALL_LOCATION_UNSPECIFIED;

    private Apps() {
    }

    /**
     * An app with an APK file of apkBytes, installed at installTime; launchable apps get a
     * launcher activity.
     */
    public static PackageInfo install(String packageName, String label, int installLocation, int flags,
                                      long apkBytes, long installTime, boolean launchable) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.installLocation = installLocation;
        info.firstInstallTime = installTime;
        info.lastUpdateTime = installTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        try {
            File apk = File.createTempFile(packageName, ".apk");
            apk.deleteOnExit();
            try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
                // setLength makes the file exactly apkBytes long without writing the bytes.
                file.setLength(apkBytes);
            }
            // Both source paths point at the file, so whichever one the size code reads gives
            // apkBytes.
            info.applicationInfo.sourceDir = apk.getPath();
            info.applicationInfo.publicSourceDir = apk.getPath();
        } catch (IOException e) {
            // Wrapped as unchecked so that tests need no throws clause.
            throw new IllegalStateException(e);
        }
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(packageManager).installPackage(info);
        if (launchable) {
            // The activity and its MAIN/LAUNCHER filter let getLaunchIntentForPackage find this
            // package.
            ComponentName main = new ComponentName(packageName, packageName + ".Main");
            shadowOf(packageManager).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(packageManager).addIntentFilterForActivity(main, filter);
        }
        return info;
    }

    /** Two movable apps, one on the SD card and one phone-only launchable app. */
    public static void installDevice() {
        // Sizes differ widely: 3 * 1024 * 1024 is 3145728 bytes, against 1536, 2048 and 5000.
        // Install times run from 1000 to 4000, so sorting by size and sorting by date give
        // distinct orders.
        install("com.example.notes", "Notes", MOVABLE, 0, 3 * 1024 * 1024, 1000, true);
        install("com.example.atlas", "atlas", MOVABLE, 0, 1536, 3000, true);
        // FLAG_EXTERNAL_STORAGE marks Radio as installed on the SD card.
        install("com.example.radio", "Radio", PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL, ApplicationInfo.FLAG_EXTERNAL_STORAGE, 2048, 2000, true);
        install("com.example.camera", "Camera", PHONE, 0, 5000, 4000, true);
    }

    /** The app started from its launcher activity, past the splash's timer. */
    public static AppManagerActivity startMainScreen() {
        // The launch intent for the app's own package reaches SplashActivity as a real launch
        // would.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Advancing 4000 ms of looper time runs the splash's delayed work; the intent it started
        // is then used to build the main screen.
        idle(4000);
        return Robolectric.buildActivity(AppManagerActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    public static void idle(long millis) {
        // The main looper is paused, so posted tasks only run when time is advanced here; 0 runs
        // just the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The rows the tab's list shows. */
    public static ViewGroup rows(AppManagerActivity activity, int tab) {
        // Assumes the pager's children are in tab order.
        return ((ViewGroup) activity.viewPager.getChildAt(tab)).findViewById(R.id.recyclerView);
    }

    /** The app names the list's rows show. */
    public static List<String> names(ViewGroup rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(text(rows.getChildAt(i), R.id.txtAppName));
        }
        return names;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A finger down on the row, held for holdMillis, then up. */
    public static void touch(ViewGroup list, int row, long holdMillis) {
        View child = list.getChildAt(row);
        // The row's left and top are in the list's coordinates, so the centre point is correct for
        // events sent to the list.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(holdMillis);
        // The up event reuses the down time, so both events belong to one gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
    }

    public static void tap(ViewGroup list, int row) {
        // 10 ms stays well below the long-press timeout, so this counts as a tap.
        touch(list, row, 10);
    }

    public static void longPress(ViewGroup list, int row) {
        // 100 ms past the timeout lets the long press fire before the finger lifts.
        touch(list, row, ViewConfiguration.getLongPressTimeout() + 100);
    }
}
