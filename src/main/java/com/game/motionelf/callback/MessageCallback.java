package com.game.motionelf.callback;

import android.os.Message;

/**
 * Receives the download side's status messages (what = status code, obj = task id or text).
 */
public interface MessageCallback {

    void handleMessage(Message msg);
}
