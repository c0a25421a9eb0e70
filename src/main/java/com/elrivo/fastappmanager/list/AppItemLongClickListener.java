package com.elrivo.fastappmanager.list;

import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;

import com.elrivo.fastappmanager.AppManagerActivity;
import com.elrivo.fastappmanager.R;
import com.elrivo.fastappmanager.util.ItemClickLongPressListener;

/**
 * A long press starts selection mode. It shows the row's overlay, records the position, and
 * switches the menu from move-all to move-selected.
 */
class AppItemLongClickListener implements ItemClickLongPressListener.OnItemClickListener {

    final AllAppsFragment host;

    AppItemLongClickListener(AllAppsFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(View v, final int position) {
    }

    @Override
    public void onItemLongClick(View v, int position) {
        host.selectedApp = AllAppsFragment.allApps.get(position);
        RelativeLayout rl = v.findViewById(R.id.selectedItems);

        rl.setVisibility(View.VISIBLE);
        // This position is what AppItemClickListener checks to decide whether later taps toggle
        // the row. A row already selected is kept once, so one tap deselects it.
        if (!AppManagerActivity.selectedPositions.contains(position)) {
            AppManagerActivity.selectedPositions.add(position);
        }
        AllAppsFragment.allApps.set(position, host.selectedApp);

        Menu menu = AppManagerActivity.menu;
        menu.findItem(R.id.action_move_all).setEnabled(false);
        menu.findItem(R.id.action_move_selected).setEnabled(true);
    }
}
