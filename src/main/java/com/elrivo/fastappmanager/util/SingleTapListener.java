/*
 * Gesture callback that returns true for every completed single tap, so a GestureDetector built
 * with it reports the tap as handled from onTouchEvent.
 */
package com.elrivo.fastappmanager.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
    final ItemClickTouchListener clickListener;

    SingleTapListener(ItemClickTouchListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return true;
    }
}
