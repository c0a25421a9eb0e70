package androidx.core.content;

import android.content.Context;

/**
 * Stand-in for AndroidX Core's ContextCompat.
 */
public class ContextCompat {

    public static int getColor(Context context, int colorRes) {
        // Needs API 23, unlike AndroidX.
        return context.getColor(colorRes);
    }
}
