package com.android.selterel;

/**
 * Scale from the 1280x720 layout units of KeyMapping.x/y to screen pixels.
 */
public class ScreenInfo {
    public static float scaleX = 1.0f;
    public static float scaleY = 1.0f;
}
