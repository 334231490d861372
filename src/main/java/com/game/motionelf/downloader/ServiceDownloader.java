package com.game.motionelf.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.game.motionelf.manager.EventReporter;

/**
 * Runs the downloads, one worker thread each, and reports their end codes to the hall on the main
 * thread. It is bound by the hall and offers itself to the download manager while it lives.
 */
public class ServiceDownloader extends Service {

    private final IBinder binder = new DownloaderBinder(this);

    private Handler callbackHandler = null;

    @Override
    public void onCreate() {
        super.onCreate();
        callbackHandler = new DownloadMessageHandler();
        EventReporter.getInstance().setService(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        EventReporter.getInstance().setService(null);
        super.onDestroy();
    }

    public void start(DownloadTask task) {
        task.state = DownloadTask.RUNNING;
        task.session++;
        new Thread(new DownloadRunnable(this, task, task.session), "DOWNLOAD_" + task.id).start();
    }

    void sendCode(int what, String taskId) {
        Message msg = callbackHandler.obtainMessage(what, taskId);
        msg.sendToTarget();
    }
}
