package com.game.motionelf.activity;

import android.os.Bundle;
import android.os.Message;

/**
 * Opens the detail page (what 2) of the game a launch intent named. While the hall is not in
 * front it tries again after the same delay; a negative id opens nothing.
 */
class ShowGameRunnable implements Runnable {

    final ActivitySelterel activity;
    final int gameid;
    final long delay;

    ShowGameRunnable(ActivitySelterel activity, int gameid, long delay) {
        this.activity = activity;
        this.gameid = gameid;
        this.delay = delay;
    }

    @Override
    public void run() {
        if (gameid < 0 || ActivitySelterel.getInstance() != activity) {
            return;
        }
        if (!activity.resumed) {
            ActivitySelterel.showFragmentDelayed(activity, gameid, delay);
            return;
        }
        Bundle data = new Bundle();
        data.putInt("gameid", gameid);
        Message msg = new Message();
        msg.what = 2;
        msg.obj = data;
        activity.mainHandler.sendMessage(msg);
    }
}
