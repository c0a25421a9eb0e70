/*
 * Rate-button handler set after a rating below the threshold; a tap switches the dialog to its
 * feedback form.
 */
package com.elrivo.fastappmanager.util;

import android.view.View;

class ShowFeedbackClickListener implements View.OnClickListener {
    final RatingDialog dialog;

    ShowFeedbackClickListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.showFeedback();
    }
}
