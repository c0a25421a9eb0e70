package androidx.appcompat.app;

import android.content.Context;

/**
 * Stand-in for AndroidX AppCompat's AlertDialog; its builder is the framework AlertDialog.Builder.
 */
public class AlertDialog {

    private AlertDialog() {
    }

    /**
     * create() builds framework dialogs, unlike AppCompat's Builder.
     */
    public static class Builder extends android.app.AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
