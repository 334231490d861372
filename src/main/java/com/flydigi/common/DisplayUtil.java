package com.flydigi.common;

import android.util.DisplayMetrics;

/**
 * Keeps the screen size the hall measured at start.
 */
public class DisplayUtil {

    public static int screenWidth = 0;
    public static int screenHeight = 0;

    public static void init(DisplayMetrics metrics) {
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
