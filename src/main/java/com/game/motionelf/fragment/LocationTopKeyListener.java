package com.game.motionelf.fragment;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.android.selterel.DebugConfig;

   /**
    * Key handler for the top title that returns true for every event, so focus never leaves it by
    * key. On key up it clears topMenuClosed and sends message 0 to topMenuHandler.
    */
   class LocationTopKeyListener implements View.OnKeyListener {
    final FragmentGMLocation fragment;

    LocationTopKeyListener(FragmentGMLocation fragment) {
        this.fragment = fragment;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (DebugConfig.debugLog) {
            Log.e("", "mTVTopTile:" + event);
        }
        if (KeyEvent.ACTION_UP == event.getAction()) {
            this.fragment.topMenuClosed = false;
            this.fragment.topMenuHandler.sendEmptyMessage(0);
        }
        return true;
    }
}
