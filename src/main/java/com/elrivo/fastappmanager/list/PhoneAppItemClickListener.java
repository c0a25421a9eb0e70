/*
 * Opens the action dialog for a tapped phone app, first saving the tap position under
 * AppIconPosition and copying the app's label and package into the host's fields, which are then
 * passed to showActionDialog.
 */
package com.elrivo.fastappmanager.list;

import android.content.SharedPreferences;
import android.view.View;

import com.elrivo.fastappmanager.util.ItemClickTouchListener;

class PhoneAppItemClickListener implements ItemClickTouchListener.OnItemTapListener {
    final PhoneAppsFragment host;

    PhoneAppItemClickListener(PhoneAppsFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(View view, int position) {
        SharedPreferences.Editor editor = host.prefs.edit();
        editor.putInt("AppIconPosition", position);
        editor.apply();
        host.selectedAppName = host.apps.get(position).label;
        host.selectedPackage = host.apps.get(position).packageName;
        host.showActionDialog(host.selectedPackage, host.selectedAppName);
    }
}
