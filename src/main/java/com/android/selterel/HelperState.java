package com.android.selterel;

/**
 * Helper state read by the service: text shown when the help hides itself and how many keys are
 * held.
 */
public class HelperState {
    public static String pendingText = "";
    public static int pressedCount = 0;
}
