/*
 * Click handler for the note's close button: it stops the owning service, whose onDestroy then
 * takes the floating view off the screen.
 */
package com.elrivo.fastappmanager.dialog;

import android.view.View;

class StickyCloseListener implements View.OnClickListener {
    final StickyNoteView service;

    StickyCloseListener(StickyNoteView service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {

        service.stopSelf();
    }
}
