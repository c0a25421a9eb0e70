/*
 * Hosts three tabbed lists of installed apps in a ViewPager and routes the menu's select, sort,
 * storage and move actions. The three page fragments are made once per activity, and the adapter
 * hands back the same instances, so refreshTab can detach and reattach them to rebuild a page.
 * Selection lives in the static selectedPositions, which MoveAppActivity copies for a "Selected"
 * move. The static menu and tabLayout let other classes reach the toolbar menu and the tab labels.
 * A move saves "MoveType" and "AppFrom" in the default preferences before MoveAppActivity starts,
 * because that screen reads them in its onCreate.
 */
package com.elrivo.fastappmanager;

import android.app.AppOpsManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elrivo.fastappmanager.list.AllAppsFragment;
import com.elrivo.fastappmanager.list.AppListFragment;
import com.elrivo.fastappmanager.list.PhoneAppsFragment;
import com.elrivo.fastappmanager.util.InstalledAppScanner;
import com.elrivo.fastappmanager.util.RatingDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * The main screen: tabs of the movable apps, the apps on the SD card and the phone-only apps, with
 * sorting, selection and moving.
 */
public class AppManagerActivity extends AppCompatActivity {
    /**
     * Positions selected in the shown tab; a new main screen starts with none.
     */
    public static ArrayList<Integer> selectedPositions = new ArrayList<>();
    /**
     * Set only in onCreateOptionsMenu, so it stays null until the toolbar menu has been inflated;
     * the select-all branch reads it from a menu tap, which comes after that point.
     */
    public static Menu menu;
    public static AppTabLayout tabLayout;
    ViewPager viewPager;
    android.app.AlertDialog sortDialog;
    InterstitialAd interstitialAd;
    /**
     * Index order is the tab order (0 movable, 1 SD card, 2 phone-only), and tabApps, startMove
     * and the titles in R.array.tab_titles all rely on it.
     */
    private final Fragment[] pages = {new AllAppsFragment(), new AppListFragment(), new PhoneAppsFragment()};
    private AppChangeReceiver appChangeReceiver;
    private RatingDialog exitRatingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static state outlives the activity, so a recreated screen would otherwise carry over
        // rows selected in the old one.
        selectedPositions.clear();
        setContentView(R.layout.activity_app_manager);
        setSupportActionBar(findViewById(R.id.toolbar));
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The titles array needs at least as many entries as there are pages; position 2
                // reads its third entry.
                return getResources().getStringArray(R.array.tab_titles)[position];
            }
        });
        // The tabs exist before the pages' views are made, which write their counts on them.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new AppSelectionListener(this));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_ad));
        interstitialAd.setAdListener(new InterstitialAdListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        appChangeReceiver = new AppChangeReceiver(this);
        // The receiver only hears broadcasts whose action is the receiver_package string; the
        // unregister call in onDestroy pairs with this one.
        registerReceiver(appChangeReceiver, new IntentFilter(getString(R.string.receiver_package)));

        new RatingDialog.Builder(this)
                .setSessionThreshold(3)
                .setRatingThreshold(4)
                .setPositiveListener(new DrawerSlideListener(this))
                .setNegativeListener(new DrawerDragListener(this))
                .setFeedbackListener(new FilterQueryListener(this))
                .build().show();
        // Kept without being shown, so that onBackPressed can show it on each back press.
        exitRatingDialog = new RatingDialog.Builder(this)
                .setSessionThreshold(3)
                .setRatingThreshold(4)
                .setPositiveListener(new SheetSlideListener(this))
                .setNegativeListener(new SheetDragListener(this))
                .setFeedbackListener(new SearchQueryListener(this))
                .build();

        AppOpsManager appOps = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
        // Any mode other than allowed, such as default or ignored, brings up the prompt to open
        // settings.
        if (appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), getPackageName()) != AppOpsManager.MODE_ALLOWED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.usage_access));
            builder.setMessage(R.string.usage_access_message);
            builder.setPositiveButton(R.string.open_settings, new UsageAccessDialogListener(this));
            builder.setNegativeButton(android.R.string.cancel, new CancelDialogListener(this));
            builder.create().show();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(appChangeReceiver);
        super.onDestroy();
    }

    /**
     * Leaving goes on unless the rating prompt shows.
     */
    @Override
    public void onBackPressed() {
        // show() runs first so that isShowing reports whether the dialog actually appeared; when
        // it did not, back closes the screen as usual.
        exitRatingDialog.show();
        if (!exitRatingDialog.isShowing()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu optionsMenu) {
        getMenuInflater().inflate(R.menu.action_menu, optionsMenu);
        menu = optionsMenu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Read once so that every branch acts on the tab shown when the item was tapped; the move
        // lambdas capture this value for later use.
        int tab = viewPager.getCurrentItem();
        switch (item.getItemId()) {
            case R.id.action_storage:
                showAdThen(new RefreshAdListener(this), this::openStorage);
                return true;
            case R.id.action_sorting:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.sort_by));
                builder.setSingleChoiceItems(R.array.sort_types,
                        PreferenceManager.getDefaultSharedPreferences(this).getInt("SortType", 0), new SortDialogListener(this));
                builder.setNegativeButton(android.R.string.cancel, new CancelDialogListener(this));
                sortDialog = builder.create();
                sortDialog.show();
                return true;
            case R.id.action_select_all:
                selectedPositions.clear();
                // Every index of the tab's full list is selected, not only the rows on screen; a
                // list of 5 apps stores 0 to 4.
                for (int i = 0; i < tabApps(tab).size(); i++) {
                    selectedPositions.add(i);
                }
                // A RecyclerView's children are only the rows laid out right now, so only those
                // rows get the marker shown here.
                ViewGroup list = pages[tab].getView().findViewById(R.id.recyclerView);
                for (int i = 0; i < list.getChildCount(); i++) {
                    list.getChildAt(i).findViewById(R.id.selectedItems).setVisibility(View.VISIBLE);
                }
                // With rows selected, Move Selected is enabled and Move All is disabled.
                menu.findItem(R.id.action_move_all).setEnabled(false);
                menu.findItem(R.id.action_move_selected).setEnabled(true);
                return true;
            case R.id.action_unselect_all:
                // Clearing reuses the tab-selected handler on the current tab instead of repeating
                // its reset here.
                new AppSelectionListener(this).onTabSelected(tabLayout.getTabAt(tab));
                return true;
            case R.id.action_move_all:
                showAdThen(new DeleteAdListener(this, tab), () -> moveAllApps(tab));
                return true;
            case R.id.action_move_selected:
                showAdThen(new MoveAdListener(this, tab), () -> moveSelectedApps(tab));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows the loaded ad, whose listener then acts; without one the action runs at once.
     */
    private void showAdThen(AdListener listener, Runnable action) {
        // The listener is set even when no ad is loaded, so it replaces the one set in onCreate
        // and stays on the ad afterwards.
        interstitialAd.setAdListener(listener);
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            action.run();
        }
    }

    /**
     * Any tab number other than 0 or 1 falls through to the phone-only page's list.
     */
    private ArrayList<?> tabApps(int tab) {
        if (tab == 0) return AllAppsFragment.allApps;
        if (tab == 1) return AppListFragment.apps;
        return ((PhoneAppsFragment) pages[2]).apps;
    }

    /**
     * Makes the tab's view again, which re-sorts its list, shows its count and leaves no row
     * selected.
     */
    void refreshTab(int tab) {
        // commitNow applies each step before returning. Detaching first drops the view, so the
        // attach that follows builds a fresh one; attaching a page that is already attached would
        // do nothing.
        getFragmentManager().beginTransaction().detach(pages[tab]).commitNow();
        getFragmentManager().beginTransaction().attach(pages[tab]).commitNow();
    }

    void openStorage() {
        startActivity(new Intent(this, StorageActivity.class));
    }

    void moveAllApps(int tab) {
        startMove("All", tab);
    }

    void moveSelectedApps(int tab) {
        startMove("Selected", tab);
    }

    private void startMove(String moveType, int tab) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString("MoveType", moveType);
        // Tab 0 saves "Moveable". Every other tab, the phone-only one included, saves "SDcard",
        // which MoveAppActivity maps to InstalledAppScanner.userApps.
        editor.putString("AppFrom", tab == 0 ? "Moveable" : "SDcard");
        // apply updates the in-memory preferences at once and writes to disk later, so the
        // activity started next already reads these values.
        editor.apply();
        startActivity(new Intent(this, MoveAppActivity.class));
    }

    /**
     * Rescans the installed apps off the main thread, then makes the three tabs again from the new
     * lists.
     */
    class LoadAppsTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            // Runs on a worker thread, where views must not be touched, so the tabs are rebuilt in
            // onPostExecute on the main thread.
            new InstalledAppScanner().scanInstalledApps(AppManagerActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            for (int tab = 0; tab < pages.length; tab++) {
                refreshTab(tab);
            }
        }
    }
}
