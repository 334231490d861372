package com.game.motionelf.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.game.motionelf.downloader.DownloaderBinder;

/**
 * Hands the bound download service to the hall, and takes it back when the binding is lost.
 */
class DownloadServiceConnection implements ServiceConnection {

    final ActivitySelterel activity;

    DownloadServiceConnection(ActivitySelterel activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.downloadService = ((DownloaderBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.downloadService = null;
    }
}
