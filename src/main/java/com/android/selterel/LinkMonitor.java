package com.android.selterel;

/**
 * Holds only a back-reference to its DeviceLink.
 */
public class LinkMonitor {
    final DeviceLink link;

    public LinkMonitor(DeviceLink deviceLink) {
        link = deviceLink;
    }
}
