/*
 * Keeps the list screen consistent when the user switches tabs. Both tab events clear the shared
 * selection, reset the two move actions and redraw the affected tab, so no selection carries over
 * from one tab to another.
 */
package com.elrivo.fastappmanager;

import com.google.android.material.tabs.TabLayout;

class AppSelectionListener implements TabLayout.OnTabSelectedListener {

    final AppManagerActivity activity;

    AppSelectionListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The selected positions and the menu are static fields on the activity, so the menu must
        // already be created before any tab event fires.
        AppManagerActivity.selectedPositions.clear();
        AppManagerActivity.menu.findItem(R.id.action_move_all).setEnabled(true);
        // With nothing selected, only the move-all action stays usable.
        AppManagerActivity.menu.findItem(R.id.action_move_selected).setEnabled(false);
        activity.refreshTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        AppManagerActivity.selectedPositions.clear();
        AppManagerActivity.menu.findItem(R.id.action_move_all).setEnabled(true);
        AppManagerActivity.menu.findItem(R.id.action_move_selected).setEnabled(false);
        // This redraws the tab being left, so its rows lose their selection state too.
        activity.refreshTab(tab.getPosition());
    }

    /**
     * Reselecting the current tab keeps its selection as it is.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
