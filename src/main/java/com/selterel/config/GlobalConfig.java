/*
 * Holds process-wide static settings with their start values and defines no methods. Several flags
 * and codes are kept as strings starting at "false" or "-1". Most int fields start at -1, except
 * counter and itemCount at 0. All booleans start false except defaultEnabled and autoEnabled.
 */
package com.selterel.config;

public class GlobalConfig {

    public static boolean debugLogEnabled = false;
    public static String lastStatus = "-1";
    public static String optionValue = "false";
    public static String settingValue = "false";
    public static String switchValue = "false";
    public static String lastPackage = "-1";
    public static boolean stopRequested = false;
    public static boolean defaultEnabled = true;
    public static boolean optionEnabled = false;
    public static boolean settingEnabled = false;
    public static boolean switchEnabled = false;
    public static int screenCode = -1;
    public static int statusCode = -1;
    public static int counter = 0;
    public static boolean modeEnabled = false;
    public static boolean paused = false;
    public static boolean autoEnabled = true;
    public static boolean extraEnabled = false;
    public static boolean syncEnabled = false;
    public static boolean soundEnabled = false;
    public static boolean vibrateEnabled = false;

    public static int selectedIndex = -1;
    public static int itemCount = 0;
    public static String valueText = "0";
    public static int startIndex = -1;
    public static int endIndex = -1;
    public static boolean installDriver = false;
    public static int driverState = -1;
}
