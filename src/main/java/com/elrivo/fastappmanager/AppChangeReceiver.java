/*
 * Reloads the app list whenever an app install or removal broadcast arrives, by starting a new
 * LoadAppsTask on the owning activity.
 */
package com.elrivo.fastappmanager;

import android.content.Context;
import android.content.Intent;

import com.elrivo.fastappmanager.receivers.AppInUnReceiver;

class AppChangeReceiver extends AppInUnReceiver {

    final AppManagerActivity activity;

    AppChangeReceiver(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The inner task is created through the activity instance, so it works on that activity's
        // state; it is given an empty argument array.
        activity.new LoadAppsTask().execute(new String[0]);
    }
}
