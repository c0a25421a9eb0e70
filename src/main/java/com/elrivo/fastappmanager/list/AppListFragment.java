/*
 * Fragment that lists the user's installed apps, ordered by a saved sort preference, and lets the
 * user act on them. onCreateView takes the scanner's userApps list into the shared static apps
 * list and sorts it with sortApps. It then shows either a three-column grid or an empty-state
 * layout, and passes the count to the activity's tabLayout. Taps and long presses on items go to
 * listener classes that hold this fragment. uninstallApp opens the system uninstall screen, and a
 * successful result comes back to onActivityResult, which rescans, re-sorts and attaches a new
 * adapter.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivo.fastappmanager.AppManagerActivity;
import com.elrivo.fastappmanager.R;
import com.elrivo.fastappmanager.adapter.AppSelectAdapter;
import com.elrivo.fastappmanager.model.AppInfo;
import com.elrivo.fastappmanager.util.InstalledAppScanner;
import com.elrivo.fastappmanager.util.ItemClickLongPressListener;
import com.elrivo.fastappmanager.util.ItemClickTouchListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppListFragment extends Fragment {
    private RecyclerView recycler;
    /**
     * Static, so every instance shares one list. onCreateView and onActivityResult point it at the
     * scanner's userApps list itself rather than a copy, and sortApps reorders it in place.
     */
    public static ArrayList<AppInfo> apps = new ArrayList<>();
    private RelativeLayout emptyLayout;
    private ImageView emptyImage;
    private TextView emptyText;
    public AppSelectAdapter adapter;
    InstalledAppScanner repository;
    /**
     * Result code used to recognise the uninstall result in onActivityResult.
     */
    int uninstallRequestCode = 1;
    SharedPreferences prefs;
    AppInfo selectedApp;
    String packageName;
    String appLabel;
    private List launcherActivities;

    /**
     * Shows a list dialog titled with the app name, with entries from the movable_dialog_data
     * string array; a tap on an entry goes to MovableAppDialogListener with the same array,
     * package name and app name.
     */
    void showActionDialog(final String packageName,
                          final String appName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(appName);
        final String[] commands = getResources().getStringArray(
                R.array.movable_dialog_data);
        builder.setItems(commands, new MovableAppDialogListener(this, commands,
                packageName, appName));
        builder.create().show();
    }

    private void bindViews(View rootView) {
        recycler = rootView.findViewById(R.id.recyclerView);
        emptyLayout = rootView.findViewById(R.id.layNotFound);
        emptyImage = rootView.findViewById(R.id.img);
        emptyText = rootView.findViewById(R.id.txtNoData);

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.app_manager_fragment, container, false);
        repository = new InstalledAppScanner();
        apps = repository.userApps;
        // Needed so that onCreateOptionsMenu below is called for this fragment.
        setHasOptionsMenu(true);
        // sortApps reads SortType from these preferences, so this must be set before any sort.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        bindViews(rootView);
        // Two item listeners sit on the same list, one for taps and one for long presses, and each
        // hands events to a listener class holding this fragment.
        recycler.addOnItemTouchListener(new ItemClickTouchListener(getActivity(), new MovableAppItemClickListener(this)));
        recycler.addOnItemTouchListener(new ItemClickLongPressListener(getActivity(), recycler, new MovableAppItemLongClickListener(this)));
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        launcherActivities = getActivity().getPackageManager()
                .queryIntentActivities(mainIntent, 0);
        // Built before the size check; in the empty case it is never attached to the list.
        adapter = new AppSelectAdapter(getActivity(), apps);


        // With no apps the count is still passed on, as "0", and the empty-state layout takes the
        // list's place.
        if (apps.size() == 0) {
            AppManagerActivity.tabLayout.setTabCount(1, String.valueOf(apps
                    .size()));
            emptyLayout.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            // Sorting before the adapter is attached means the first layout already follows the
            // saved order.
            sortApps();
            AppManagerActivity.tabLayout.setTabCount(1, String.valueOf(apps.size()));
            adapter.notifyDataSetChanged();
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recycler.setLayoutManager(mLayoutManager);
            recycler.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
            recycler.setAdapter(adapter);
            // This three-column grid replaces the linear manager set above, so the list ends up as
            // a grid.
            RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(
                    getActivity(), 3);
            recycler.setHasFixedSize(true);
            recycler.setLayoutManager(gridLayoutManager);


        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for uninstallRequestCode is handled; a cancelled uninstall
        // leaves the list as it was.
        if (requestCode == uninstallRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Rescans and takes the fresh userApps list, so a removed app drops out of the
                // list.
                repository.scanInstalledApps(getActivity());
                apps = repository.userApps;
                sortApps();
                AppManagerActivity.tabLayout.setTabCount(1, String.valueOf(apps.size()));
                // Only the empty case changes visibility here; a non-empty result keeps the
                // visibility the list already had.
                if (apps.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.GONE);
                }
                // A new adapter over the new list replaces the old one on the RecyclerView; it is
                // local, so the adapter field still holds the one from onCreateView.
                AppSelectAdapter adapter = new AppSelectAdapter(
                        getActivity(), apps);
                recycler.setAdapter(adapter);
                recycler.invalidate();

            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        // Relies on the menu already holding action_more and action_move_all; findItem returns
        // null for a missing id, and the call on it would then throw.
        menu.findItem(R.id.action_more).setVisible(true);
        // With no apps, move-all is disabled; otherwise it is made visible and its enabled state
        // is left unchanged.
        if (apps.size() == 0) {
            menu.findItem(R.id.action_move_all).setEnabled(false);
        } else {

            menu.findItem(R.id.action_move_all)
                    .setVisible(true);
        }


    }

    /**
     * Returns true once the uninstall screen is launched, not once the app is removed.
     * EXTRA_RETURN_RESULT asks the system to report the outcome to onActivityResult under
     * uninstallRequestCode.
     */
    public boolean uninstallApp(String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
            intent.setData(Uri.parse("package:" + packageName));
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
            startActivityForResult(intent, uninstallRequestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sorts A to Z by label, ignoring case, so "apple" comes before "Zoom". A null label throws
     * NullPointerException.
     */
    class NameAscComparator implements Comparator<AppInfo> {
        @Override
        public int compare(AppInfo appInfo, AppInfo appInfo2) {
            return appInfo.label
                    .compareToIgnoreCase(appInfo2.label);
        }


    }

    /**
     * Sorts Z to A by swapping the arguments of the ascending comparison.
     */
    class NameDescComparator implements Comparator<AppInfo> {
        @Override
        public int compare(AppInfo appInfo, AppInfo appInfo2) {
            return appInfo2.label
                    .compareToIgnoreCase(appInfo.label);
        }


    }

    /**
     * Smallest first. Double.compare unboxes the sizes, so a null size throws; it also orders -0.0
     * before 0.0 and NaN after every number.
     */
    class SizeAscComparator implements Comparator<AppInfo> {
        @Override
        public int compare(AppInfo appInfo, AppInfo appInfo2) {
            return Double.compare(
                    appInfo.size, appInfo2.size);
        }


    }

    /**
     * Largest first, by swapping the arguments.
     */
    class SizeDescComparator implements Comparator<AppInfo> {
        @Override
        public int compare(AppInfo appInfo, AppInfo appInfo2) {
            return Double.compare(
                    appInfo2.size, appInfo.size);
        }


    }

    /**
     * Oldest install first, using < and == instead of subtraction so large long values cannot
     * overflow the result; 1000 against 2000 gives -1.
     */
    class InstallTimeAscComparator implements Comparator<AppInfo> {
        @Override
        public int compare(AppInfo appInfo, AppInfo appInfo2) {
            long time = appInfo.installTime;
            long time2 = appInfo2.installTime;
            if (time < time2)
                return -1;
            if (time == time2)
                return 0;
            return 1;
        }


    }

    /**
     * Newest first: the two times are read in swapped order, so 1000 against 2000 gives 1.
     */
    class InstallTimeDescComparator implements Comparator<AppInfo> {
        @Override
        public int compare(AppInfo appInfo, AppInfo appInfo2) {
            long time = appInfo2.installTime;
            long time2 = appInfo.installTime;
            if (time < time2)
                return -1;
            if (time == time2)
                return 0;
            return 1;
        }


    }

    /**
     * Sorts the shared list in place by SortType: 0 name A-Z, 1 name Z-A, 2 size ascending, 3 size
     * descending, 4 oldest install first, 5 newest first. A missing value counts as 0, and any
     * other number leaves the order unchanged. Collections.sort is stable, so equal keys keep
     * their previous order.
     */
    public void sortApps() {
        int sortType = prefs.getInt("SortType", 0);
        switch (sortType) {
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
                Collections.sort(apps, new InstallTimeAscComparator());
                break;
            case 5:
                Collections.sort(apps, new InstallTimeDescComparator());
                break;
        }
    }


}
