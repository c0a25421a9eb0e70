package androidx.fragment.app;

import android.app.FragmentManager;
import android.view.ViewGroup;

/**
 * Stand-in for AndroidX's FragmentPagerAdapter: the pages of a ViewPager stand-in, one fragment
 * each, added through the framework FragmentManager.
 */
public abstract class FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    /** Adds the page's fragment to the container. */
    public Object instantiateItem(ViewGroup container, int position) {
        // Always makes a fresh untagged fragment; AndroidX reuses the page's tagged one first.
        Fragment fragment = getItem(position);
        fragmentManager.beginTransaction().add(container.getId(), fragment).commit();
        return fragment;
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
