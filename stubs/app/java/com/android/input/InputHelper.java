/*
 * Stand-in for the gamepad input SDK (outside code that cannot be had): it keeps the listener and
 * hands it the connection changes and data reports a caller (a test or the start) gives it.
 */
package com.android.input;

import android.content.Context;

import com.android.gamepad.DataListener;

public class InputHelper {
    final DataListener listener;

    public InputHelper(Context context, DataListener listener) {
        this.listener = listener;
    }

    public void deliverConnection(boolean connected) {
        listener.onConnectionChanged(connected);
    }

    public void deliverData(byte[] data) {
        listener.onDataReceived(data);
    }
}
