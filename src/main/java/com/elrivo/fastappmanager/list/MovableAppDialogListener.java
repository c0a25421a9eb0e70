/*
 * Carries out the action picked in the per-app dialog of the movable-app list, choosing it by the
 * text of the picked item rather than by its position. It holds the host AppListFragment and uses
 * the host's activity to build and start intents for opening, app details, the store page and
 * sharing. Uninstall defers to the host's uninstallApp, and Move writes the move settings into the
 * default shared preferences before starting MoveAppActivity.
 */
package com.elrivo.fastappmanager.list;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.elrivo.fastappmanager.MoveAppActivity;
import com.elrivo.fastappmanager.R;

import java.util.Arrays;
import java.util.List;

class MovableAppDialogListener implements DialogInterface.OnClickListener {
    final AppListFragment host;
    final String[] items;
    final String packageName;
    final String appName;

    MovableAppDialogListener(AppListFragment host, String[] dialogItems, String appPackage, String appName) {
        this.host = host;
        items = dialogItems;
        packageName = appPackage;
        this.appName = appName;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        // The switch keys on the item's text, so a case only fires if the dialog's array holds
        // exactly that English label; any other text falls to default and does nothing.
        List<String> itemsList = Arrays.asList(items);
        Intent intent;
        Intent intent2;
        switch (itemsList.get(item)) {
            case "Open App":
                intent = host.getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
                // getLaunchIntentForPackage returns null for a package with no launcher entry, and
                // nothing is started then.
                if (intent != null) host.startActivity(intent);
                return;
            case "Move App":
                // Records MoveType Single and AppFrom SDcard; apply writes to disk asynchronously,
                // but the new values are visible at once in memory to readers of the same
                // preferences.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(host.getActivity()).edit();
                editor.putString("MoveType", "Single");
                editor.putString("AppFrom", "SDcard");
                editor.apply();
                intent = new Intent(host.getActivity(), MoveAppActivity.class);
                host.startActivity(intent);
                return;
            case "Info App":
                // Tries the app's own details screen first; if no activity handles it,
                // ActivityNotFoundException leads to the general manage-applications screen.
                try {
                    intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent2.setData(Uri.parse("package:" + packageName));
                    host.startActivity(intent2);
                    return;
                } catch (ActivityNotFoundException e) {
                    intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                    host.startActivity(intent);
                    return;
                }
            case "View on Play Store":
                intent2 = new Intent("android.intent.action.VIEW");
                // Opens the store listing as a web URL with the package name as the id parameter,
                // handled by whichever app claims that link.
                intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                host.startActivity(intent2);
                return;
            case "Uninstall App":
                // The host launches the uninstaller for a result; its boolean return is ignored
                // here.
                host.uninstallApp(packageName);
                return;
            case "Recommended to Friends":
                // Shares a plain-text message naming the app and linking its store page, through a
                // chooser titled with the share_app string.
                intent2 = new Intent(Intent.ACTION_SEND);
                intent2.setType("text/plain");
                intent2.putExtra(Intent.EXTRA_TEXT,
                        "Hi,\n\nI found an interesting app " + appName + "\n\nClick on the following URL to Download it from Google Store: https://play.google.com/store/apps/details?id=" + packageName + " \n\n- 2131689516 (here.)");
                Intent sendIntent = Intent.createChooser(intent2, host.getActivity().getResources().getString(R.string.share_app));
                host.startActivity(sendIntent);
                return;
            default:
                return;
        }
    }
}
