/*
 * Handles the move button. Without draw-over-apps permission, it shows a dialog whose OK button
 * goes to OverlayPermissionListener. Otherwise it opens the system details page for the selected
 * packages, starts the StickyNoteView service and finishes the hosting activity.
 */
package com.elrivo.fastappmanager.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.elrivo.fastappmanager.R;
import com.elrivo.fastappmanager.dialog.StickyNoteView;

class MoveButtonListener implements View.OnClickListener {

    final MoveAppAdapter adapter;

    MoveButtonListener(MoveAppAdapter adapter) {this.adapter = adapter;}

    @Override
    public void onClick(View view) {
        // The sticky note service needs the draw-over-apps permission
        if (!Settings.canDrawOverlays(adapter.context)) {
            // The adapter's context must be an Activity, both to host the dialog window and for
            // the finish cast below.
            Dialog dialog = new Dialog(adapter.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.draw_over_apps_dialog);
            Button btnOk = dialog.findViewById(R.id.btnOk);
            btnOk.setOnClickListener(new OverlayPermissionListener(this, dialog));
            // A transparent window background replaces the default dialog background, so only the
            // layout's own drawing shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        } else {
            for (int i = 0; i < adapter.selectedPackages.size(); i++) {
                try {
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + adapter.selectedPackages.get(i)));
                    adapter.context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                    adapter.context.startActivity(intent);
                }
                adapter.context.startService(new Intent(adapter.context, StickyNoteView.class));
                ((Activity) adapter.context).finish();
            }
        }
    }
}
