/*
 * Takes the user from the permission dialog to the system screen for granting this app
 * draw-over-apps permission, then closes the dialog.
 */
package com.elrivo.fastappmanager.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

class OverlayPermissionListener implements View.OnClickListener {

    final MoveButtonListener parent;
    final Dialog dialog;

    OverlayPermissionListener(MoveButtonListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The package: URI points the settings screen at this app, and request code 0 is what the
        // activity gets back in its result.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + parent.adapter.context.getPackageName()));
        ((Activity) parent.adapter.context).startActivityForResult(intent, 0);
        dialog.dismiss();
    }
}
