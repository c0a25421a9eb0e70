/*
 * Positive-button listener for the rating dialog; its callback is empty, so a positive rating
 * triggers nothing here.
 */
package com.elrivo.fastappmanager;

import com.elrivo.fastappmanager.util.RatingDialog;

class DrawerSlideListener implements RatingDialog.Builder.PositiveListener {

    final AppManagerActivity activity;

    DrawerSlideListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRated(RatingDialog ratingDialog, float rating, boolean commented) {
    }
}
