/*
 * Handler that routes messages to the activity's settingsStore. For each what code from 1 to 8 it
 * calls update with that same code and the message's obj cast to String. It runs on whatever
 * looper it is given, which for MessageHub's worker is a background HandlerThread, so updates from
 * that path happen off the main thread. Codes outside 1 to 8 fall through the switch and are
 * dropped.
 */
package com.game.motionelf.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MessageHandler extends Handler{
    final MessageHub hub;
    MessageHandler(MessageHub hub, Looper looper){
        super(looper);
        this.hub = hub;
    }

    /**
     * The form ActivitySelterel keeps as messageHandler: on the main looper, storing what 5 and
     * 6 in their slots.
     */
    MessageHandler(ActivitySelterel activity){
        this(new MessageHub(activity), Looper.getMainLooper());
    }
    
    @Override
    public void handleMessage(Message msg) {

        // In every handled case obj must be a String or null, or the cast throws
        // ClassCastException.
        switch (msg.what) {

            case 1:
            {
                hub.activity.settingsStore.update(1,(String)msg.obj);
                break;
            }

            case 2:
            {
                hub.activity.settingsStore.update(2,(String)msg.obj);
                break;
            }

            case 3:
            {
                hub.activity.settingsStore.update(3,(String)msg.obj);
                break;
            }

            case 4:
            {
                hub.activity.settingsStore.update(4,(String)msg.obj);
                break;
            }
            case 5:
            {
                hub.activity.settingsStore.update(5,(String)msg.obj);
                break;
            }
            case 6:
            {
                hub.activity.settingsStore.update(6,(String)msg.obj);
                break;
            }
            case 7:
            {
                hub.activity.settingsStore.update(7,(String)msg.obj);
                break;
            }
            case 8:
            {
                hub.activity.settingsStore.update(8,(String)msg.obj);
                break;
            }
            
        }
    }
}
