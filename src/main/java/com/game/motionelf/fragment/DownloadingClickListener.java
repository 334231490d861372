/*
 * Click listener for the downloading fragment that clears owner.dataLocked and then posts empty
 * message 0 to owner.handler.
 */
package com.game.motionelf.fragment;

import android.view.View;

class DownloadingClickListener implements View.OnClickListener {
        final FragmentGMDownloading owner;

        DownloadingClickListener(FragmentGMDownloading fragment) {
            owner = fragment;
        }

        @Override
        public void onClick(View v) {
            owner.dataLocked = false;
            owner.handler.sendEmptyMessage(0);
        }

    }
