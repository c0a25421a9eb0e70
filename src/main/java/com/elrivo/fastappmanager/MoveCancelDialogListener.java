package com.elrivo.fastappmanager;

import android.content.DialogInterface;

/**
 * Passes false to changeLogHelper.a on any dialog button.
 */
class MoveCancelDialogListener implements DialogInterface.OnClickListener {

    final MoveAppActivity activity;

    /**
     * Constructor method
     *
     * @param activity MoveAppActivity instance
     */
    MoveCancelDialogListener(MoveAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored.
        activity.changeLogHelper.a(false);
    }
}
