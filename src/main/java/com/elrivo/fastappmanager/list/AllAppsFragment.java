/*
 * Shows the installed-app scanner's movable apps as a three-column grid, sorted by a saved
 * preference, and responds to taps, long presses and uninstall results. onCreateView points the
 * static allApps at InstalledAppScanner.movableApps, sorts it in place and hands it to an
 * AppListAdapter. Tap and long-press listeners receive this fragment so they can read its fields
 * and open the action dialog. uninstallApp starts the system uninstaller for a result, and
 * onActivityResult rescans, resorts and attaches a new adapter when the uninstaller reports
 * success. The count on tab 0 is refreshed with the list size after each load.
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
import com.elrivo.fastappmanager.adapter.AppListAdapter;
import com.elrivo.fastappmanager.model.AppInfo;
import com.elrivo.fastappmanager.util.InstalledAppScanner;
import com.elrivo.fastappmanager.util.ItemClickLongPressListener;
import com.elrivo.fastappmanager.util.ItemClickTouchListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AllAppsFragment extends Fragment {
    public AppListAdapter adapter;
    /**
     * Static, so every instance and any other class see this one list; it is assigned the
     * scanner's movableApps object itself, not a copy, so sorting here reorders the scanner's list
     * too.
     */
    public static ArrayList<AppInfo> allApps = new ArrayList<>();
    SharedPreferences prefs;
    InstalledAppScanner loader;
    /**
     * Passed to startActivityForResult in uninstallApp and matched again in onActivityResult.
     */
    int uninstallRequestCode = 1;
    AppInfo selectedApp;
    private RecyclerView recyclerView;
    private TextView emptyText;
    private RelativeLayout emptyLayout;
    private ImageView emptyImage;
    String selectedPackage, selectedAppName;
    private List resolvedActivities;

    public AllAppsFragment() {
    }

    /**
     * The dialog is titled with the app name and lists the movable_dialog_data strings;
     * AppActionDialogListener gets this fragment, the same array, and the package and name, so it
     * can map the picked index back to an action.
     */
    void showActionDialog(final String appPackage, final String appName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(appName);
        String[] items = getResources().getStringArray(R.array.movable_dialog_data);
        builder.setItems(items, new AppActionDialogListener(this, items, appPackage, appName));
        builder.create().show();
    }

    private void initViews(View v) {
        recyclerView = v.findViewById(R.id.recyclerView);
        emptyLayout = v.findViewById(R.id.layNotFound);
        emptyImage = v.findViewById(R.id.img);
        emptyText = v.findViewById(R.id.txtNoData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Must be set before sortApps runs below, because sortApps reads SortType from these
        // preferences.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        View itemView = inflater.inflate(R.layout.app_manager_fragment,
                container, false);
        loader = new InstalledAppScanner();
        // Takes the scanner's static list as it stands; the loader created above is kept for the
        // rescan in onActivityResult.
        allApps = InstalledAppScanner.movableApps;
        initViews(itemView);

        // Taps go to AppItemClickListener and long presses to AppItemLongClickListener, both
        // holding this fragment.
        recyclerView.addOnItemTouchListener(new ItemClickTouchListener(getActivity(), new AppItemClickListener(AllAppsFragment.this)));

        recyclerView.addOnItemTouchListener(new ItemClickLongPressListener(getActivity(), recyclerView, new AppItemLongClickListener(AllAppsFragment.this)));

        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Collects every activity that appears in the launcher, queried with no flags.
        resolvedActivities = getActivity().getPackageManager().queryIntentActivities(intent, 0);

        // With no apps the placeholder replaces the list and no adapter is built, so adapter stays
        // null in this case.
        if (allApps.size() == 0) {
            AppManagerActivity.tabLayout.setTabCount(0, String.valueOf(allApps.size()));
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // Sorting before the adapter is built means the first display already follows the
            // saved order.
            sortApps();
            AppManagerActivity.tabLayout.setTabCount(0, String.valueOf(allApps.size()));
            adapter = new AppListAdapter(getActivity(), allApps);
            adapter.notifyDataSetChanged();
            // This linear manager is replaced a few lines below by the three-column grid, which is
            // the layout that takes effect.
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            final DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
            recyclerView.setItemAnimator(itemAnimator);
            recyclerView.setAdapter(adapter);
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a
            // full relayout on updates.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        return itemView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the uninstall request is handled, and RESULT_OK is reported because uninstallApp
        // asks the installer to return a result.
        if (requestCode == uninstallRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Rescans, then re-reads the static field in case the scan replaced the list
                // object rather than refilling it.
                loader.scanInstalledApps(getActivity());
                allApps = InstalledAppScanner.movableApps;
                sortApps();
                AppManagerActivity.tabLayout.setTabCount(0, String.valueOf(allApps.size()));
                // When the last app is gone the placeholder is shown; a new adapter holding the
                // empty list is still attached.
                if (allApps.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                AppListAdapter appListAdapter = new AppListAdapter(getActivity(), allApps);
                recyclerView.setAdapter(appListAdapter);
                recyclerView.invalidate();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.action_more).setVisible(true);
        menu.findItem(R.id.action_move_all).setVisible(true);
        menu.findItem(R.id.action_move_selected).setVisible(true);
    }

    /**
     * Returns true once the uninstaller is launched, not once the app is removed; the outcome
     * arrives later in onActivityResult. Any exception while starting it is printed and yields
     * false.
     */
    public boolean uninstallApp(String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
            intent.setData(Uri.parse("package:" + packageName));
            // Asks the installer to report its outcome, so onActivityResult receives RESULT_OK on
            // success.
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
            startActivityForResult(intent, uninstallRequestCode);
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
     * Sorts allApps in place by SortType: 0 name A to Z, 1 Z to A, 2 size ascending, 3 size
     * descending, 4 oldest install first, 5 newest first. A missing key gives 0, any other value
     * leaves the order unchanged, and Collections.sort is stable, so equal entries keep their
     * relative order.
     */
    public void sortApps() {
        int sort = prefs.getInt("SortType", 0);
        switch (sort) {
            case 0:
                Collections.sort(allApps, new NameAscComparator());
                break;
            case 1:
                Collections.sort(allApps, new NameDescComparator());
                break;
            case 2:
                Collections.sort(allApps, new SizeAscComparator());
                break;
            case 3:
                Collections.sort(allApps, new SizeDescComparator());
                break;
            case 4:
                Collections.sort(allApps, new InstallDateAscComparator());
                break;
            case 5:
                Collections.sort(allApps, new InstallDateDescComparator());
                break;
        }
    }

    class NameAscComparator implements Comparator<AppInfo> {
        @Override
        public int compare(AppInfo first, AppInfo second) {
            // Case-insensitive, so "camera" and "Camera" compare equal and keep their existing
            // order.
            return first.label.compareToIgnoreCase(second.label);
        }
    }

    class SizeAscComparator implements Comparator<AppInfo> {
        @Override
        public int compare(AppInfo first, AppInfo second) {
            // Double.compare returns -1, 0 or 1 and orders NaN above every other value, so the
            // comparator stays consistent where a plain < test would not.
            return Double.compare(first.size, second.size);
        }
    }

    class InstallDateAscComparator implements Comparator<AppInfo> {
        @Override
        public int compare(AppInfo first, AppInfo second) {
            // Compares explicitly instead of subtracting, so the result cannot overflow; for
            // install times 100 and 250 it returns -1, placing the older install first.
            return first.installTime < second.installTime ? -1 : first.installTime == second.installTime ? 0 : 1;
        }
    }

    class NameDescComparator implements Comparator<AppInfo> {
        @Override
        public int compare(AppInfo first, AppInfo second) {
            // Arguments are swapped relative to NameAscComparator, giving Z to A.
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
            // Same three-way test with the operands swapped, so an install time of 250 sorts
            // before 100.
            return second.installTime < first.installTime ? -1 : second.installTime == first.installTime ? 0 : 1;
        }
    }
}
