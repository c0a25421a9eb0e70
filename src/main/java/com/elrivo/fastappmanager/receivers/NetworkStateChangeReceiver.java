/*
 * On each broadcast it builds a fresh AppChangeChecker for the given context. Only when that
 * checker reports changes does it walk the entries of the app's private files directory and visit
 * each regular file.
 */
package com.elrivo.fastappmanager.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elrivo.fastappmanager.database.AppChangeChecker;

import java.io.File;

public class NetworkStateChangeReceiver extends BroadcastReceiver {
    private AppChangeChecker appChangeChecker;

    @Override
    public void onReceive(Context context, Intent intent) {
        appChangeChecker = new AppChangeChecker(context);

        if (appChangeChecker.hasChanges()) {
            String path = String.valueOf(context.getFilesDir());
            File directory = new File(path);
            File[] files = directory.listFiles();

            for (File file : files) {
                if (file.isFile()) {
                    file.getName();
                }
            }
        }
    }
}
