/*
 * Negative-choice listener for the rating dialog; its callback is empty and the activity is never
 * used.
 */
package com.elrivo.fastappmanager;

import com.elrivo.fastappmanager.util.RatingDialog;

class SheetDragListener implements RatingDialog.Builder.NegativeListener {

    final AppManagerActivity activity;

    SheetDragListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRated(RatingDialog ratingDialog, float rating, boolean canceled) {
    }
}
