package com.android.selterel;

import java.io.IOException;

/**
 * The gpad config files (files/gpad/vid_x_pid_y.cfg) hold their lines encrypted, and the project
 * ships no way to read them, so there is no decoder here: decrypt always fails, and
 * UsbGamepadHost.loadConfigFile returns false as it does on a bad file. Slot 3 (configured
 * generic HID gamepads) therefore stays unclaimed.
 */
class ConfigCipher {

    static String decrypt(String cipherLine, String key) throws IOException {
        throw new IOException("encrypted gpad config: no decoder");
    }
}
