/*
 * Rating-dialog feedback listener whose callback ignores the comment and does nothing.
 */
package com.elrivo.fastappmanager;

import com.elrivo.fastappmanager.util.RatingDialog;

class SearchQueryListener implements RatingDialog.Builder.FeedbackListener {

    final AppManagerActivity activity;

    SearchQueryListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFeedback(String comment) {
    }
}
