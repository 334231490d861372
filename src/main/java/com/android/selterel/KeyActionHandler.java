package com.android.selterel;

import android.os.Handler;
import android.os.Message;

class KeyActionHandler extends Handler {
    final TouchController link;

    KeyActionHandler(TouchController deviceLink) {
        link = deviceLink;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any arg1 other than 0, 1 or 2 is ignored.
        if (msg.arg1 == 0) {
            link.sendCommand((byte) 0x05, (byte) 0x10, (byte) 0x01, (byte) 0x00, (byte) 0x01, (byte) 0x00);
        } else if (msg.arg1 == 1) {
            // The button packet goes first, then the mode command. When toggled is set, the
            // command's fifth byte is 0 instead of 1.
            link.sendButton(KeyHelper.keyIndex);
            if (KeyHelper.toggled) {
                link.sendCommand((byte) 0x05, (byte) 0x10, KeyHelper.mode, (byte) 0x00, (byte) 0x00, KeyHelper.value);
            } else {
                link.sendCommand((byte) 0x05, (byte) 0x10, KeyHelper.mode, (byte) 0x00, (byte) 0x01, KeyHelper.value);
            }
        } else if (msg.arg1 == 2) {
            link.sendPacket((byte) 0x20, (byte) 0x01, (byte) 0x00);
        }
    }
}
