/*
 * Reports single taps on RecyclerView items through OnItemTapListener, using a GestureDetector
 * with a SingleTapListener to decide which events count as a tap. It never consumes touches, so
 * scrolling is unaffected.
 */
package com.elrivo.fastappmanager.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemClickTouchListener implements RecyclerView.OnItemTouchListener {

    private ItemClickTouchListener.OnItemTapListener listener;
    private GestureDetector gestureDetector;

    public ItemClickTouchListener(Context context, ItemClickTouchListener.OnItemTapListener onItemClickListener) {
        listener = onItemClickListener;
        gestureDetector = new GestureDetector(context, new SingleTapListener(this));
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // Events that land between or outside children are never passed to the detector.
        View childView = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (childView != null && listener != null) {
            if (gestureDetector.onTouchEvent(event)) {
                // The adapter position can be RecyclerView.NO_POSITION if the child is not bound
                // to an adapter item at that moment.
                listener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
            }
        }
        return false;
    }


    public interface OnItemTapListener {
        void onItemClick(View view, int position);
    }
}
