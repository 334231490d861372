/*
 * Key listener that consumes left-arrow key-down and lets every other event through, including
 * left-arrow key-up. It reads the keyCode argument.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class LeftKeyListener implements View.OnKeyListener {
    final FragmentMainPromotionUp owner;

    LeftKeyListener(FragmentMainPromotionUp fragment) {
        owner = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                return true;
            }
        }
        return false;
    }
}
