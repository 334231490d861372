package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Message 100 means the manager menu closed: record that, then focus goes back to the downloads.
 */
class DownloadingHandler extends Handler {
    final FragmentGMDownloading owner;

    DownloadingHandler(FragmentGMDownloading fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            owner.dataLocked = true;
            owner.focusAbove();
        }
    }
}
