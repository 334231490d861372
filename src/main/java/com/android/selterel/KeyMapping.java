package com.android.selterel;

/**
 * One record of a mapping file: key code, device, event type, position in 1280x720 layout units
 * and label.
 */
public class KeyMapping {
    public int keyCode;
    public int deviceType;
    public boolean visible = true;
    public int eventType;
    public float x;
    public float y;
    public String label;
}
