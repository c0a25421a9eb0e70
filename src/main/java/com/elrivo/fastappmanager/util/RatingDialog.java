/*
 * Dialog that asks the user to rate the app and collects written feedback after low ratings. The
 * Builder gathers texts, colours, thresholds and listeners, and build hands it to the private
 * constructor. show opens the dialog only when the session counter in a private preference file
 * allows it. A rating change compares the rating with the threshold to pick the positive or
 * negative listener, then sets show_never. Its buttons share one onClick that dismisses, submits
 * feedback or turns the prompt off.
 */
package com.elrivo.fastappmanager.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.elrivo.fastappmanager.R;

public class RatingDialog extends AppCompatDialog implements RatingBar.OnRatingBarChangeListener, View.OnClickListener {


    Context context;
    /**
     * Preference file shared by shouldShow and disableRatingPrompt; it holds the session_count
     * counter and the show_never flag.
     */
    private final String prefsName="secret";
    private Builder builder;
    private int launchThreshold;
    private float ratingThreshold;
    private SharedPreferences prefs;

    private Button submitButton;
    private Button feedbackCancelButton;
    private Button negativeButton;
    private Button positiveButton;
    private Button rateButton;
    private TextView titleText;
    private TextView feedbackTitleText;
    private RatingBar ratingBar;
    private ImageView icon;
    private EditText feedbackInput;
    private LinearLayout buttonsLayout;
    private LinearLayout feedbackButtonsLayout;

    /**
     * Only the two thresholds are copied here. Texts, colours and listeners are read from the
     * builder later, in onCreate and on rating changes.
     */
    private RatingDialog(Context context, Builder builder) {
        super(context);
        this.context = context;
        this.builder = builder;
        launchThreshold = builder.sessionThreshold;
        ratingThreshold = builder.ratingThreshold;
    }

