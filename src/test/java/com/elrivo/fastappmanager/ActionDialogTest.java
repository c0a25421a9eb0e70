/*
 * Robolectric tests of the dialog that a tap on an app row opens in each tab: the items it lists,
 * and the activity or preference each item produces. The apps come from Apps.installDevice or
 * Apps.install, and the main screen is reached through the splash by Apps.startMainScreen.
 */
package com.elrivo.fastappmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ActionDialogTest {

    /** Taps the tab's row and picks the dialog's item; gives the activity started. */
    private static Intent pick(AppManagerActivity activity, int tab, int row, String item) {
        // Selecting the tab first makes its page current, so the tap reaches that page's rows.
        AppManagerActivity.tabLayout.getTabAt(tab).select();
        Apps.idle(0);
        Apps.tap(Apps.rows(activity, tab), row);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        // The item is found by its label; a label that is not in the list gives index -1.
        shadowOf(dialog).clickOnItem(Arrays.asList(items).indexOf(item));
        Apps.idle(0);
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        // Null means the item started nothing, which the no-launcher test relies on.
        return forResult == null ? null : forResult.intent;
    }

    private static String pref(Activity activity, String key) {
        return PreferenceManager.getDefaultSharedPreferences(activity).getString(key, null);
    }

    @Test
    public void theMovableTabsDialogActsOnTheTappedApp() {
        Apps.installDevice();
        AppManagerActivity activity = Apps.startMainScreen();

        // Row 1 of the movable tab is expected to be Notes; row 0 is atlas, the app that the
        // uninstall test removes.
        Apps.tap(Apps.rows(activity, 0), 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Notes", shadowOf(dialog).getTitle().toString());
        assertEquals(Arrays.asList(activity.getResources().getStringArray(R.array.movable_dialog_data)),
                Arrays.asList(shadowOf(dialog).getItems()));
        dialog.dismiss();

        Intent move = pick(activity, 0, 1, "Move App");
        assertEquals(MoveAppActivity.class.getName(), move.getComponent().getClassName());
        assertEquals("Single", pref(activity, "MoveType"));
        assertEquals("Moveable", pref(activity, "AppFrom"));
        // The default of -1 makes the assertion fail when no position was saved, instead of
        // passing on a default 0.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("AppIconPosition", -1));

        assertEquals("com.example.notes", pick(activity, 0, 1, "Open App").getComponent().getPackageName());
        Intent info = pick(activity, 0, 1, "Info App");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:com.example.notes", info.getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.notes",
                pick(activity, 0, 1, "View on Play Store").getDataString());
        Intent uninstall = pick(activity, 0, 1, "Uninstall App");
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:com.example.notes", uninstall.getDataString());
        Intent share = pick(activity, 0, 1, "Recommended to Friends");
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the send intent, whose text must name both the app and its package.
        String text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("interesting app Notes") && text.contains("details?id=com.example.notes"));
    }

    @Test
    public void theSdCardTabsDialogMovesFromTheSdCard() {
        Apps.installDevice();
        AppManagerActivity activity = Apps.startMainScreen();

        // Tab 1 holds only Radio, the app with FLAG_EXTERNAL_STORAGE, so it is row 0, and moving
        // it saves "SDcard" as the source.
        assertEquals(MoveAppActivity.class.getName(), pick(activity, 1, 0, "Move App").getComponent().getClassName());
        assertEquals("SDcard", pref(activity, "AppFrom"));
        assertEquals("package:com.example.radio", pick(activity, 1, 0, "Uninstall App").getDataString());
    }

    @Test
    public void openAppStartsNothingForAnAppWithNoLauncher() {
        Apps.install("com.example.keys", "Keys", Apps.MOVABLE, 0, 100, 1, false);
        Apps.install("com.example.tiles", "Tiles", PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL, ApplicationInfo.FLAG_EXTERNAL_STORAGE, 100, 1, false);
        AppManagerActivity activity = Apps.startMainScreen();
        // Clears the activities started during startup, so a null from pick means the Open App
        // item itself started nothing.
        shadowOf(activity).clearNextStartedActivities();

        // Both apps were installed without a launcher activity, so neither has a launch intent.
        assertNull(pick(activity, 0, 0, "Open App"));
        assertNull(pick(activity, 1, 0, "Open App"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void thePhoneTabsDialogHasNoMove() {
        Apps.installDevice();
        AppManagerActivity activity = Apps.startMainScreen();

        // Camera is the only app with an unspecified install location, so it is row 0 of the phone
        // tab.
        assertEquals("com.example.camera", pick(activity, 2, 0, "Open App").getComponent().getPackageName());
        assertEquals(Arrays.asList(activity.getResources().getStringArray(R.array.phone_dialog_data)),
                Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
        assertEquals("package:com.example.camera", pick(activity, 2, 0, "Info App").getDataString());
    }

    @Test
    public void aConfirmedUninstallRescansTheTabAndACancelledOneLeavesIt() {
        Apps.installDevice();
        AppManagerActivity activity = Apps.startMainScreen();
        Intent uninstall = pick(activity, 0, 0, "Uninstall App");
        // The package is gone before either result arrives, so only a rescan can drop its row.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.atlas");

        // A cancelled uninstall leaves the two movable rows as they were.
        shadowOf(activity).receiveResult(uninstall, Activity.RESULT_CANCELED, null);
        Apps.idle(0);
        assertEquals(2, Apps.rows(activity, 0).getChildCount());

        // RESULT_OK makes the tab rescan, which leaves Notes as the only movable app.
        shadowOf(activity).receiveResult(uninstall, Activity.RESULT_OK, null);
        Apps.idle(0);
        assertEquals(1, Apps.rows(activity, 0).getChildCount());
        assertEquals("Notes", Apps.text(Apps.rows(activity, 0).getChildAt(0), R.id.txtAppName));
    }
}
