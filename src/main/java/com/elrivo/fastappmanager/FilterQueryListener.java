/*
 * Feedback listener for the rating dialog that ignores the submitted comment; the activity field
 * is unused.
 */
package com.elrivo.fastappmanager;

import com.elrivo.fastappmanager.util.RatingDialog;

class FilterQueryListener implements RatingDialog.Builder.FeedbackListener {

    final AppManagerActivity activity;

    FilterQueryListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFeedback(String comment) {
    }
}
