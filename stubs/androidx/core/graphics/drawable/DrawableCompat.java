package androidx.core.graphics.drawable;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for AndroidX Core's DrawableCompat.
 */
public class DrawableCompat {

    public static void setTint(Drawable drawable, int color) {
        // Needs API 21, unlike AndroidX.
        drawable.setTint(color);
    }
}
