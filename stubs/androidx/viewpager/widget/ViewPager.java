package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Stand-in for AndroidX's ViewPager: every page's fragment is added at once in a container of its
 * own; only the current page is shown, and only its fragment's options menu applies. Pages change
 * through setCurrentItem (the tab layout stand-in calls it); there is no swiping.
 */
public class ViewPager extends FrameLayout {
    private FragmentPagerAdapter adapter;
    private final ArrayList<Fragment> pages = new ArrayList<>();
    private int currentItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            FrameLayout container = new FrameLayout(getContext());
            container.setId(generateViewId());
            addView(container);
            pages.add((Fragment) adapter.instantiateItem(container, i));
        }
        setCurrentItem(0);
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * There is no clamping: an out-of-range item hides every page, where AndroidX clamps it into
     * range.
     */
    public void setCurrentItem(int item) {
        currentItem = item;
        for (int i = 0; i < pages.size(); i++) {
            getChildAt(i).setVisibility(i == item ? VISIBLE : GONE);
            pages.get(i).setMenuVisibility(i == item);
        }
    }
}
