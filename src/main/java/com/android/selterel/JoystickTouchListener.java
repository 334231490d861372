package com.android.selterel;

import android.view.MotionEvent;
import android.view.View;

class JoystickTouchListener implements View.OnTouchListener {
    final JoystickView joystick;

    JoystickTouchListener(JoystickView joystickView) {
        joystick = joystickView;
    }

    /**
     * Consumes every event so the joystick sees the full down, move and up sequence.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        joystick.handleTouch(event, joystick.view);
        return true;
    }
}
