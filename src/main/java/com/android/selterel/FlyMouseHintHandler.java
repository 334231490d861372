/*
 * Updates the panel's hint text for the mouse icon button: message 0 explains dragging it onto the
 * screen, message 2 clears the text, and other codes do nothing.
 */
package com.android.selterel;

import android.os.Handler;
import android.os.Message;

class FlyMouseHintHandler extends Handler{
    final X9KeyPanel panel;

    FlyMouseHintHandler(X9KeyPanel keyPanel) {
        panel = keyPanel;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 0) {
            panel.hintText.setText("如黑武士X9手柄的飞鼠功能在游戏中无反应，请把这个飞鼠图标，拖到屏幕上 (任意位置，不影响游戏即可)");
        } else if (msg.what == 2) {
            panel.hintText.setText("");
        }
    }
}
