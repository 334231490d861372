package com.game.motionelf.activity;

import android.os.Handler;
import android.os.Message;

/**
 * what 1..7 opens that page with msg.obj as its data.
 */
class MainHandler extends Handler {
    final ActivitySelterel activity;

    MainHandler(ActivitySelterel activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what >= 1 && msg.what <= 7) {
            activity.switchFragment(msg.what, msg.obj);
        }
    }
}
