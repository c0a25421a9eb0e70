/*
 * Touch handler that lets the user drag the floating note window. On press it saves the window's
 * offset and the finger's raw screen point. On each move it sets the offset to that saved start
 * plus the distance the finger has travelled, and pushes it to the window manager. It edits the
 * same LayoutParams object StickyNoteView added the view with, so the window keeps the new
 * position.
 */
package com.elrivo.fastappmanager.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

class StickyDragListener implements View.OnTouchListener {
    final StickyNoteView service;
    final WindowManager.LayoutParams params;

    private int initialX;
    private int initialY;
    private float touchX;
    private float touchY;
    private int lastAction;


    StickyDragListener(StickyNoteView service, WindowManager.LayoutParams params) {
        this.service = service;
        this.params = params;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:


                initialX = params.x;

                initialY = params.y;

                touchX = event.getRawX();
                touchY = event.getRawY();


                break;
            case MotionEvent.ACTION_UP:

                if (lastAction == MotionEvent.ACTION_DOWN) {
                }
                break;
            // Example: window at (0, 100), press at raw (200, 900), move to (260, 850) gives x = 0
            // + 60 = 60 and y = 100 - 50 = 50.
            case MotionEvent.ACTION_MOVE:

                //Calculate the X and Y coordinates of the view.
                params.x = initialX + (int) (event.getRawX() - touchX);
                params.y = initialY + (int) (event.getRawY() - touchY);

                //Update the layout with new X & Y coordinate
                service.windowManager.updateViewLayout(service.noteView, params);

                break;
            default:
                return false;
        }
        lastAction = event.getAction();
        // Consuming the down event is what makes the view receive the move events that follow it.
        return true;


    }
}
