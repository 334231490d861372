package com.game.motionelf.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * Back on the start image hides it; the key goes no further, so the hall does not go back too.
 */
class BackKeyListener implements View.OnKeyListener {

    final ActivitySelterel activity;

    BackKeyListener(ActivitySelterel activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.setBackgroundVisible(false);
        }
        return true;
    }
}
