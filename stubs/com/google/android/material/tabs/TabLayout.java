package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Stand-in for Material's TabLayout: a row of titled tabs; selecting one tells the listeners and
 * shows that page of the ViewPager it was set up with.
 */
public class TabLayout extends LinearLayout {
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private final ArrayList<OnTabSelectedListener> listeners = new ArrayList<>();
    private ViewPager viewPager;
    private Tab selectedTab;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One tab for each page of the pager's adapter, titled with its page title. */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            Tab tab = new Tab(i);
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tabs.add(tab);
            addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // An adapter with no pages throws here; Material's TabLayout just shows no tabs.
        selectedTab = tabs.get(viewPager.getCurrentItem());
        selectedTab.view.setSelected(true);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        // Duplicates are added and called twice each; Material skips a listener already added.
        listeners.add(listener);
    }

    public Tab getTabAt(int index) {
        // An out-of-range index throws here; Material returns null.
        return tabs.get(index);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public class Tab {
        private final int position;
        final TextView view;

        Tab(int position) {
            this.position = position;
            view = new TextView(getContext());
            view.setGravity(android.view.Gravity.CENTER);
            view.setPadding(0, 24, 0, 24);
            // Fixed black and gray text; Material takes tab colors from tabTextColor and the
            // theme.
            view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{Color.BLACK, Color.GRAY}));
            view.setOnClickListener(v -> select());
        }

        public int getPosition() {
            return position;
        }

        public CharSequence getText() {
            return view.getText();
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public void select() {
            if (selectedTab == this) {
                for (OnTabSelectedListener listener : listeners) listener.onTabReselected(this);
                return;
            }
            Tab previous = selectedTab;
            previous.view.setSelected(false);
            for (OnTabSelectedListener listener : listeners) listener.onTabUnselected(previous);
            selectedTab = this;
            view.setSelected(true);
            viewPager.setCurrentItem(position);
            for (OnTabSelectedListener listener : listeners) listener.onTabSelected(this);
        }
    }
}
