/*
 * Answers whether an app change is on record, reading the default preferences afresh on every
 * call.
 */
package com.elrivo.fastappmanager.database;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the "AppChanged" preference, which SplashActivity resets to "" on every launch.
 */
public class AppChangeChecker {
    private final Context context;

    public AppChangeChecker(Context context) {
        this.context = context;
    }

    /**
     * True while "AppChanged" holds a change, that is, is not empty.
     */
    public boolean hasChanges() {
        // A missing key reads as empty, so it counts as no change.
        return !PreferenceManager.getDefaultSharedPreferences(context).getString("AppChanged", "").isEmpty();
    }
}
