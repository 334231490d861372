package com.android.selterel;

/**
 * Help text of the loaded mapping; never null.
 */
public class HelpInfo {
    public static String message = "";
}
