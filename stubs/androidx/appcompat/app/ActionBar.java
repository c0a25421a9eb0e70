package androidx.appcompat.app;

/**
 * Stand-in for AndroidX AppCompat's ActionBar, handing on to the framework action bar.
 */
public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayHomeAsUpEnabled. */
    public void d(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setTitle. */
    public void a(int resId) {
        bar.setTitle(resId);
    }
}
