/*
 * Updates the panel's hint text for the view-centre drag button: message 0 shows the drag
 * instruction, message 2 clears it, and other codes change nothing.
 */
package com.android.selterel;

import android.os.Handler;
import android.os.Message;

class CameraHintHandler extends Handler{
    final X9KeyPanel panel;

    CameraHintHandler(X9KeyPanel keyPanel) {
        panel = keyPanel;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 0) {
            panel.hintText.setText("把这个组件拖到游戏的视角中心位置，即可控制射击类游戏的视角");
        } else if (msg.what == 2) {
            panel.hintText.setText("");
        }
    }
}
