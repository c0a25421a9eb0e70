/*
 * Robolectric tests of the rules beneath the screens. They cover the size text from FileSizeUtils,
 * the lists InstalledAppScanner fills from the installed packages, and the sort orders saved as
 * SortType as the SD Card and Phone tabs apply them.
 */
package com.elrivo.fastappmanager;

import static org.junit.Assert.assertEquals;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import com.elrivo.fastappmanager.model.AppInfo;
import com.elrivo.fastappmanager.util.FileSizeUtils;
import com.elrivo.fastappmanager.util.InstalledAppScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private static List<String> labels(List<AppInfo> apps) {
        List<String> labels = new ArrayList<>();
        for (AppInfo app : apps) {
            labels.add(app.label);
        }
        return labels;
    }

    @Test
    public void sizesTakeTheLargestUnitTheyExceed() {
        // The unit steps up only above 1024, not at it: 1024 stays in Bytes, 1536 / 1024 = 1.5 KB,
        // 1048576 stays at 1024 KB, and 2.25 * 1024^3 gives 2.25 GB.
        assertEquals("1024 Bytes", FileSizeUtils.formatSize(1024.0));
        assertEquals("1.5 KB", FileSizeUtils.formatSize(1536.0));
        assertEquals("1024 KB", FileSizeUtils.formatSize(1024.0 * 1024));
        assertEquals("2.25 GB", FileSizeUtils.formatSize(2.25 * 1024 * 1024 * 1024));
        // A path that does not exist gives 0.0 rather than an error.
        assertEquals(0.0, FileSizeUtils.getFileSize("/no/such.apk"), 0);
    }

    @Test
    public void theScannerLeavesSystemAppsAndAppsWithoutALauncherOut() {
        int system = ApplicationInfo.FLAG_SYSTEM;
        int sdCard = ApplicationInfo.FLAG_EXTERNAL_STORAGE;
        Apps.install("com.example.a", "Movable", Apps.MOVABLE, 0, 1, 1, false);
        Apps.install("com.example.b", "SystemAuto", Apps.MOVABLE, system, 1, 1, true);
        Apps.install("com.example.c", "SystemOnSd", PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL, system | sdCard, 1, 1, true);
        Apps.install("com.example.d", "InternalOnly", PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY, 0, 1, 1, true);
        Apps.install("com.example.e", "NoLauncher", Apps.PHONE, 0, 1, 1, false);
        Apps.install("com.example.f", "SystemPhone", Apps.PHONE, system, 1, 1, true);

        // The scanner is called directly on the application, with no screen started.
        new InstalledAppScanner().scanInstalledApps(RuntimeEnvironment.getApplication());

        // Only the non-system movable app is kept, with or without a launcher; the system apps and
        // InternalOnly are dropped here.
        assertEquals(Arrays.asList("Movable"), labels(InstalledAppScanner.movableApps));
        // userApps, which held Radio in LaunchTest, stays empty because the only apps here on the
        // SD card are system apps.
        assertEquals(Arrays.asList(), labels(InstalledAppScanner.userApps));
        // launchableApps keeps the system app that has a launcher, drops NoLauncher and includes
        // this app's own label. The lists are compared as sets because the order is not asserted.
        assertEquals(new HashSet<>(Arrays.asList("SystemPhone", "Fast App Manager")),
                new HashSet<>(labels(InstalledAppScanner.launchableApps)));
    }

    @Test
    public void theSdCardAndPhoneTabsSortBySizeAndInstallDate() {
        int sdCard = ApplicationInfo.FLAG_EXTERNAL_STORAGE;
        int onSd = PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL;
        Apps.install("com.example.big", "Big", onSd, sdCard, 9000, 1, true);
        Apps.install("com.example.small", "small", onSd, sdCard, 10, 2, true);
        Apps.install("com.example.old", "Old", Apps.PHONE, 0, 10, 1, true);
        Apps.install("com.example.young", "Young", Apps.PHONE, 0, 10, 2, true);
        // Saved before start, SortType 2 lists the SD apps smallest first: small (10) before Big
        // (9000).
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("SortType", 2).commit();
        AppManagerActivity activity = Apps.startMainScreen();

        AppManagerActivity.tabLayout.getTabAt(1).select();
        Apps.idle(0);
        assertEquals(Arrays.asList("small", "Big"), Apps.names(Apps.rows(activity, 1)));

        // SortType is changed after the screen started but before tab 2 is selected, so the order
        // is read again when a tab is shown; type 5 puts the later-installed Young before Old.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("SortType", 5).commit();
        AppManagerActivity.tabLayout.getTabAt(2).select();
        Apps.idle(0);
        // Only the first two rows are compared, because the Phone tab also lists other launchable
        // apps.
        assertEquals(Arrays.asList("Young", "Old"), Apps.names(Apps.rows(activity, 2)).subList(0, 2));
    }
}
