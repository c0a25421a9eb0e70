package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for AndroidX AppCompat's AlertDialog; its builder is the framework AlertDialog.Builder.
 */
public class l {

    private l() {
    }

    public static class a extends AlertDialog.Builder {

        public a(Context context) {
            super(context);
        }

        /** setTitle. */
        public a b(CharSequence title) {
            setTitle(title);
            return this;
        }

        /** setItems. */
        public a a(CharSequence[] items, DialogInterface.OnClickListener listener) {
            setItems(items, listener);
            return this;
        }

        /** create. */
        public AlertDialog a() {
            return create();
        }
    }
}
