package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Message 100 means the manager menu closed: record that, then focus goes back to the packages.
 */
class InstallHandler extends Handler {
    final FragmentGMInstall owner;

    InstallHandler(FragmentGMInstall fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            owner.menuClosed = true;
            owner.focusList(0, false);
        }
    }
}
