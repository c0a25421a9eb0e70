package com.elrivo.fastappmanager.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.elrivo.fastappmanager.MoveAppActivity;
import com.elrivo.fastappmanager.model.AppInfo;

/**
 * Keeps the adapter's selectedPackages list in step with one row's checkbox, using the app's
 * package name as the entry, and MoveAppActivity.selectedPositions, from which a rebound row takes
 * its check.
 */
class AppCheckListener implements View.OnClickListener {

    final AppInfo app;
    final MoveAppAdapter adapter;
    final int position;

    AppCheckListener(MoveAppAdapter adapter, AppInfo app, int position) {
        this.adapter = adapter;
        this.app = app;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (((CheckBox) view).isChecked()) {
            // A duplicate add or a missing remove returns early, which also skips updateMoveButton
            // because nothing changed.
            if (adapter.selectedPackages.contains(app.packageName)) return;
            adapter.selectedPackages.add(app.packageName);
            MoveAppActivity.selectedPositions.add(position);
        } else {
            if (!adapter.selectedPackages.contains(app.packageName)) return;
            adapter.selectedPackages.remove(app.packageName);
            MoveAppActivity.selectedPositions.remove(Integer.valueOf(position));
        }

        adapter.updateMoveButton();
    }
}
