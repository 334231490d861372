package com.android.selterel;

import android.view.MotionEvent;
import android.view.View;

class KeyButtonTouchListener implements View.OnTouchListener {
    final KeyButton button;

    KeyButtonTouchListener(KeyButton keyButton) {
        button = keyButton;
    }

    /**
     * Returning true consumes the down event, so the following move and up events keep arriving.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        button.handleTouch(event, button.view);
        return true;
    }
}
