/*
 * Carries out the action the user picks in AllAppsFragment's per-app dialog. The chosen index is
 * mapped to its label in items, and the label is matched against fixed strings, so items must use
 * exactly these texts; a label with no match does nothing. The actions open the move screen,
 * launch the app, show its system details, open its store page, ask the host to uninstall it, or
 * share a store link.
 */
package com.elrivo.fastappmanager.list;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.elrivo.fastappmanager.MoveAppActivity;
import com.elrivo.fastappmanager.R;

import java.util.Arrays;

class AppActionDialogListener implements DialogInterface.OnClickListener {

    /**
     * Labels in the order shown in the dialog, so index which maps to the tapped entry.
     */
    final String[] items;
    final String packageName, appName;
    final AllAppsFragment host;

    AppActionDialogListener(AllAppsFragment host, String[] items, String packageName, String appName) {
        this.host = host;
        this.items = items;
        this.packageName = packageName;
        this.appName = appName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent;

        String action = Arrays.asList(items).get(which);
        switch (action) {
            case "Move App":
                // MoveAppActivity gets its mode from default shared preferences rather than intent
                // extras, so these values are stored before it starts. apply updates the in-memory
                // values at once.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(host.getActivity()).edit();
                editor.putString("MoveType", "Single");
                editor.putString("AppFrom", "Moveable");
                editor.apply();
                intent = new Intent(host.getActivity(), MoveAppActivity.class);
                host.startActivity(intent);
                break;
            case "Open App":
                // getLaunchIntentForPackage returns null when the package has no launchable
                // activity; then nothing opens.
                intent = host.getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent != null) host.startActivity(intent);
                break;
            case "Info App":
                // If no activity handles the details action, the general application list opens
                // instead.
                try {
                    intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + packageName));
                    host.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                    host.startActivity(intent);
                }
                break;
            case "View on Play Store":
                // ACTION_VIEW with this https address opens in whichever installed app handles the
                // link.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                host.startActivity(intent);
                break;
            case "Uninstall App":
                host.uninstallApp(packageName);
                break;
            case "Recommended to Friends":
                // createChooser lets the user pick the sharing app each time, with the chooser
                // titled from the share_app string.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBody = "Hi,\n\nI found an interesting app " + appName + "\n\nClick on the following URL to Download it from Google Store: https://play.google.com/store/apps/details?id=" + packageName + " \n\n- 2131689516 (here.)";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                host.startActivity(Intent.createChooser(shareIntent, host.getActivity().getResources().getString(R.string.share_app)));
                break;
        }
    }
}
