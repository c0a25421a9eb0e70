package com.elrivo.fastappmanager;

/**
 * Resets selection and menu state, then refreshes the affected tab.
 */
class AppSelectionListener implements c.a.b.b.k.c_2.c_3 {

    final AppManagerActivity activity;

    AppSelectionListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.b.b.k.c_2.f viewHolder) {
        // Precondition: AppManagerActivity.menu must already be set, or these calls throw.
        AppManagerActivity.selectedPositions.clear();
        AppManagerActivity.menu.findItem(R.id.action_move_all).setEnabled(true);
        // Nothing is selected now, so only move-all stays enabled.
        AppManagerActivity.menu.findItem(R.id.action_move_selected).setEnabled(false);
        // Refreshes the tab at the index viewHolder.c() gives.
        activity.refreshTab(viewHolder.c());
    }

    @Override
    public void b(c.a.b.b.k.c_2.f viewHolder) {
        AppManagerActivity.selectedPositions.clear();
        AppManagerActivity.menu.findItem(R.id.action_move_all).setEnabled(true);
        AppManagerActivity.menu.findItem(R.id.action_move_selected).setEnabled(false);
        activity.refreshTab(viewHolder.c());
    }

    @Override
    public void c(c.a.b.b.k.c_2.f viewHolder) {
    }
}
