/*
 * Started service that keeps a small note view floating over other apps until the service is
 * stopped. onCreate inflates the layout and adds it to the window manager as a non-focusable
 * overlay near the bottom centre. It wires the close button to StickyCloseListener and a text view
 * to StickyDragListener, and both reach back into the windowManager and noteView fields. onDestroy
 * removes the view again.
 */
package com.elrivo.fastappmanager.dialog;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivo.fastappmanager.R;

public class StickyNoteView extends Service {
    WindowManager windowManager;
    View noteView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        noteView = LayoutInflater.from(this).inflate(R.layout.sticky_note_view, null);

        int layoutType;

        // API 26 and later require TYPE_APPLICATION_OVERLAY for windows drawn over other apps;
        // older releases use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            layoutType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutType = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // FLAG_NOT_FOCUSABLE leaves key input with the app underneath, while touches on the note
        // itself still reach it.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                layoutType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        // The drag listener later overwrites x and y in this same params object.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        params.x = 0;
        params.y = 100;



        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(noteView, params);

        ImageView close = noteView.findViewById(R.id.close_btn);
        close.setOnClickListener(new StickyCloseListener(this));

        TextView textView = noteView.findViewById(R.id.chat_head_profile_iv);
        textView.setOnTouchListener(new StickyDragListener(this, params));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (noteView != null) windowManager.removeView(noteView);
    }

}
