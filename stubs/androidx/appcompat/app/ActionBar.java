package androidx.appcompat.app;

/**
 * Stand-in for AndroidX AppCompat's ActionBar, handing on to the framework action bar.
 */
public class ActionBar {
    /**
     * Unlike AppCompat's abstract ActionBar, this wraps the framework bar.
     */
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setTitle(int resId) {
        bar.setTitle(resId);
    }
}
