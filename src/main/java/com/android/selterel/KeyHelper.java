package com.android.selterel;

/**
 * Key state read by KeyActionHandler on a key release: the button index (only 0-3 send a
 * button packet), whether the key is toggled, and the mode and value of the mode command.
 */
class KeyHelper {
    static byte keyIndex = 0;
    static boolean toggled = false;
    static byte mode = 0;
    static byte value = 0;
}
