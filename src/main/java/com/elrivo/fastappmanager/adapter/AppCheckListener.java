package com.elrivo.fastappmanager.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.elrivo.fastappmanager.model.AppInfo;

/**
 * Keeps the adapter's selectedPackages list in step with one row's checkbox, using the app's
 * sourceDir as the entry.
 */
class AppCheckListener implements View.OnClickListener {

    final AppInfo app;
    final MoveAppAdapter adapter;

    AppCheckListener(MoveAppAdapter adapter, AppInfo app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        if (((CheckBox) view).isChecked()) {
            // A duplicate add or a missing remove returns early, which also skips updateMoveButton
            // because nothing changed.
            if (adapter.selectedPackages.contains(app.sourceDir)) return;
            adapter.selectedPackages.add(app.sourceDir);
        } else {
            if (!adapter.selectedPackages.contains(app.sourceDir)) return;
            adapter.selectedPackages.remove(app.sourceDir);
        }

        adapter.updateMoveButton();
    }
}
