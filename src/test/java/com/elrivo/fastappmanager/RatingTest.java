/*
 * Robolectric tests of the rating prompt, a RatingDialog that the main screen shows either when it
 * starts or when it is left with back, depending on earlier launches. Its never-again flag is kept
 * in the private preferences file named secret, under show_never. The tests walk through several
 * launches within one test because that stored state carries from one main screen to the next. A
 * rating is given by setting the bar and pressing the rate button: four stars open the store, and
 * three ask for written feedback.
 */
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

    /** One launch left with back: the next launch shows the start prompt. */
    private static void launchAndLeave() {
        Apps.startMainScreen().onBackPressed();
    }

    private static boolean neverAgain() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("secret", Context.MODE_PRIVATE)
                .getBoolean("show_never", false);
    }

    /** The rating dialog the main screen shows when it starts, or null. */
    private static Dialog startAndGetPrompt() {
        Apps.startMainScreen();
        return shownPrompt();
    }

    /** The rating dialog showing now, or null. */
    private static Dialog shownPrompt() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a RatingDialog that is showing counts; any other latest dialog gives null.
        return dialog instanceof RatingDialog && dialog.isShowing() ? dialog : null;
    }

    private static void rate(Dialog dialog, float stars) {
        ((RatingBar) dialog.findViewById(R.id.dialog_rating_rating_bar)).setRating(stars);
        dialog.findViewById(R.id.dialog_rating_button_rate).performClick();
    }

    @Test
    public void launchingAndLeavingShowTheStartAndTheLeavingPromptInTurn() {
        AppManagerActivity activity = Apps.startMainScreen();
        // First launch: no prompt, and back simply finishes.
        assertNull(shownPrompt());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        activity = Apps.startMainScreen();
        Dialog dialog = shownPrompt();
        assertNotNull(dialog);
        // On this prompt the positive button only dismisses; the never flag stays false.
        dialog.findViewById(R.id.dialog_rating_button_positive).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(neverAgain());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        activity = Apps.startMainScreen();
        // Third launch: nothing appears at start, but back now shows the prompt and keeps the
        // screen open instead of finishing.
        assertNull(shownPrompt());
        activity.onBackPressed();
        assertNotNull(shownPrompt());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aHighRatingOpensTheStore() {
        launchAndLeave();
        Dialog dialog = startAndGetPrompt();
        rate(dialog, 4);
        // Four stars start the store page for this package from the application context and set
        // the never flag.
        assertEquals("market://details?id=com.elrivo.fastappmanager",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
        assertTrue(neverAgain());
    }

    @Test
    public void aLowRatingAsksForFeedbackAndBlankFeedbackShakes() {
        launchAndLeave();
        Dialog dialog = startAndGetPrompt();
        rate(dialog, 3);
        EditText feedback = dialog.findViewById(R.id.dialog_rating_feedback);
        assertEquals(View.VISIBLE, feedback.getVisibility());
        // Three stars swap the button row for the feedback field.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_rating_buttons).getVisibility());

        feedback.setText("  ");
        dialog.findViewById(R.id.dialog_rating_button_feedback_submit).performClick();
        assertTrue(dialog.isShowing());
        // Whitespace-only feedback is refused: the dialog stays open and the field gets an
        // animation.
        assertNotNull(feedback.getAnimation());

        feedback.setText("Too slow");
        dialog.findViewById(R.id.dialog_rating_button_feedback_submit).performClick();
        assertFalse(dialog.isShowing());
        launchAndLeave();
        // Once feedback is sent, later launches show no start prompt.
        assertNull(startAndGetPrompt());
    }

    @Test
    public void neverStopsLaterPrompts() {
        launchAndLeave();
        // The negative button sets show_never, which stops every later prompt.
        startAndGetPrompt().findViewById(R.id.dialog_rating_button_negative).performClick();
        assertTrue(neverAgain());
        launchAndLeave();
        assertNull(startAndGetPrompt());
    }
}
