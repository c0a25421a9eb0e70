/*
 * Reacts to package install and removal broadcasts by forwarding a broadcast whose action is the
 * receiver_package string resource. After a fresh install of a movable app, it also posts a
 * notification that opens AppManagerActivity. A replacement event (EXTRA_REPLACING set) forwards
 * exactly once and then stops, so it neither notifies nor forwards twice. A package counts as
 * movable when it declares an auto install location and is not a system app, which is the same
 * test InstalledAppScanner uses.
 */
package com.elrivo.fastappmanager.receivers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.elrivo.fastappmanager.AppManagerActivity;
import com.elrivo.fastappmanager.R;
import com.elrivo.fastappmanager.database.AppChangeChecker;
import com.elrivo.fastappmanager.util.IconUtils;

public class AppInUnReceiver extends BroadcastReceiver {
    private Context context;
    private AppChangeChecker appChangeChecker;

    /**
     * True when the package declares a location other than auto or carries the system flag; for
     * example, a non-system app with installLocation auto returns false and so is reported as
     * movable.
     */
    private boolean isNotMovable(PackageInfo pkgInfo) {
        return (pkgInfo.installLocation != android.content.pm.PackageInfo.INSTALL_LOCATION_AUTO || (pkgInfo
                .applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        appChangeChecker = new AppChangeChecker(context);
        String action = intent.getAction();
        // Built up front so that every path below forwards the same action-only broadcast.
        Intent receiver = new Intent(context.getResources().getString(R.string.receiver_package));
        if (replacing) {
            context.sendBroadcast(receiver);
        }
        // A plain uninstall forwards here; an uninstall that is part of an update has already
        // forwarded above and returns.
        if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
            if (replacing) return;
            context.sendBroadcast(receiver);
        }
        if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
            if (replacing) return;
            try {
                // The broadcast data is a package: URI, so its scheme-specific part is the package
                // name. If that package is already gone, NameNotFoundException skips the
                // notification, but the broadcast below is still sent.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(intent.getData().getEncodedSchemeSpecificPart(), 0);
                if (!isNotMovable(packageInfo)) {
                    String appName = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
                    String msg = "Your " + appName + " App Is Movable.";
                    Bitmap icon = IconUtils.drawableToBitmap(packageInfo.applicationInfo.loadIcon(context.getPackageManager()));
                    Intent mainScreenIntent = new Intent(context, AppManagerActivity.class);
                    mainScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // This channel id must match the channel created below, or Android O and later
                    // will not show the notification.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "12345");
                    builder.setSmallIcon(R.mipmap.ic_launcher);
                    builder.setLargeIcon(icon);
                    builder.setContentTitle(appName + "(" + context.getResources().getString(R.string.app_name) + ")");
                    builder.setContentText(msg);
                    builder.setAutoCancel(true);
                    builder.setColor(Color.parseColor("#636161"));
                    // FLAG_ONE_SHOT lets the tap intent fire only once.
                    builder.setContentIntent(PendingIntent.getActivity(context, 0, mainScreenIntent, PendingIntent.FLAG_ONE_SHOT));
                    builder.b(true);
                    NotificationCompat.BigTextStyle big = new NotificationCompat.BigTextStyle();
                    big.bigText(appName);
                    builder.setStyle(big);

                    final String groupName = context.getResources().getString(R.string.group_name) + " Group";
                    builder.setGroup(groupName);
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
                        NotificationChannel notificationChannel = new NotificationChannel("12345", groupName, NotificationManager.IMPORTANCE_DEFAULT);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    // The fixed id 0 means each new install notification replaces the previous one
                    // instead of stacking.
                    notificationManager.notify(0, builder.build());
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            context.sendBroadcast(receiver);
        }
    }
}
