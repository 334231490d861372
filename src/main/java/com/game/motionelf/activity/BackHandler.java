/*
 * Lets callers post a back step to ActivitySelterel. popFragment then runs on the thread whose
 * Looper created this handler, and any other what value is ignored.
 */
package com.game.motionelf.activity;

import android.os.Handler;
import android.os.Message;

/**
 * what 0 goes back one page.
 */
class BackHandler extends Handler {
    final ActivitySelterel activity;

    BackHandler(ActivitySelterel activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.popFragment();
        }
    }
}
