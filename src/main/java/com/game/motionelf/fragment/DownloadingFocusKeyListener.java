/*
 * Key listener for the downloading fragment that consumes every key event. On each key-up it
 * clears dataLocked and posts empty message 0 to the owner's handler.
 */
package com.game.motionelf.fragment;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.android.selterel.DebugConfig;

class DownloadingFocusKeyListener implements View.OnKeyListener {
        final FragmentGMDownloading owner;

        DownloadingFocusKeyListener(FragmentGMDownloading fragment) {
            owner = fragment;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            if (DebugConfig.debugLog) {
                Log.e("", "mTVTopTile:" + event);
            }
            if (event.getAction() == KeyEvent.ACTION_UP) {
                owner.dataLocked = false;
                owner.handler.sendEmptyMessage(0);
            }
            // Returning true for both down and up keeps every key away from the view's default
            // handling.
            return true;
        }
    }
