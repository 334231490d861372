/*
 * Keeps a WindowManager in a static field, which stays null until init is called.
 */
package com.android.selterel.common;

import android.view.WindowManager;

/**
 * Holds the service's window manager.
 */
public class WindowHelper {
    public static WindowManager windowManager;

    public static void init(WindowManager wm) {
        windowManager = wm;
    }
}
