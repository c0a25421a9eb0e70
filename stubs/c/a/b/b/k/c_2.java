package c.a.b.b.k;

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
public class c_2 extends LinearLayout {
    private final ArrayList<f> tabs = new ArrayList<>();
    private final ArrayList<c_3> listeners = new ArrayList<>();
    private ViewPager viewPager;
    private f selectedTab;

    public c_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One tab for each page of the pager's adapter, titled with its page title. */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            f tab = new f(i);
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tabs.add(tab);
            addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        selectedTab = tabs.get(viewPager.getCurrentItem());
        selectedTab.view.setSelected(true);
    }

    public void addOnTabSelectedListener(c_3 listener) {
        listeners.add(listener);
    }

    public f getTabAt(int index) {
        return tabs.get(index);
    }

    /** OnTabSelectedListener: a selected, b unselected, c reselected. */
    public interface c_3 {
        void a(f tab);

        void b(f tab);

        void c(f tab);
    }

    /** Tab. */
    public class f {
        private final int position;
        final TextView view;

        f(int position) {
            this.position = position;
            view = new TextView(getContext());
            view.setGravity(android.view.Gravity.CENTER);
            view.setPadding(0, 24, 0, 24);
            view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{Color.BLACK, Color.GRAY}));
            view.setOnClickListener(v -> select());
        }

        /** getPosition. */
        public int c() {
            return position;
        }

        public CharSequence getText() {
            return view.getText();
        }

        public f setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public void select() {
            if (selectedTab == this) {
                for (c_3 listener : listeners) listener.c(this);
                return;
            }
            f previous = selectedTab;
            previous.view.setSelected(false);
            for (c_3 listener : listeners) listener.b(previous);
            selectedTab = this;
            view.setSelected(true);
            viewPager.setCurrentItem(position);
            for (c_3 listener : listeners) listener.a(this);
        }
    }
}
