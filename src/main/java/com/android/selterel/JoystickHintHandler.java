/*
 * Updates the panel's hint text for both joystick views: message 0 explains dragging them onto the
 * virtual sticks, message 1 explains tapping to scale the radius, and message 2 clears it.
 */
package com.android.selterel;

import android.os.Handler;
import android.os.Message;

class JoystickHintHandler extends Handler{
    final X9KeyPanel panel;

    JoystickHintHandler(X9KeyPanel keyPanel) {
        panel = keyPanel;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 0) {
            panel.hintText.setText("把这两个标准的摇杆组件，拖到屏幕上相应的虚拟键位即可");
        } else if (msg.what == 1) {
            panel.hintText.setText("在摇杆上点击进行摇杆半径的缩放");
        } else if (msg.what == 2) {
            panel.hintText.setText("");
        }
    }

}
