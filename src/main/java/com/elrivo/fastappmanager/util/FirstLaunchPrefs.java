/*
 * Stores a first-launch flag in the private preference file named note. isFirstTimeLaunch reads
 * true until setFirstTimeLaunch has saved a value. The constructor also opens files named gender
 * and age, each with its own editor.
 */
package com.elrivo.fastappmanager.util;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstLaunchPrefs {

    private SharedPreferences agePrefs, genderPrefs, notePrefs;
    private SharedPreferences.Editor ageEditor, genderEditor, noteEditor;

    private Context context;

    private int mode=Context.MODE_PRIVATE;

    //Constructor of the preferences
    public FirstLaunchPrefs(Context context) {
        this.context = context;
        genderPrefs = this.context.getSharedPreferences("gender", mode);
        agePrefs = this.context.getSharedPreferences("age", mode);
        notePrefs = this.context.getSharedPreferences("note", mode);

        genderEditor = genderPrefs.edit();
        ageEditor = agePrefs.edit();
        noteEditor = notePrefs.edit();

    }

    //Store the First Time Launch flag
    public void setFirstTimeLaunch(boolean isFirstTime) {



        noteEditor.putBoolean("IsFirstTimeLaunch", isFirstTime);

        // commit writes synchronously, so the flag is saved by the time the method returns.
        noteEditor.commit();
    }


    public boolean isFirstTimeLaunch()
    {

        return notePrefs.getBoolean("IsFirstTimeLaunch", true);
    }


}
