/*
 * Turns RecyclerView touches into item tap and long-press callbacks. Every event over a child is
 * fed to a GestureDetector backed by ItemGestureListener, and a detected tap is reported here as
 * onItemClick. Long presses are reported by ItemGestureListener itself through the same
 * OnItemClickListener.
 */
package com.elrivo.fastappmanager.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemClickLongPressListener implements RecyclerView.OnItemTouchListener {

    private OnItemClickListener listener;
    private GestureDetector gestureDetector;

    public ItemClickLongPressListener(Context context, final RecyclerView recyclerView, OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
        gestureDetector = new GestureDetector(context, new ItemGestureListener(this, recyclerView, onItemClickListener));
    }

    /**
     * Stays empty because onInterceptTouchEvent never returns true, so RecyclerView never routes
     * events here.
     */
    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        View childView = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (childView != null && listener != null) {
            if (gestureDetector.onTouchEvent(event)) {
                listener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
            }
        }
        // Returning false leaves the touch stream with RecyclerView and its children, so scrolling
        // and child clicks keep working.
        return false;
    }


    public interface OnItemClickListener {

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
