package com.game.motionelf.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Events of the gamepad service: the driver's state has changed, so check whether it needs an
 * update.
 */
class GamepadReceiver extends BroadcastReceiver {

    final ActivitySelterel activity;

    GamepadReceiver(ActivitySelterel activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.promptDriverUpdate();
    }
}
