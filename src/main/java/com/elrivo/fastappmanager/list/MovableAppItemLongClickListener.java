/*
 * Starts or extends a selection on long press: the pressed item's overlay is shown, its position
 * is added to AppManagerActivity.selectedPositions, and the menu switches from Move All to Move
 * Selected.
 */
package com.elrivo.fastappmanager.list;

import android.view.View;
import android.widget.RelativeLayout;

import com.elrivo.fastappmanager.AppManagerActivity;
import com.elrivo.fastappmanager.R;
import com.elrivo.fastappmanager.util.ItemClickLongPressListener;

class MovableAppItemLongClickListener implements ItemClickLongPressListener.OnItemClickListener {
    final AppListFragment host;

    MovableAppItemLongClickListener(AppListFragment host) {
        this.host = host;
    }

    /**
     * Plain clicks do nothing through this listener.
     */
    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemLongClick(View view, int position) {
        host.selectedApp = AppListFragment.apps.get(position);
        RelativeLayout selectedItem = view.findViewById(R.id.selectedItems);
        selectedItem.setVisibility(View.VISIBLE);
        // The contains check keeps a repeated long press from adding the same position twice.
        if (!AppManagerActivity.selectedPositions.contains(Integer.valueOf(position))) {
            AppManagerActivity.selectedPositions.add(Integer.valueOf(position));
        }
        AppListFragment.apps.set(position, host.selectedApp);
        AppManagerActivity.menu.findItem(R.id.action_move_all).setEnabled(false);
        AppManagerActivity.menu.findItem(R.id.action_move_selected).setEnabled(true);
    }
}
