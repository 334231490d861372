/*
 * Shows the confirm dialog described by the bundle a posted message carries.
 */
package com.game.motionelf.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows the confirm dialog its message's bundle describes.
 */
class DialogHandler extends Handler {

    final UiManager owner;

    DialogHandler(UiManager owner) {
        // Being bound to the main looper makes showDialog run on the UI thread, whatever thread
        // sent the message.
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.showDialog(msg.getData());
    }
}
