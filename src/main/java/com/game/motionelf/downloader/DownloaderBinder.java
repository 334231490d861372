/*
 * Lets a client that binds ServiceDownloader reach the service object through getService and call
 * it directly.
 */
package com.game.motionelf.downloader;

import android.os.Binder;

/**
 * What binding ServiceDownloader hands back.
 */
public class DownloaderBinder extends Binder {

    final ServiceDownloader service;

    DownloaderBinder(ServiceDownloader service) {
        this.service = service;
    }

    public ServiceDownloader getService() {
        return service;
    }
}
