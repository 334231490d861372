package com.game.motionelf.state;

/**
 * Flags that refreshDownloadState consumes on the TIMER_LOCALINFO thread.
 */
public class AppFlags {
    public static volatile boolean refreshPending = false;
    public static volatile boolean reloadPending = false;
}
