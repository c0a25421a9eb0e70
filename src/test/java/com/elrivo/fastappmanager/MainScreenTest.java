/*
 * Robolectric tests of AppManagerActivity, the three-tab main screen (Movable, SD Card, Phone),
 * driven through its menu, tabs and rows. The tests read the activity's static fields tabLayout,
 * menu and selectedPositions, so they always see the most recently started screen. The selection
 * kept there must not carry over into a new screen. Every UI step is followed by Apps.idle(0)
 * before anything is asserted. Move actions are checked through the preferences the activity
 * writes and through the move screen that checks() builds from the started intent.
 */
package com.elrivo.fastappmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Clicks the item through the activity's shadow, then idles like every other UI step here.
     */
    private static void click(Activity activity, int menuItem) {
        shadowOf(activity).clickMenuItem(menuItem);
        Apps.idle(0);
    }

    /** The check of each row of the move screen that the intent opens. */
    private static List<Boolean> checks(Intent moveScreen) {
        // The target is asserted first, so a wrong intent fails with a clear message rather than
        // breaking on a later line.
        assertEquals(MoveAppActivity.class.getName(), moveScreen.getComponent().getClassName());
        ViewGroup rows = Robolectric.buildActivity(MoveAppActivity.class, moveScreen).setup().get().findViewById(R.id.recyclerView);
        List<Boolean> checks = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Gives one entry per laid-out child, in row order; rows the list has not laid out are
            // not counted.
            checks.add(((CheckBox) rows.getChildAt(i).findViewById(R.id.appCheck)).isChecked());
        }
        return checks;
    }

    private static void select(int tab) {
        // tabLayout is static, so this selects a tab of the most recently created main screen.
        AppManagerActivity.tabLayout.getTabAt(tab).select();
        Apps.idle(0);
    }

    @Test
    public void eachTabListsItsAppsWithIconNameSizeAndCount() {
        Apps.installDevice();
        AppManagerActivity activity = Apps.startMainScreen();

        ViewGroup movable = Apps.rows(activity, 0);
        // The default order puts lower-case atlas ahead of Notes, which a case-sensitive compare
        // (where N sorts before a) would not do.
        assertEquals(Arrays.asList("atlas", "Notes"), Apps.names(movable));
        assertEquals("3 MB", Apps.text(movable.getChildAt(1), R.id.txtAppSize));
        assertNotNull(((BitmapDrawable) ((ImageView) movable.getChildAt(0).findViewById(R.id.imgAppIcon)).getDrawable()).getBitmap());
        // Each tab title carries its row count: 2 movable apps, 1 on the SD card and 2 on the
        // phone.
        assertEquals("Movable (2)", AppManagerActivity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("SD Card (1)", AppManagerActivity.tabLayout.getTabAt(1).getText().toString());
        assertEquals("Phone (2)", AppManagerActivity.tabLayout.getTabAt(2).getText().toString());

        select(1);
        assertEquals(Arrays.asList("Radio"), Apps.names(Apps.rows(activity, 1)));
        assertEquals("2 KB", Apps.text(Apps.rows(activity, 1).getChildAt(0), R.id.txtAppSize));
        select(2);
        assertEquals(Arrays.asList("Camera", "Fast App Manager"), Apps.names(Apps.rows(activity, 2)));
        // Move all is hidden on the Phone tab and is shown again once the Movable tab is back.
        assertFalse(AppManagerActivity.menu.findItem(R.id.action_move_all).isVisible());
        select(0);
        assertTrue(AppManagerActivity.menu.findItem(R.id.action_move_all).isVisible());
    }

    @Test
    public void anEmptyTabShowsTheNoDataLayout() {
        // Only one movable app is installed, so the SD Card tab has nothing to list.
        Apps.install("com.example.notes", "Notes", Apps.MOVABLE, 0, 100, 1, true);
        AppManagerActivity activity = Apps.startMainScreen();

        select(1);
        assertEquals("SD Card (0)", AppManagerActivity.tabLayout.getTabAt(1).getText().toString());
        // viewPager's children follow tab order: the empty tab 1 swaps its list for layNotFound,
        // while tab 0 keeps its list and hides that layout.
        assertEquals(View.VISIBLE, activity.viewPager.getChildAt(1).findViewById(R.id.layNotFound).getVisibility());
        assertEquals(View.GONE, Apps.rows(activity, 1).getVisibility());
        assertEquals(View.GONE, activity.viewPager.getChildAt(0).findViewById(R.id.layNotFound).getVisibility());
    }

    @Test
    public void theSortDialogSavesTheOrderAndReSortsTheShownTab() {
        Apps.installDevice();
        AppManagerActivity activity = Apps.startMainScreen();

        click(activity, R.id.action_sorting);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // There are six sort orders; with no SortType saved, the first one is checked.
        assertEquals(6, dialog.getListView().getCount());
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(3);
        Apps.idle(0);

        assertFalse(dialog.isShowing());
        // Picking an order dismisses the dialog, stores its index as SortType and re-sorts the
        // shown tab at once; with order 3, Notes now comes before atlas.
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(activity).getInt("SortType", 0));
        assertEquals(Arrays.asList("Notes", "atlas"), Apps.names(Apps.rows(activity, 0)));

        click(activity, R.id.action_sorting);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The reopened dialog reads the saved SortType back as its checked item.
        assertEquals(3, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(4);
        Apps.idle(0);
        assertEquals(Arrays.asList("Notes", "atlas"), Apps.names(Apps.rows(activity, 0)));
        // Item 5 still goes through this dialog's list. Order 4 left Notes first; order 5 puts
        // atlas first again.
        shadowOf(dialog).clickOnItem(5);
        Apps.idle(0);
        assertEquals(Arrays.asList("atlas", "Notes"), Apps.names(Apps.rows(activity, 0)));
    }

    @Test
    public void longPressesSelectOnceAndTapsToggleUntilTheLastDeselectAndANewScreenStartsWithNone() {
        Apps.installDevice();
        AppManagerActivity activity = Apps.startMainScreen();
        ViewGroup rows = Apps.rows(activity, 0);

        // A second long press on the same row must not add position 0 twice.
        Apps.longPress(rows, 0);
        Apps.longPress(rows, 0);
        assertEquals(Arrays.asList(0), AppManagerActivity.selectedPositions);
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.selectedItems).getVisibility());
        assertFalse(AppManagerActivity.menu.findItem(R.id.action_move_all).isEnabled());
        assertTrue(AppManagerActivity.menu.findItem(R.id.action_move_selected).isEnabled());
        // Long presses only select rows; no app dialog opens.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // While anything is selected, a tap toggles its row instead of opening the app dialog.
        Apps.tap(rows, 1);
        assertEquals(Arrays.asList(0, 1), AppManagerActivity.selectedPositions);
        Apps.tap(rows, 0);
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.selectedItems).getVisibility());
        // Row 1 is still selected, so move selected stays enabled.
        assertTrue(AppManagerActivity.menu.findItem(R.id.action_move_selected).isEnabled());
        Apps.tap(rows, 1);
        // Clearing the last selection turns the menu back to move all.
        assertTrue(AppManagerActivity.selectedPositions.isEmpty());
        assertTrue(AppManagerActivity.menu.findItem(R.id.action_move_all).isEnabled());
        assertFalse(AppManagerActivity.menu.findItem(R.id.action_move_selected).isEnabled());

        // The screen is left with a selection pending. The next screen must start with none, so
        // its tap on row 0 opens the app dialog titled atlas instead of selecting the row.
        Apps.longPress(rows, 1);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        Apps.tap(Apps.rows(Apps.startMainScreen(), 0), 0);
        assertEquals("atlas", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void selectAllUnselectAllAndTabChangesSetTheSelection() {
        Apps.installDevice();
        AppManagerActivity activity = Apps.startMainScreen();

        click(activity, R.id.action_select_all);
        // Select all fills selectedPositions with every row index of the shown tab, here 0 and 1.
        assertEquals(Arrays.asList(0, 1), AppManagerActivity.selectedPositions);
        assertEquals(View.VISIBLE, Apps.rows(activity, 0).getChildAt(1).findViewById(R.id.selectedItems).getVisibility());
        assertTrue(AppManagerActivity.menu.findItem(R.id.action_move_selected).isEnabled());

        click(activity, R.id.action_unselect_all);
        assertTrue(AppManagerActivity.selectedPositions.isEmpty());
        assertEquals(View.GONE, Apps.rows(activity, 0).getChildAt(1).findViewById(R.id.selectedItems).getVisibility());
        assertFalse(AppManagerActivity.menu.findItem(R.id.action_move_selected).isEnabled());

        Apps.longPress(Apps.rows(activity, 0), 1);
        // Changing tab drops the selection and re-enables move all; back on tab 0, the old row
        // stays unmarked.
        select(1);
        assertTrue(AppManagerActivity.selectedPositions.isEmpty());
        assertTrue(AppManagerActivity.menu.findItem(R.id.action_move_all).isEnabled());
        select(0);
        assertEquals(View.GONE, Apps.rows(activity, 0).getChildAt(1).findViewById(R.id.selectedItems).getVisibility());
    }

    @Test
    public void moveAllAndMoveSelectedOpenTheMoveScreenForTheShownTab() {
        Apps.installDevice();
        AppManagerActivity activity = Apps.startMainScreen();

        click(activity, R.id.action_move_all);
        // Move all records its kind and its source tab in the default preferences; the values are
        // compared exactly as the activity writes them.
        assertEquals("All", PreferenceManager.getDefaultSharedPreferences(activity).getString("MoveType", null));
        assertEquals("Moveable", PreferenceManager.getDefaultSharedPreferences(activity).getString("AppFrom", null));
        // With move all, every row of the move screen starts checked.
        assertEquals(Arrays.asList(true, true), checks(shadowOf(activity).getNextStartedActivity()));

        select(1);
        Apps.longPress(Apps.rows(activity, 1), 0);
        click(activity, R.id.action_move_selected);
        assertEquals("Selected", PreferenceManager.getDefaultSharedPreferences(activity).getString("MoveType", null));
        assertEquals("SDcard", PreferenceManager.getDefaultSharedPreferences(activity).getString("AppFrom", null));
        // Move selected from the SD Card tab opens a move screen whose single row, Radio, is
        // checked.
        assertEquals(Arrays.asList(true), checks(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void storageShowsFreeAndTotalSpaceAndItsBackArrowReturns() {
        Apps.installDevice();
        AppManagerActivity activity = Apps.startMainScreen();

        click(activity, R.id.action_storage);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StorageActivity.class.getName(), started.getComponent().getClassName());

        StorageActivity storage = Robolectric.buildActivity(StorageActivity.class, started).setup().get();
        // Only the label prefixes are checked, because the numbers come from the test
        // environment's storage.
        assertTrue(Apps.text(storage.getWindow().getDecorView(), R.id.txtAvailableInternal).startsWith("Free: "));
        assertTrue(Apps.text(storage.getWindow().getDecorView(), R.id.txtTotalExternal).startsWith("Total: "));
        assertEquals("Storage", storage.getActionBar().getTitle().toString());
        // The home item, sent by the up arrow, must finish the storage screen.
        shadowOf(storage).clickMenuItem(android.R.id.home);
        assertTrue(storage.isFinishing());
    }

    @Test
    public void theUsageAccessDialogOpensItsSettingOrCancels() {
        Apps.installDevice();
        AppOpsManager appOps = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        // With the usage stats op left at MODE_DEFAULT, the main screen is expected to show the
        // usage access dialog when it starts.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_DEFAULT);
        AppManagerActivity activity = Apps.startMainScreen();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Apps.idle(0);
        // Cancel only dismisses the dialog; nothing is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The dialog is shown again because the negative button dismissed it.
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Apps.idle(0);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

}
