/*
 * Positive-choice listener for the rating dialog; the callback is empty, so the rating is ignored.
 */
package com.elrivo.fastappmanager;

import com.elrivo.fastappmanager.util.RatingDialog;

class SheetSlideListener implements RatingDialog.Builder.PositiveListener {

    final AppManagerActivity activity;

    SheetSlideListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRated(RatingDialog ratingDialog, float rating, boolean commented) {
    }

}
