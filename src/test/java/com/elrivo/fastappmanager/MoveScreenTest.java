/*
 * Robolectric tests of MoveAppActivity, the move screen whose checked rows decide whether the
 * static moveButton is enabled and which drawable it shows, and of the StickyNoteView service. A
 * move screen is reached the way a user reaches it: tap a Movable row on the main screen, take the
 * first item of the app dialog, then build the activity from the intent that item started.
 * Pressing move either asks for the draw-over-other-apps permission or starts each checked app's
 * settings plus the note service, depending on ShadowSettings.setCanDrawOverlays.
 */
package com.elrivo.fastappmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.GridView;

import com.elrivo.fastappmanager.dialog.StickyNoteView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MoveScreenTest {

    /** The move screen opened from Move App of the movable tab's row. */
    private static MoveAppActivity openMoveScreen(int row) {
        AppManagerActivity main = Apps.startMainScreen();
        // With nothing selected, a tap opens the app dialog, and its item 0 starts the move
        // screen.
        Apps.tap(Apps.rows(main, 0), row);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Apps.idle(0);
        return Robolectric.buildActivity(MoveAppActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static int background(View view) {
        // Returns the resource id the background drawable was loaded from, so button states
        // compare against R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void theTappedAppIsCheckedAndTheButtonFollowsTheChecks() {
        Apps.installDevice();
        MoveAppActivity activity = openMoveScreen(1);
        ViewGroup rows = activity.findViewById(R.id.recyclerView);

        assertEquals("Notes", Apps.text(rows.getChildAt(1), R.id.txtAppName));
        CheckBox check = rows.getChildAt(1).findViewById(R.id.appCheck);
        // Only the tapped app, row 1 (Notes), starts checked.
        assertTrue(check.isChecked());
        assertFalse(((CheckBox) rows.getChildAt(0).findViewById(R.id.appCheck)).isChecked());
        assertTrue(MoveAppActivity.moveButton.isEnabled());
        assertEquals(R.drawable.ic_app_move_active, background(MoveAppActivity.moveButton));

        check.performClick();
        // Unchecking the only checked row disables the button and swaps in the default drawable;
        // checking it again re-enables the button.
        assertFalse(MoveAppActivity.moveButton.isEnabled());
        assertEquals(R.drawable.ic_app_move_default, background(MoveAppActivity.moveButton));
        check.performClick();
        assertTrue(MoveAppActivity.moveButton.isEnabled());
    }

    @Test
    public void aCheckAndAnUncheckOutlastScrollingTheRowsAway() {
        // Ten movable apps, App10 to App19, make the grid long enough to scroll its first rows out
        // of view.
        for (int i = 10; i < 20; i++) {
            Apps.install("com.example.app" + i, "App" + i, Apps.MOVABLE, 0, 100, i, true);
        }
        MoveAppActivity activity = openMoveScreen(0);
        GridView rows = activity.findViewById(R.id.recyclerView);
        ((CheckBox) rows.getChildAt(0).findViewById(R.id.appCheck)).performClick();
        ((CheckBox) rows.getChildAt(1).findViewById(R.id.appCheck)).performClick();

        // Scrolling to row 9 and back lets the grid rebind its first rows. The states asserted
        // below must therefore come from what the screen keeps per position, not from the old
        // CheckBox views.
        rows.setSelection(9);
        Apps.idle(100);
        rows.setSelection(0);
        Apps.idle(100);
        assertFalse(((CheckBox) rows.getChildAt(0).findViewById(R.id.appCheck)).isChecked());
        assertTrue(((CheckBox) rows.getChildAt(1).findViewById(R.id.appCheck)).isChecked());
        // Row 1 is still checked, so the button stays enabled.
        assertTrue(MoveAppActivity.moveButton.isEnabled());
    }

    @Test
    public void theGuideShowsOnlyOnTheFirstMove() {
        Apps.installDevice();
        openMoveScreen(0);
        android.app.AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(guide.isShowing());
        guide.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        Apps.idle(0);

        // This screen is built without an intent. Any new guide would become the latest dialog, so
        // getting the same instance back proves none was shown.
        Robolectric.buildActivity(MoveAppActivity.class).setup();
        assertSame(guide, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withoutTheOverlayPermissionMoveAsksForIt() {
        Apps.installDevice();
        // Without the overlay permission, move opens an explanation dialog instead of moving
        // anything.
        ShadowSettings.setCanDrawOverlays(false);
        MoveAppActivity activity = openMoveScreen(0);

        MoveAppActivity.moveButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnOk).performClick();

        Intent setting = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, setting.getAction());
        // The settings intent names this app's own package.
        assertEquals("package:com.elrivo.fastappmanager", setting.getDataString());
        assertFalse(dialog.isShowing());
        // The move screen stays open after the settings screen starts.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withTheOverlayPermissionMoveOpensEachCheckedAppsSettingsUnderTheNote() {
        Apps.installDevice();
        ShadowSettings.setCanDrawOverlays(true);
        AppManagerActivity main = Apps.startMainScreen();
        // Move all checks both movable apps, so two settings screens are expected.
        shadowOf(main).clickMenuItem(R.id.action_move_all);
        MoveAppActivity activity = Robolectric.buildActivity(MoveAppActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        MoveAppActivity.moveButton.performClick();
        Set<String> opened = new HashSet<>();
        // The results go into a set because the order of the two starts is not asserted.
        opened.add(shadowOf(activity).getNextStartedActivity().getDataString());
        opened.add(shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(new HashSet<>(Arrays.asList("package:com.example.atlas", "package:com.example.notes")), opened);
        // The note service is started after the settings screens, and the move screen then
        // finishes.
        assertEquals(StickyNoteView.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theStickyNoteShowsOverOtherAppsMovesWhenDraggedAndCloses() {
        ServiceController<StickyNoteView> controller = Robolectric.buildService(StickyNoteView.class).create();
        ShadowWindowManagerImpl windowManager = Shadow.extract(controller.get().getSystemService(WindowManager.class));
        // Creating the service adds exactly one view, the note, to its window manager.
        assertEquals(1, windowManager.getViews().size());
        View note = windowManager.getViews().get(0);

        View text = note.findViewById(R.id.chat_head_profile_iv);
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The finger moves 30 right and 50 down. The expected 30 and 150 fit a note that starts at
        // x 0, y 100 and follows the raw delta.
        text.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 40, 60, 0));
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) note.getLayoutParams();
        assertEquals(30, params.x);
        assertEquals(150, params.y);

        note.findViewById(R.id.close_btn).performClick();
        // The close button stops the service itself; destroying the service must then remove the
        // note's view.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
        assertTrue(windowManager.getViews().isEmpty());
    }
}
