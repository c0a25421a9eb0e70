/*
 * Builds the move list from state the caller left in the default preferences and in
 * AppManagerActivity.selectedPositions, then shows it through MoveAppAdapter. The source list is
 * one of InstalledAppScanner's static lists. The chosen row indexes go into the static
 * selectedPositions before the adapter is made. A guide dialog appears only while FirstLaunchPrefs
 * reports a first launch.
 */
package com.elrivo.fastappmanager;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivo.fastappmanager.adapter.MoveAppAdapter;
import com.elrivo.fastappmanager.model.AppInfo;
import com.elrivo.fastappmanager.util.FirstLaunchPrefs;
import com.elrivo.fastappmanager.util.InstalledAppScanner;

import java.util.ArrayList;

/**
 * Lists the apps of the source the caller saved as "AppFrom", with the ones to move checked; Move
 * opens each checked app's settings under a sticky note.
 */
public class MoveAppActivity extends AppCompatActivity {
    public static Button moveButton;
    /**
     * Rows checked when the screen opens: the tapped one for "Single", every one for "All", the
     * main screen's selection for "Selected".
     */
    public static ArrayList<Integer> selectedPositions = new ArrayList<>();
    FirstLaunchPrefs firstLaunchPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_app);
        moveButton = findViewById(R.id.btnMove);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Only the exact value "SDcard" picks userApps; a missing or different value falls back to
        // movableApps.
        ArrayList<AppInfo> apps = preferences.getString("AppFrom", "Moveable").equals("SDcard")
                ? InstalledAppScanner.userApps : InstalledAppScanner.movableApps;
        String moveType = preferences.getString("MoveType", "Single");
        // A new list is made each time, so a selection from an earlier move never carries over.
        selectedPositions = new ArrayList<>();
        if (moveType.equals("Single")) {
            // Position 0 is used when the caller saved no tapped row.
            selectedPositions.add(preferences.getInt("AppIconPosition", 0));
        } else if (moveType.equals("All")) {
            for (int i = 0; i < apps.size(); i++) {
                selectedPositions.add(i);
            }
        } else {
            // Any type other than "Single" or "All" copies the main screen's selection; this copy
            // stays the same if that list is cleared later.
            selectedPositions.addAll(AppManagerActivity.selectedPositions);
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MoveAppAdapter(this, apps));

        firstLaunchPrefs = new FirstLaunchPrefs(this);
        if (firstLaunchPrefs.isFirstTimeLaunch()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.move_guide_title));
            builder.setMessage(R.string.move_guide);
            builder.setPositiveButton(android.R.string.ok, new MoveCancelDialogListener(this));
            builder.create().show();
        }
    }
}
