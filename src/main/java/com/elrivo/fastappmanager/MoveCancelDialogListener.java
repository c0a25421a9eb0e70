package com.elrivo.fastappmanager;

import android.content.DialogInterface;

/**
 * Stores that the first launch is over on any dialog button, so the guide shows once.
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
        activity.firstLaunchPrefs.setFirstTimeLaunch(false);
    }
}
