/*
 * Handles taps on the movable-app list. While AppManagerActivity.selectedPositions is non-empty, a
 * tap toggles the item's selection overlay and its membership in that set; otherwise it stores the
 * position in preferences and opens the host's action dialog for that app.
 */
package com.elrivo.fastappmanager.list;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import com.elrivo.fastappmanager.AppManagerActivity;
import com.elrivo.fastappmanager.R;
import com.elrivo.fastappmanager.util.ItemClickTouchListener;

class MovableAppItemClickListener implements ItemClickTouchListener.OnItemTapListener {
    final AppListFragment host;

    MovableAppItemClickListener(AppListFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(View view, int position) {
        // While a selection is active, a tap toggles the item instead of opening the dialog
        if (AppManagerActivity.selectedPositions.size() > 0) {
            // The entry read here is written back to the same position below, so the list contents
            // do not change.
            host.selectedApp = AppListFragment.apps.get(position);
            RelativeLayout selectedItem = view.findViewById(R.id.selectedItems);
            // Boxing with Integer.valueOf makes remove act on the value; if selectedPositions is a
            // list, remove(int) would drop by index instead.
            if (AppManagerActivity.selectedPositions.contains(Integer.valueOf(position))) {
                selectedItem.setVisibility(View.GONE);
                AppManagerActivity.selectedPositions.remove(Integer.valueOf(position));
                // Removing the last selection ends selection mode: Move All is enabled again and
                // Move Selected is disabled.
                if (AppManagerActivity.selectedPositions.size() == 0) {
                    AppManagerActivity.menu.findItem(R.id.action_move_all).setEnabled(true);
                    AppManagerActivity.menu.findItem(R.id.action_move_selected).setEnabled(false);
                }
                AppListFragment.apps.set(position, host.selectedApp);
                return;
            }
            selectedItem.setVisibility(View.VISIBLE);
            AppManagerActivity.selectedPositions.add(Integer.valueOf(position));
            AppListFragment.apps.set(position, host.selectedApp);
            return;
        }
        SharedPreferences.Editor editor = host.prefs.edit();
        // Remembers the tapped position under AppIconPosition before the dialog opens.
        editor.putInt("AppIconPosition", position);
        editor.apply();
        host.appLabel = AppListFragment.apps.get(position).label;
        host.packageName = AppListFragment.apps.get(position).packageName;
        host.showActionDialog(host.packageName, host.appLabel);
    }
}
