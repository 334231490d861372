/*
 * Key listener that consumes right-arrow key-down and lets every other event through, including
 * right-arrow key-up. It reads the keyCode argument.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class RightKeyListener implements View.OnKeyListener {
    final FragmentMainPromotionUp owner;

    RightKeyListener(FragmentMainPromotionUp fragment) {
        owner = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return true;
            }
        }

        return false;
    }
}
