/*
 * Robolectric tests of what package and connectivity broadcasts and the scheduled job do. Package
 * broadcasts are checked to be routed to AppInUnReceiver by the manifest, then delivered to it
 * directly. Their effects are read back as posted notifications and as broadcasts with the
 * receiver_package action, the action AppManagerActivity listens for.
 */
package com.elrivo.fastappmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.elrivo.fastappmanager.receivers.AppInUnReceiver;
import com.elrivo.fastappmanager.receivers.NetworkStateChangeReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Delivers a package broadcast to the receiver the manifest declares for it, as the system
     * does (Robolectric registers manifest receivers by action alone, so it would not match).
     */
    private void sendPackageBroadcast(String action, String packageName, boolean replacing) {
        // The data is a package: URI, as package broadcasts carry, and EXTRA_REPLACING tells an
        // update apart from a fresh install.
        Intent intent = new Intent(action, Uri.parse("package:" + packageName)).putExtra(Intent.EXTRA_REPLACING, replacing);
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Asserts that the manifest routes the intent to this receiver before calling it by hand.
        assertEquals(AppInUnReceiver.class.getName(), receivers.get(0).activityInfo.name);
        new AppInUnReceiver().onReceive(app, intent);
        // Runs whatever the receiver posted to the main looper.
        Apps.idle(0);
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private int refreshBroadcasts() {
        int count = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            // Only broadcasts with the refresh action are counted; other intents the app sent are
            // ignored.
            if (app.getString(R.string.receiver_package).equals(intent.getAction())) count++;
        }
        return count;
    }

    @Test
    public void aNewMovableAppIsNotifiedAndOpensTheMainScreen() {
        Apps.install("com.example.maps", "Maps", Apps.MOVABLE, 0, 10, 1, true);
        sendPackageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.maps", false);

        // A fresh install of a movable app posts one notification, which names the app.
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals("Your Maps App Is Movable.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("12345", notification.getChannelId());
        assertEquals("App Manager Group", app.getSystemService(NotificationManager.class).getNotificationChannel("12345").getName().toString());
        // Tapping the notification opens the main screen.
        assertEquals(AppManagerActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(1, refreshBroadcasts());
    }

    @Test
    public void otherPackageChangesOnlyAskForARefresh() {
        Apps.install("com.example.camera", "Camera", Apps.PHONE, 0, 10, 1, true);
        // Each of the four package broadcasts in this test asks for one refresh, whatever the
        // package.
        sendPackageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.camera", false);
        sendPackageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.gone", false);
        sendPackageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.gone", false);
        Apps.install("com.example.maps", "Maps", Apps.MOVABLE, 0, 10, 1, true);
        // With replacing set to true, the movable app counts as an update, so no notification is
        // posted for it.
        sendPackageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.maps", true);

        assertTrue(notifications().isEmpty());
        assertEquals(4, refreshBroadcasts());
    }

    @Test
    public void anOpenMainScreenReloadsItsTabsAfterAPackageChange() {
        // AsyncTask bodies run at once on the calling thread, so the rescan finishes inside the
        // broadcast handling.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Apps.installDevice();
        AppManagerActivity activity = Apps.startMainScreen();

        Apps.install("com.example.maps", "Maps", Apps.MOVABLE, 0, 10, 1, true);
        sendPackageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.maps", false);
        Apps.idle(0);

        // The tab label now counts Maps among three movable apps, and Maps shows at row 1.
        assertEquals("Movable (3)", AppManagerActivity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Maps", Apps.text(Apps.rows(activity, 0).getChildAt(1), R.id.txtAppName));
    }

    @Test
    public void theNetworkReceiverWalksTheFilesOnlyWhenAppsChanged() {
        List<String> asked = new ArrayList<>();
        // The wrapper records each getFilesDir call, which shows whether the receiver touched the
        // files.
        ContextWrapper context = new ContextWrapper(app) {
            @Override
            public File getFilesDir() {
                asked.add("files");
                return super.getFilesDir();
            }
        };
        Intent connectivity = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        assertEquals(NetworkStateChangeReceiver.class, shadowOf(app).getReceiversForIntent(connectivity).get(0).getClass());

        new NetworkStateChangeReceiver().onReceive(context, connectivity);
        // With no recorded change, the receiver never asks for the files directory.
        assertTrue(asked.isEmpty());
        // commit writes synchronously, so the next receive already sees the change.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("AppChanged", "com.example.maps").commit();
        new NetworkStateChangeReceiver().onReceive(context, connectivity);
        assertEquals(1, asked.size());
    }

    @Test
    public void theScheduledJobLogsAndStops() {
        // startCommand delivers a start, so the service runs its work.
        MyJobService service = Robolectric.buildService(MyJobService.class).create().startCommand(0, 1).get();
        assertTrue(ShadowLog.getLogsForTag("MyJobService").get(0).msg.contains("Performing long running task in scheduled job"));
        // The service stops itself once its work is logged.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
