package androidx.fragment.app;

/**
 * Stand-in for AndroidX's Fragment: the framework Fragment, whose members the code calls by the
 * same names.
 */
public class Fragment extends android.app.Fragment {
}
