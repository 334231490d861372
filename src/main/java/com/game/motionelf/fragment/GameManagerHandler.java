package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * The sub-pages' parent handler: what 0 opens the manager menu, what 1 (a Handler) registers the
 * shown sub-page, what 10 (a reply) is passed on to it.
 */
class GameManagerHandler extends Handler {

    final FragmentGameManager fragment;

    GameManagerHandler(FragmentGameManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.openMenu();
                break;
            case 1:
                if (msg.obj instanceof Handler) {
                    fragment.setChildHandler((Handler) msg.obj);
                }
                break;
            case 10:
                if (fragment.childHandler != null) {
                    fragment.childHandler.sendMessage(Message.obtain(msg));
                }
                break;
            default:
                break;
        }
    }
}
