package androidx.recyclerview.widget;

/**
 * Stand-in for AndroidX's DefaultItemAnimator; the GridView behind the RecyclerView stand-in does
 * not animate.
 */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
