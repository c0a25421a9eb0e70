package androidx.core.graphics.drawable;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for AndroidX Core's DrawableCompat.
 */
public class a_2 {

    /** setTint. */
    public static void b(Drawable drawable, int color) {
        drawable.setTint(color);
    }
}
