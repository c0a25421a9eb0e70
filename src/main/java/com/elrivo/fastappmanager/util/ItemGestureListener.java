/*
 * Gesture callbacks for ItemClickLongPressListener. They claim tap-ups so the detector signals a
 * tap, and on a long press they look up the item under the finger and call onItemLongClick.
 */
package com.elrivo.fastappmanager.util;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ItemClickLongPressListener outer;
    final RecyclerView recyclerView;
    final ItemClickLongPressListener.OnItemClickListener listener;

    ItemGestureListener(ItemClickLongPressListener outerListener, RecyclerView itemRecyclerView, ItemClickLongPressListener.OnItemClickListener itemClickListener) {
        outer = outerListener;
        recyclerView = itemRecyclerView;
        listener = itemClickListener;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        View childView = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if ((childView != null) && (listener != null)) {
            listener.onItemLongClick(childView, recyclerView.getChildAdapterPosition(childView));
        }
    }

    /**
     * Returning true makes GestureDetector.onTouchEvent return true for the up event of a tap,
     * which triggers onItemClick in ItemClickLongPressListener.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return true;
    }
}
