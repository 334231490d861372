/*
 * Key handler for the top title that returns true for every event, so no key moves focus away from
 * it. Only the key-up event opens the top menu, so one press opens it once.
 */
package com.game.motionelf.fragment;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.android.selterel.DebugConfig;

class ClassificationTopKeyListener implements View.OnKeyListener {
    final FragmentGameClassification fragment;

    ClassificationTopKeyListener(FragmentGameClassification fragment) {
        this.fragment = fragment;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (DebugConfig.debugLog) {
            Log.e("", "mTVTopTile:" + event);
        }
        if (KeyEvent.ACTION_UP == event.getAction()) {
            this.fragment.openTopMenu();
        }
        return true;
    }
}
