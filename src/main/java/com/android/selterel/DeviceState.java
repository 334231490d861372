package com.android.selterel;

/**
 * Connected devices and input modes. Written only by DebugConfig's callbacks (deviceId also by
 * FloatingWindow when no device type is stored).
 */
public class DeviceState {
    public static int deviceId = 0;
    public static boolean motionMode = false;
    public static boolean touchMode = false;
    public static boolean sensorMode = false;
    public static boolean mouseMode = false;
    public static boolean keyboardMode = false;
}
