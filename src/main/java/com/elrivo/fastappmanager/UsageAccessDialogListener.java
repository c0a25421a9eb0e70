/*
 * Opens the system usage-access settings screen when the dialog button is pressed, so the user can
 * grant that permission.
 */
package com.elrivo.fastappmanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class UsageAccessDialogListener implements DialogInterface.OnClickListener {

    final AppManagerActivity activity;

    UsageAccessDialogListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The settings intent is started from the activity, so it opens on top of the app.
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        activity.startActivity(intent);
    }
}
