/*
 * A TabLayout whose tabs can show a count beside their title.
 */
package com.elrivo.fastappmanager;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The main screen's tabs; each shows its page's title and the count of apps it lists.
 */
public class AppTabLayout extends TabLayout {

    public AppTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the tab's text with its title from R.array.tab_titles plus the count in brackets,
     * for example "Movable (3)"; index must name an existing tab.
     */
    public void setTabCount(int index, String count) {
        getTabAt(index).setText(getResources().getStringArray(R.array.tab_titles)[index] + " (" + count + ")");
    }
}
