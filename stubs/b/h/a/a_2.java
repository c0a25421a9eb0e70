package b.h.a;

import android.content.Context;

/**
 * Stand-in for AndroidX Core's ContextCompat.
 */
public class a_2 {

    /** getColor. */
    public static int a(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
