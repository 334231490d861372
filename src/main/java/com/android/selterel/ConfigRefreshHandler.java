package com.android.selterel;

import android.os.Handler;
import android.os.Message;

/**
 * Relays every incoming message, whatever its code, to the window's config handler as message 1.
 */
class ConfigRefreshHandler extends Handler {
    final FloatingWindow window;

    ConfigRefreshHandler(FloatingWindow fw) { window = fw; }

    @Override
    public void handleMessage(Message msg) {
        window.configHandler.sendEmptyMessage(1);
    }
}
