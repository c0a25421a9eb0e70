/*
 * Classifies every installed package into three shared static lists: movable (auto install
 * location, not system), user (non-system and on external storage, per isSystemApp) and launchable
 * (unspecified install location with a launch intent). scanInstalledApps must run before the lists
 * are read, and the private predicates rely on the context it stores. Each package gets one
 * AppInfo holding label, package name, encoded icon, APK size, state 0 and install and update
 * times. A package that matches several categories shares that same object across the lists.
 */
package com.elrivo.fastappmanager.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import com.elrivo.fastappmanager.database.AppChangeChecker;
import com.elrivo.fastappmanager.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class InstalledAppScanner {
    /**
     * Public static so other code reads results directly. Each scan assigns new lists rather than
     * clearing these, so a reference taken before a rescan keeps the old contents.
     */
    public static ArrayList<AppInfo> movableApps = new ArrayList<>();
    public static ArrayList<AppInfo> userApps = new ArrayList<>();
    public static ArrayList<AppInfo> launchableApps = new ArrayList<>();
    private static ArrayList<AppInfo> allApps = new ArrayList<>();
    private AppInfo currentApp;
    private Context context;
    private AppChangeChecker appChangeChecker;

    // True for system apps and for apps that are not installed on external storage
    private boolean isSystemApp(PackageInfo pkgInfo) {
        int flags = pkgInfo.applicationInfo.flags;
        if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
            return true;
        }
        return (flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == 0;
    }

    private boolean isNotMovable(PackageInfo pkgInfo) {
        return (pkgInfo.installLocation != PackageInfo.INSTALL_LOCATION_AUTO || (pkgInfo
                .applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    /**
     * Uses the context field, so it only works after scanInstalledApps has set it. An app with
     * installLocation unspecified but no launcher activity returns true.
     */
    private boolean isNotLaunchable(PackageInfo pkgInfo) {
        return (pkgInfo.installLocation != PackageInfo.INSTALL_LOCATION_UNSPECIFIED ||
                context.getPackageManager().getLaunchIntentForPackage(pkgInfo.applicationInfo.packageName) == null
        );
    }

    public void scanInstalledApps(Context context) {
        this.context = context;
        try {
            movableApps = new ArrayList<>();
            userApps = new ArrayList<>();
            launchableApps = new ArrayList<>();
            allApps = new ArrayList<>();
            appChangeChecker = new AppChangeChecker(context);
            // Flags 0 requests only basic package info, which is enough for install location,
            // application flags and timestamps.
            List<PackageInfo> apps = context.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < apps.size(); i++) {
                PackageInfo packageInfo = apps.get(i);
                // A new object per package keeps one app's fields from leaking into the next app's
                // entry.
                currentApp = new AppInfo();
                if (!isNotMovable(packageInfo)) {
                    currentApp.label = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
                    currentApp.packageName = packageInfo.applicationInfo.packageName;
                    Bitmap icon = IconUtils.drawableToBitmap(packageInfo.applicationInfo.loadIcon(context.getPackageManager()));
                    String encodedImage = IconUtils.bitmapToString(icon);
                    currentApp.icon = encodedImage;
                    currentApp.size = FileSizeUtils.getFileSize(packageInfo.applicationInfo.publicSourceDir);
                    currentApp.state = 0;
                    currentApp.installTime = packageInfo.firstInstallTime;
                    currentApp.lastUpdateTime = packageInfo.lastUpdateTime;
                    movableApps.add(currentApp);
                    allApps.add(currentApp);
                }
                // Example: a non-system app carrying FLAG_EXTERNAL_STORAGE makes isSystemApp
                // return false and is added here. If the same app is already in movableApps, its
                // fields are simply rewritten with identical values.
                if (!isSystemApp(packageInfo)) {
                    currentApp.label = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
                    currentApp.packageName = packageInfo.applicationInfo.packageName;
                    Bitmap icon = IconUtils.drawableToBitmap(packageInfo.applicationInfo.loadIcon(context.getPackageManager()));
                    String encodedImage = IconUtils.bitmapToString(icon);
                    currentApp.icon = encodedImage;
                    currentApp.size = FileSizeUtils.getFileSize(packageInfo.applicationInfo.publicSourceDir);
                    currentApp.state = 0;
                    currentApp.installTime = packageInfo.firstInstallTime;
                    currentApp.lastUpdateTime = packageInfo.lastUpdateTime;
                    userApps.add(currentApp);
                    allApps.add(currentApp);
                }
                // Each match also adds to allApps, so a package in two categories appears in
                // allApps twice.
                if (!isNotLaunchable(packageInfo)) {
                    currentApp.label = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
                    currentApp.packageName = packageInfo.applicationInfo.packageName;
                    Bitmap icon = IconUtils.drawableToBitmap(packageInfo.applicationInfo.loadIcon(context.getPackageManager()));
                    String encodedImage = IconUtils.bitmapToString(icon);
                    currentApp.icon = encodedImage;
                    currentApp.size = FileSizeUtils.getFileSize(packageInfo.applicationInfo.publicSourceDir);
                    currentApp.state = 0;
                    currentApp.installTime = packageInfo.firstInstallTime;
                    currentApp.lastUpdateTime = packageInfo.lastUpdateTime;
                    launchableApps.add(currentApp);
                    allApps.add(currentApp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
