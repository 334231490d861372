/*
 * Turns messages into toasts on the main thread by handing each message's text to the owning
 * UiManager.
 */
package com.game.motionelf.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * msg.obj is the text to show.
 */
class ToastHandler extends Handler {

    final UiManager owner;

    ToastHandler(UiManager owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message with a null obj is dropped and no toast is shown.
        if (msg.obj != null) {
            owner.showToast(msg.obj.toString());
        }
    }
}
