/*
 * Handles a plain tap on a row of the all-apps list. In selection mode, the tap shows or hides the
 * row's selectedItems overlay and adds or removes its position. Otherwise it stores the position
 * under AppIconPosition and opens the action dialog for that app's label and package.
 */
package com.elrivo.fastappmanager.list;

import android.content.SharedPreferences;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;

import com.elrivo.fastappmanager.AppManagerActivity;
import com.elrivo.fastappmanager.R;
import com.elrivo.fastappmanager.util.ItemClickTouchListener;

class AppItemClickListener implements ItemClickTouchListener.OnItemTapListener {

    final AllAppsFragment host;

    AppItemClickListener(AllAppsFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(View v, int position) {
        // While items are selected, a tap toggles the selection
        if (AppManagerActivity.selectedPositions.size() > 0) {
            host.selectedApp = AllAppsFragment.allApps.get(position);
            RelativeLayout rl = v.findViewById(R.id.selectedItems);

            if (AppManagerActivity.selectedPositions.contains(position)) {
                rl.setVisibility(View.GONE);
                // Integer.valueOf makes remove drop the stored value rather than the element at
                // that index. With [5, 2], remove(2) by index would throw, while remove(Integer 2)
                // leaves [5].
                AppManagerActivity.selectedPositions.remove(Integer.valueOf(position));
                // Removing the last selection ends selection mode, so the menu swaps back to
                // move-all enabled and move-selected disabled.
                if (AppManagerActivity.selectedPositions.size() == 0) {
                    Menu menu = AppManagerActivity.menu;
                    menu.findItem(R.id.action_move_all).setEnabled(true);
                    menu.findItem(R.id.action_move_selected).setEnabled(false);
                }
                AllAppsFragment.allApps.set(position, host.selectedApp);
            } else {
                rl.setVisibility(View.VISIBLE);
                AppManagerActivity.selectedPositions.add(position);
                AllAppsFragment.allApps.set(position, host.selectedApp);
            }
        } else {
            SharedPreferences.Editor editor = host.prefs.edit();
            editor.putInt("AppIconPosition", position);
            editor.apply();

            host.selectedAppName = AllAppsFragment.allApps.get(position).label;
            host.selectedPackage = AllAppsFragment.allApps.get(position).packageName;
            host.showActionDialog(host.selectedPackage, host.selectedAppName);
        }
    }
}
