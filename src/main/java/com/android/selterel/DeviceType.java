/*
 * Device kinds stored on each KeyMapping: X9 motion gamepad, M3 touch remote.
 */
package com.android.selterel;

public class DeviceType {
    public static final int X9 = 1;
    public static final int M3 = 2;
}
