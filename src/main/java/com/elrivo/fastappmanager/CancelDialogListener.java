/*
 * Dialog button handler whose click does nothing; the stored activity reference is never read.
 */
package com.elrivo.fastappmanager;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final AppManagerActivity activity;

    CancelDialogListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
