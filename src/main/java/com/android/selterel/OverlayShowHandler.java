package com.android.selterel;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class OverlayShowHandler extends Handler {
    final FloatingWindow window;

    OverlayShowHandler(FloatingWindow fw) { window = fw; }

    /**
     * Re-enables the overlay and clears busy before storing msg.what as the pending code for later
     * use.
     */
    @Override
    public void handleMessage(Message msg) {
        window.overlayLayout.setEnabled(true);
        window.overlayLayout.setVisibility(View.VISIBLE);
        window.overlayTimeout = 2;
        TouchController.touchPending = false;
        TouchController.touchMessage = msg.what;
        // Frame type 9 becomes header byte 0xb9 inside sendFrame.
        FloatingWindow.touchController.sendFrame((short) 9, (byte) 1, (byte) 0, (byte) 0, (byte) 0, (byte) 0xf, (byte) 0xff);
    }
}
