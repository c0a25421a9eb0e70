/*
 * Lists the scanner's launchable apps as a three-column grid, sorted by the saved SortType, with a
 * tap opening a per-app action dialog. onCreateView points apps at
 * InstalledAppScanner.launchableApps, sorts it in place and wraps it in an AppSimpleAdapter.
 * uninstallApp starts the system uninstaller for a result; on success onActivityResult rescans,
 * resorts and attaches a new adapter. The count on tab 2 is refreshed with the list size after
 * each load, and the options menu shows only the action_more item of the three it touches.
 */
package com.elrivo.fastappmanager.list;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivo.fastappmanager.AppManagerActivity;
import com.elrivo.fastappmanager.R;
import com.elrivo.fastappmanager.adapter.AppSimpleAdapter;
import com.elrivo.fastappmanager.model.AppInfo;
import com.elrivo.fastappmanager.util.InstalledAppScanner;
import com.elrivo.fastappmanager.util.ItemClickTouchListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PhoneAppsFragment extends Fragment {
    public AppSimpleAdapter adapter;
    /**
     * An instance field, but onCreateView points it at the scanner's launchableApps object itself,
     * so sorting here reorders the scanner's list too.
     */
    public ArrayList<AppInfo> apps = new ArrayList<>();
    SharedPreferences prefs;
    InstalledAppScanner loader;
    /**
     * Matched in onActivityResult against the code passed by uninstallApp.
     */
    int requestCode = 1;
    private RecyclerView recyclerView;
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    private ImageView emptyImage;
    String selectedPackage, selectedAppName;

    public PhoneAppsFragment() {
    }

    /**
     * The title is the app name, the items come from phone_dialog_data, and PhoneAppDialogListener
     * maps the picked item back to an action using this fragment, the array and the package.
     */
    void showActionDialog(final String appPackage, final String appName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(appName);
        String[] items = getResources().getStringArray(R.array.phone_dialog_data);
        builder.setItems(items, new PhoneAppDialogListener(this, items, appPackage, appName));
        builder.create().show();
    }

    private void initViews(View v) {
        emptyImage = v.findViewById(R.id.img);
        emptyLayout = v.findViewById(R.id.layNotFound);
        emptyText = v.findViewById(R.id.txtNoData);
        recyclerView = v.findViewById(R.id.recyclerView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.app_manager_fragment,
                container, false);
        loader = new InstalledAppScanner();
        // Uses the scanner's static list as it stands; the loader above is kept for the rescan in
        // onActivityResult.
        apps = InstalledAppScanner.launchableApps;
        // Without this call the fragment's onCreateOptionsMenu is not invoked.
        setHasOptionsMenu(true);
        // Must be set before sortApps runs below, because sortApps reads SortType from it.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        initViews(itemView);
        // Only taps are registered; this list has no long-press selection.
        recyclerView.addOnItemTouchListener(new ItemClickTouchListener(getActivity(), new PhoneAppItemClickListener(PhoneAppsFragment.this)));
        // With no apps the placeholder replaces the list and adapter stays null.
        if (apps.size() == 0) {
            AppManagerActivity.tabLayout.setTabCount(2, String.valueOf(apps.size()));
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            sortApps();
            AppManagerActivity.tabLayout.setTabCount(2, String.valueOf(apps.size()));
            adapter = new AppSimpleAdapter(getActivity(), apps);
            adapter.notifyDataSetChanged();
            // The linear manager is replaced below by the three-column grid, which is the one that
            // takes effect.
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            final DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
            recyclerView.setItemAnimator(itemAnimator);
            recyclerView.setAdapter(adapter);
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            // Lets RecyclerView skip a full relayout when adapter contents change.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        return itemView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // this.requestCode is the field; the parameter with the same name shadows it.
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Rescans, then re-reads the static field in case the scan replaced the list
                // object.
                loader.scanInstalledApps(getActivity());
                apps = InstalledAppScanner.launchableApps;
                sortApps();
                AppManagerActivity.tabLayout.setTabCount(2, String.valueOf(apps.size()));
                // An empty result shows the placeholder, while a new adapter holding the empty
                // list is still attached.
                if (apps.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                AppSimpleAdapter appListAdapter = new AppSimpleAdapter(getActivity(), apps);
                recyclerView.setAdapter(appListAdapter);
                recyclerView.invalidate();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.action_more).setVisible(true);
        // Hides both move actions when this fragment builds the menu.
        menu.findItem(R.id.action_move_all).setVisible(false);
        menu.findItem(R.id.action_move_selected).setVisible(false);
    }

    /**
     * True means only that the uninstaller was launched; its outcome comes later through
     * onActivityResult. Any exception while starting it is printed and yields false.
     */
    public boolean uninstallApp(String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
            intent.setData(Uri.parse("package:" + packageName));
            // Requests a returned result so onActivityResult receives RESULT_OK on success.
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
            startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sorts apps in place: 0 name A to Z, 1 Z to A, 2 size ascending, 3 size descending, 4 oldest
     * install first, 5 newest first. A missing key gives 0, other values leave the order
     * unchanged, and equal entries keep their order because Collections.sort is stable.
     */
    public void sortApps() {
        int sort = prefs.getInt("SortType", 0);
        switch (sort) {
            case 0:
                Collections.sort(apps, new NameAscComparator());
                break;
            case 1:
                Collections.sort(apps, new NameDescComparator());
                break;
            case 2:
                Collections.sort(apps, new SizeAscComparator());
                break;
            case 3:
                Collections.sort(apps, new SizeDescComparator());
                break;
            case 4:
                Collections.sort(apps, new InstallDateAscComparator());
                break;
            case 5:
                Collections.sort(apps, new InstallDateDescComparator());
                break;
        }
    }

    class NameAscComparator implements Comparator<AppInfo> {
        @Override
        public int compare(AppInfo first, AppInfo second) {
            // Case-insensitive, so labels differing only in case compare equal.
            return first.label.compareToIgnoreCase(second.label);
        }
    }

    class SizeAscComparator implements Comparator<AppInfo> {
        @Override
        public int compare(AppInfo first, AppInfo second) {
            // Double.compare returns -1, 0 or 1 and places NaN above every other value.
            return Double.compare(first.size, second.size);
        }
    }

    class InstallDateAscComparator implements Comparator<AppInfo> {
        @Override
        public int compare(AppInfo first, AppInfo second) {
            // Explicit comparison avoids subtraction overflow; times 100 and 250 give -1, so the
            // older install comes first.
            return first.installTime < second.installTime ? -1 : first.installTime == second.installTime ? 0 : 1;
        }
    }

    class NameDescComparator implements Comparator<AppInfo> {
        @Override
        public int compare(AppInfo first, AppInfo second) {
            // Swapped arguments give Z to A.
            return second.label.compareToIgnoreCase(first.label);
        }
    }

    class SizeDescComparator implements Comparator<AppInfo> {
        @Override
        public int compare(AppInfo first, AppInfo second) {
            // Swapped arguments put the largest size first.
            return Double.compare(second.size, first.size);
        }
    }

    class InstallDateDescComparator implements Comparator<AppInfo> {
        @Override
        public int compare(AppInfo first, AppInfo second) {
            // Operands swapped from the ascending version, so 250 sorts before 100.
            return second.installTime < first.installTime ? -1 : second.installTime == first.installTime ? 0 : 1;
        }
    }
}
