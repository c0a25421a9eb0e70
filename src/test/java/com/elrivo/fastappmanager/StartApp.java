/*
 * Selects each of the three main-screen tabs in turn, idling before reading it. For each tab it
 * prints the title followed by every row's name and size, or the tab's no-data text when the list
 * is empty.
 */
package com.elrivo.fastappmanager;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from its launcher activity with a few apps installed, and prints what the main
 * screen shows. Run by the README's start command; it checks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Apps.installDevice();
        AppManagerActivity main = Apps.startMainScreen();
        for (int tab = 0; tab < 3; tab++) {
            AppManagerActivity.tabLayout.getTabAt(tab).select();
            Apps.idle(0);
            System.out.println("[" + AppManagerActivity.tabLayout.getTabAt(tab).getText() + "]");
            ViewGroup rows = Apps.rows(main, tab);
            for (int row = 0; row < rows.getChildCount(); row++) {
                System.out.println("  " + Apps.text(rows.getChildAt(row), R.id.txtAppName) + "  " + Apps.text(rows.getChildAt(row), R.id.txtAppSize));
            }
            if (rows.getChildCount() == 0) {
                // viewPager's children follow tab order, so child tab holds this tab's page.
                System.out.println("  " + Apps.text(main.viewPager.getChildAt(tab), R.id.txtNoData));
            }
        }
    }
}
