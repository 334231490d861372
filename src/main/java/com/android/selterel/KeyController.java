package com.android.selterel;

import android.content.Context;

/**
 * Second route for key commands: TouchController.sendCommand takes it when
 * DebugConfig.useKeyController() is set. Each packet goes to the driver link.
 */
public class KeyController {

    public KeyController(Context context) {
    }

    public void send(byte[] packet) {
        if (TouchController.instance != null) {
            TouchController.instance.writePacket(packet);
        }
    }
}
