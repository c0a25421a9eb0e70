/*
 * Rate-button handler set after a high enough rating: it opens the store page for the app, then
 * dismisses the dialog.
 */
package com.elrivo.fastappmanager.util;

import android.view.View;

class OpenStoreClickListener implements View.OnClickListener {
    final RatingDialog dialog;

    OpenStoreClickListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.openPlayStore(dialog.context);
        dialog.dismiss();
    }
}
