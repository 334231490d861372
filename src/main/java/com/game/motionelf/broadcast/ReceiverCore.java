package com.game.motionelf.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The hall's core receiver. The hall creates it but registers it for no action, so it receives
 * nothing.
 */
public class ReceiverCore extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
