package com.android.selterel;

/**
 * Poll mode a new UsbGamepadHost starts with.
 */
class PollMode {
    static int defaultMode = 0;
}
