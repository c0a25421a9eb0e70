/*
 * Carries out the action picked in the per-app dialog of the phone-app list, choosing it by the
 * picked item's text. It uses the host PhoneAppsFragment's activity to build intents for opening
 * the app, its details screen, its store page and a share message. Uninstall defers to the host's
 * uninstallApp, whose result comes back to that fragment.
 */
package com.elrivo.fastappmanager.list;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.elrivo.fastappmanager.R;

import java.util.Arrays;
import java.util.List;

class PhoneAppDialogListener implements DialogInterface.OnClickListener {
    final PhoneAppsFragment host;
    final String[] items;
    final String packageName;
    final String appName;

    PhoneAppDialogListener(PhoneAppsFragment host, String[] dialogItems, String appPackage, String appName) {
        this.host = host;
        items = dialogItems;
        packageName = appPackage;
        this.appName = appName;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        // Cases match only exact English labels in the dialog's array; any other text reaches
        // default and does nothing.
        List<String> itemsList = Arrays.asList(items);
        Intent intent;
        switch (itemsList.get(item)) {
            case "Open App":
                intent = host.getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
                host.startActivity(intent);
                return;
            case "Info App":
                // Tries the app's details screen first and falls back to the manage-applications
                // screen when no activity handles it.
                try {
                    intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.parse("package:" + packageName));
                    host.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                    host.startActivity(intent);
                    return;
                }
            case "View on Play Store":
                intent = new Intent("android.intent.action.VIEW");
                // The store page is opened as a web URL with the package name as the id parameter.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                host.startActivity(intent);
                return;
            case "Uninstall App":
                // Starts the uninstaller for a result; the boolean return is not used.
                host.uninstallApp(packageName);
                return;
            case "Recommended to Friends":
                // Builds a plain-text share message with the app name and store link, shown
                // through a chooser titled with share_app.
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT,
                        "Hi,\n\nI found an interesting app " + appName + "\n\nClick on the following URL to Download it from Google Store: https://play.google.com/store/apps/details?id=" + packageName + " \n\n- 2131689516 (here.)");
                Intent sendIntent = Intent.createChooser(intent, host.getActivity().getResources().getString(R.string.share_app));
                host.startActivity(sendIntent);
                return;
            default:
                return;
        }
    }
}
