/*
 * Saves the sort option picked in the sort dialog, closes it and redraws the visible tab.
 */
package com.elrivo.fastappmanager;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class SortDialogListener implements DialogInterface.OnClickListener {

    final AppManagerActivity activity;

    SortDialogListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        // The index of the clicked item is stored under SortType in the default preferences; apply
        // writes it asynchronously.
        editor.putInt("SortType", which);
        editor.apply();
        activity.sortDialog.dismiss();
        // Only the page showing now is refreshed, using the newly stored sort order.
        int position = activity.viewPager.getCurrentItem();
        activity.refreshTab(position);
    }

}
