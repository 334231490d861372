package com.android.selterel;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class MouseHandler extends Handler {
    final TouchController link;

    MouseHandler(TouchController deviceLink) {
        link = deviceLink;
    }

    @Override
    public void handleMessage(Message msg) {
        // The 40 ms sleep runs on the handler's thread and delays every message queued behind it.
        try {
            Thread.sleep(40);
        } catch (InterruptedException e) {
            Log.e("MouseHandler", e.toString());
        }
        // The cursor is scaled to 0–255: x 540 on a width of 1080 gives 128, which is sent as byte
        // -128.
        link.sendFrame((short) 3,
                (byte) ((TouchController.touchX * 256) / DebugConfig.screenWidth),
                (byte) ((TouchController.touchY * 256) / DebugConfig.screenHeight),
                (byte) 0x00, (byte) 0x40, (byte) 0x05, (byte) msg.what);
        TouchController.touchPending = false;
    }
}
