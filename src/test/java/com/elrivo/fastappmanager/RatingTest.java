package com.elrivo.fastappmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.elrivo.fastappmanager.util.RatingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    private static void setSessions(int count) {
        RuntimeEnvironment.getApplication().getSharedPreferences("secret", Context.MODE_PRIVATE)
                .edit().putInt("session_count", count).commit();
    }

    private static boolean neverAgain() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("secret", Context.MODE_PRIVATE)
                .getBoolean("show_never", false);
    }

    /** The rating dialog the main screen shows when it starts, or null. */
    private static Dialog startAndGetPrompt() {
        Apps.startMainScreen();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof RatingDialog && dialog.isShowing() ? dialog : null;
    }

    private static void rate(Dialog dialog, float stars) {
        ((RatingBar) dialog.findViewById(R.id.dialog_rating_rating_bar)).setRating(stars);
        dialog.findViewById(R.id.dialog_rating_button_rate).performClick();
    }

    @Test
    public void thePromptShowsOnTheThirdLaunchAndOnLeavingWhenDue() {
        assertNull(startAndGetPrompt());
        assertNull(startAndGetPrompt());
        Dialog dialog = startAndGetPrompt();
        assertNotNull(dialog);
        dialog.findViewById(R.id.dialog_rating_button_positive).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(neverAgain());

        AppManagerActivity activity = Apps.startMainScreen();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        activity = Apps.startMainScreen();
        setSessions(5);
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aHighRatingOpensTheStore() {
        setSessions(3);
        Dialog dialog = startAndGetPrompt();
        rate(dialog, 4);
        assertEquals("market://details?id=com.elrivo.fastappmanager",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
        assertTrue(neverAgain());
    }

    @Test
    public void aLowRatingAsksForFeedbackAndBlankFeedbackShakes() {
        setSessions(3);
        Dialog dialog = startAndGetPrompt();
        rate(dialog, 3);
        EditText feedback = dialog.findViewById(R.id.dialog_rating_feedback);
        assertEquals(View.VISIBLE, feedback.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_rating_buttons).getVisibility());

        feedback.setText("  ");
        dialog.findViewById(R.id.dialog_rating_button_feedback_submit).performClick();
        assertTrue(dialog.isShowing());
        assertNotNull(feedback.getAnimation());

        feedback.setText("Too slow");
        dialog.findViewById(R.id.dialog_rating_button_feedback_submit).performClick();
        assertFalse(dialog.isShowing());
        setSessions(3);
        assertNull(startAndGetPrompt());
    }

    @Test
    public void neverStopsLaterPrompts() {
        setSessions(3);
        startAndGetPrompt().findViewById(R.id.dialog_rating_button_negative).performClick();
        assertTrue(neverAgain());
        setSessions(3);
        assertNull(startAndGetPrompt());
    }
}
