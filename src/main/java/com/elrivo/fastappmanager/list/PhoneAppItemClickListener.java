package com.elrivo.fastappmanager.list;

import android.content.SharedPreferences;
import android.view.View;

import com.elrivo.fastappmanager.util.ItemClickTouchListener;

class PhoneAppItemClickListener implements ItemClickTouchListener.OnItemTapListener {
    final PhoneAppsFragment PhoneAppsFragment;

    PhoneAppItemClickListener(PhoneAppsFragment PhoneAppsFragment) {
        this.PhoneAppsFragment = PhoneAppsFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Saves the tapped index under "AppIconPosition" before the dialog opens. The index points
        // into the currently sorted apps list, so a re-sort changes which app it names.
        SharedPreferences.Editor editor = this.PhoneAppsFragment.prefs.edit();
        editor.putInt("AppIconPosition", position);
        editor.apply();
        this.PhoneAppsFragment.selectedAppName = PhoneAppsFragment.apps.get(position).label;
        this.PhoneAppsFragment.selectedPackage = PhoneAppsFragment.apps.get(position).sourceDir;
        this.PhoneAppsFragment.showActionDialog(this.PhoneAppsFragment.selectedPackage, this.PhoneAppsFragment.selectedAppName);
    }
}