    /**
     * marketUrl is a market: link to this app's package; if no installed app can handle it, a
     * short toast is shown instead of a crash.
     */
    void openPlayStore(Context context) {
        Uri marketUri = Uri.parse(builder.marketUrl);
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Couldn't find PlayStore on this device", Toast.LENGTH_SHORT).show();
        }
    }

    // Counts sessions and allows showing once the session count reaches the threshold
    private boolean shouldShow(int threshold) {

        // A threshold of 1 returns before the preferences are read, so the dialog opens on every
        // show call, even after show_never has been set.
        if (threshold == 1) {
            return true;
        }

        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        if (prefs.getBoolean("show_never", false)) {
            return false;
        } else if (threshold == prefs.getInt("session_count", 1)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("session_count", 1);
            editor.apply();
            return true;
        } else if (threshold > prefs.getInt("session_count", 1)) {
            SharedPreferences.Editor  editor = prefs.edit();
            editor.putInt("session_count", prefs.getInt("session_count", 1) + 1);
            editor.apply();
        } else {
            SharedPreferences.Editor editor=prefs.edit();
            editor.putInt("session_count", 2);
            editor.apply();
        }
        return false;
    }

    private void setupViews() {
        titleText.setText(builder.experienceText);
        positiveButton.setText(builder.maybeLaterText);
        negativeButton.setText(builder.neverText);
        rateButton.setText(builder.rateText);
        feedbackTitleText.setText(builder.feedbackTitle);
        submitButton.setText(builder.submitText);
        feedbackCancelButton.setText(builder.cancelText);
        feedbackInput.setHint(builder.suggestionsHint);

        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorAccent, value, true);

        // Colour fields hold colour resource ids for ContextCompat.getColor, with 0 meaning unset;
        // the title falls back to R.color.black.
        feedbackTitleText.setTextColor(ContextCompat.getColor(context,
                builder.feedbackTitleColor != 0 ? builder.feedbackTitleColor : R.color.black));

        if (builder.inputTextColor != 0) {
            feedbackInput.setTextColor(ContextCompat.getColor(context, builder.inputTextColor));
        }

        // Expects the bar's progress drawable to be a LayerDrawable with at least three layers:
        // layers 2 and 1 take the rating colour, and layer 0 takes the background colour, or
        // grey_200 when none is set. Up to KitKat the whole drawable is tinted instead.
        if (builder.ratingColor != 0) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                LayerDrawable layerDrawable = (LayerDrawable) ratingBar.getProgressDrawable();
                layerDrawable.getDrawable(2).setColorFilter(ContextCompat.getColor(context, builder.ratingColor), PorterDuff.Mode.SRC_ATOP);
                layerDrawable.getDrawable(1).setColorFilter(ContextCompat.getColor(context, builder.ratingColor), PorterDuff.Mode.SRC_ATOP);
                int defaultColor = builder.ratingBackgroundColor != 0 ? builder.ratingBackgroundColor : R.color.grey_200;
                layerDrawable.getDrawable(0).setColorFilter(ContextCompat.getColor(context, defaultColor), PorterDuff.Mode.SRC_ATOP);

            } else {
                DrawableCompat.setTint(ratingBar.getProgressDrawable(),
                        ContextCompat.getColor(context, builder.ratingColor));
            }
        }

        // The rate button has no case in onClick, so a tap on it does nothing until
        // onRatingChanged gives it its own listener.
        ratingBar.setOnRatingBarChangeListener(this);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        feedbackCancelButton.setOnClickListener(this);
    }

    /**
     * Swaps the rating view for the feedback form by hiding the title, icon, bar and main buttons
     * and showing the feedback title, input and buttons.
     */
    final void showFeedback() {
        buttonsLayout.setVisibility(View.GONE);
        icon.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        ratingBar.setVisibility(View.GONE);
        feedbackTitleText.setVisibility(View.VISIBLE);
        feedbackInput.setVisibility(View.VISIBLE);
        feedbackButtonsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Default listeners are stored into the builder, so each is created once and reused on later
     * rating changes, still bound to this dialog.
     */
    private void initPositiveListener() {
        builder.positiveListener = new PositiveRatingListener(this);
    }

    private void initNegativeListener() {
        builder.negativeListener = new NegativeRatingListener(this);
    }

    /**
     * Opens the preference file itself, because prefs is still null when shouldShow returned early
     * for a threshold of 1.
     */
    private void disableRatingPrompt() {

        prefs=context.getSharedPreferences(prefsName,Context.MODE_PRIVATE);

        SharedPreferences.Editor editor=prefs.edit();
        editor.putBoolean("show_never",true);
        editor.apply();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel on the feedback form and the positive button, which shows the maybe-later
            // text, only dismiss; the prefs stay untouched so the counter can bring the dialog
            // back.
            case R.id.dialog_rating_button_feedback_cancel:
            case R.id.dialog_rating_button_positive:
                dismiss();
                break;

            case R.id.dialog_rating_button_feedback_submit:
                // The text is trimmed, so input of only spaces counts as empty: the field shakes
                // and the method returns with the dialog still open.
                String feedback = feedbackInput.getText().toString().trim();

                if (TextUtils.isEmpty(feedback)) {
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake);
                    feedbackInput.startAnimation(animation);
                    return;
                } else {
                    // There is no break after this branch: a non-empty submission falls through to
                    // the negative case, which dismisses and sets show_never.
                    if (builder.feedbackListener != null) {
                        builder.feedbackListener.onFeedback(feedback);
                    }
                }
            case R.id.dialog_rating_button_negative:
                dismiss();
                // Sets show_never so later show calls stay hidden, except when the session
                // threshold is 1.
                disableRatingPrompt();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which throws otherwise; the
        // transparent window background leaves only the layout's own background visible.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_rating);
        titleText = findViewById(R.id.dialog_rating_title);
        negativeButton = findViewById(R.id.dialog_rating_button_negative);
        positiveButton = findViewById(R.id.dialog_rating_button_positive);
        rateButton = findViewById(R.id.dialog_rating_button_rate);
        feedbackTitleText = findViewById(R.id.dialog_rating_feedback_title);
        submitButton = findViewById(R.id.dialog_rating_button_feedback_submit);
        feedbackCancelButton = findViewById(R.id.dialog_rating_button_feedback_cancel);
        ratingBar = findViewById(R.id.dialog_rating_rating_bar);
        icon = findViewById(R.id.dialog_rating_icon);
        feedbackInput = findViewById(R.id.dialog_rating_feedback);
        buttonsLayout = findViewById(R.id.dialog_rating_buttons);
        feedbackButtonsLayout = findViewById(R.id.dialog_rating_feedback_buttons);

        // Runs after every findViewById because setupViews uses all of these views.
        setupViews();
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // With the default threshold of 1, any rating of 1 or more takes the positive path; with a
        // threshold of 3, a rating of 2.5 takes the negative path.
        boolean ratingThresholdCleared = ratingBar.getRating() >= ratingThreshold;

        if (ratingThresholdCleared) {
            rateButton.setOnClickListener(new OpenStoreClickListener(this));

            // With no custom positive listener, the default one opens the store and dismisses at
            // once, so the user does not need to press rate.
            if (builder.positiveListener == null) {
                initPositiveListener();
            }
            builder.positiveListener.onRated(this, ratingBar.getRating(), ratingThresholdCleared);

        } else {
            rateButton.setOnClickListener(new ShowFeedbackClickListener(this));
            if (builder.negativeListener == null) {
                initNegativeListener();
            }
            // The default negative listener switches straight to the feedback form; the rate
            // button set above does the same on a tap.
            builder.negativeListener.onRated(this, ratingBar.getRating(), ratingThresholdCleared);
        }
        if (builder.ratingListener != null) {
            builder.ratingListener.onRatingChanged(ratingBar.getRating(), ratingThresholdCleared);
        }
        // Runs on both paths for every change, so any rating, high or low, stops later sessions
        // from showing the dialog when the threshold is above 1.
        disableRatingPrompt();
    }

    @Override
    public void show() {
        // shouldShow also advances the session counter, so for thresholds above 1 each call counts
        // as a session whether or not the dialog opens.
        if (shouldShow(launchThreshold)) {
            super.show();
        }
    }

    /**
     * Collects settings for RatingDialog. Texts come from string resources, both thresholds
     * default to 1, and colour fields left at 0 mean no custom colour.
     */
    public static class Builder {
        private final Context context;
        private PositiveListener positiveListener;
        private NegativeListener negativeListener;
        private FeedbackListener feedbackListener;
        private RatingListener ratingListener;

        private String marketUrl;
        private String experienceText;
        private String maybeLaterText;
        private String neverText;
        private String rateText;
        private String submitText;
        private String cancelText;
        private String feedbackTitle;
        private String suggestionsHint;
        private int feedbackTitleColor;

        private int ratingColor;
        private int ratingBackgroundColor;
        private int sessionThreshold = 1;
        private int inputTextColor;
        private float ratingThreshold = 1;

        public Builder(Context context) {
            this.context = context;
            // A market: link to this app's own package, opened by openPlayStore.
            this.marketUrl = "market://details?id=" + context.getPackageName();
            loadStrings();
        }

        private void loadStrings() {
            experienceText = context.getString(R.string.rating_dialog_experience);
            maybeLaterText = context.getString(R.string.rating_dialog_maybe_later);
            neverText = context.getString(R.string.rating_dialog_never);
            feedbackTitle = context.getString(R.string.rating_dialog_feedback_title);
            submitText = context.getString(R.string.rating_dialog_submit);
            cancelText = context.getString(R.string.rating_dialog_cancel);
            rateText = context.getString(R.string.rating_dialog_rate);
            suggestionsHint = context.getString(R.string.rating_dialog_suggestions);
        }

        public Builder setRatingThreshold(float ratingThreshold) {
            this.ratingThreshold = ratingThreshold;
            return this;
        }

        public Builder setRatingColor(int color) {
            this.ratingColor = color;
            return this;
        }

        public Builder setFeedbackListener(FeedbackListener feedbackListener) {
            this.feedbackListener = feedbackListener;
            return this;
        }

        public Builder setPositiveListener(PositiveListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setNegativeListener(NegativeListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        /**
         * Each call makes a new dialog that reads this builder; a default listener that a dialog
         * stores here stays bound to that dialog for any later dialog built from it.
         */
        public RatingDialog build() {
            return new RatingDialog(context, this);
        }

        /**
         * A value of 1 shows on every call, n above 1 shows on every nth call, and 0 or less never
         * shows; see shouldShow.
         */
        public Builder setSessionThreshold(int sessionThreshold) {
            this.sessionThreshold = sessionThreshold;
            return this;
        }

        /**
         * Called on each rating change below the threshold, with the rating and a false flag.
         */
        public interface NegativeListener {
            void onRated(RatingDialog dialog, float rating, boolean thresholdCleared);
        }

        /**
         * Called on each rating change at or above the threshold, with the rating and a true flag.
         */
        public interface PositiveListener {
            void onRated(RatingDialog dialog, float rating, boolean thresholdCleared);
        }

        /**
         * Receives the trimmed, non-empty text when feedback is submitted.
         */
        public interface FeedbackListener {
            void onFeedback(String feedback);
        }

        interface RatingListener {
            void onRatingChanged(float rating, boolean thresholdCleared);
        }
    }

}
