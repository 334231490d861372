package com.game.motionelf.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Every top-level page's mainHandler. what 1 carries the page's Handler, which then receives the
 * replies (what 10).
 */
class FragmentHandler extends Handler {
    final ActivitySelterel activity;

    FragmentHandler(ActivitySelterel activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && msg.obj instanceof Handler) {
            activity.registerHandler((Handler) msg.obj);
        }
    }
}
