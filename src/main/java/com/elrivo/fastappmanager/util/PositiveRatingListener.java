/*
 * Default handler for a rating at or above the threshold: it opens the store page at once and
 * closes the dialog it was built with, not the one passed in.
 */
package com.elrivo.fastappmanager.util;

class PositiveRatingListener implements RatingDialog.Builder.PositiveListener {
    final RatingDialog dialog;

    PositiveRatingListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRated(RatingDialog dialog, float rating, boolean thresholdCleared) {
        this.dialog.openPlayStore(this.dialog.context);
        this.dialog.dismiss();
    }
}
