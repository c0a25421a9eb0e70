/*
 * Default handler for a rating below the threshold: it switches the dialog it was built with to
 * its feedback form and ignores the arguments passed in.
 */
package com.elrivo.fastappmanager.util;

class NegativeRatingListener implements RatingDialog.Builder.NegativeListener {
    final RatingDialog dialog;

    NegativeRatingListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRated(RatingDialog dialog, float rating, boolean thresholdCleared) {
        this.dialog.showFeedback();
    }
}
