package com.android.selterel;

/**
 * Holds only a back-reference to its TouchController.
 */
public class LinkMonitor {
    final TouchController link;

    public LinkMonitor(TouchController deviceLink) {
        link = deviceLink;
    }
}
