package com.game.motionelf.downloader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.callback.MessageCallback;
import com.game.motionelf.manager.EventReporter;

/**
 * Hands a worker's end code to the hall (its MessageCallback) and refreshes the manager pages.
 */
class DownloadMessageHandler extends Handler {

    DownloadMessageHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        MessageCallback callback = ActivitySelterel.getInstance();
        if (callback != null) {
            callback.handleMessage(msg);
        }
        EventReporter.getInstance().saveTasks();
        EventReporter.getInstance().refreshUi();
    }
}
