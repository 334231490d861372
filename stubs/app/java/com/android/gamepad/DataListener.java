/*
 * Stand-in for the gamepad input SDK's listener type (outside code that cannot be had). Its
 * callers implement these two callbacks.
 */
package com.android.gamepad;

public interface DataListener {
    void onConnectionChanged(boolean connected);

    void onDataReceived(byte[] data);
}
