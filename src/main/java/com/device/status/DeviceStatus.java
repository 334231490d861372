package com.device.status;

/**
 * Gamepad connection state shared by the hall screens: 1 while the X9 gamepad is connected,
 * 0 otherwise.
 */
public class DeviceStatus {

    public static int connectState = 0;
}
