/*
 * Runs the deferred load posted by X9KeyPanel's file constructor: any message loads positions from
 * configFile, hides the fps, mouse and joystick views, then opens the panel.
 */
package com.android.selterel;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LoadConfigHandler extends Handler {

    final X9KeyPanel panel;

    LoadConfigHandler(X9KeyPanel keyPanel) {
        panel = keyPanel;
    }

    @Override
    public void handleMessage(Message msg) {

        // A panel built without a file ignores the message.
        if (panel.configFile != null) {
            panel.loadConfig(panel.configFile);
            panel.fpsButton.view.setVisibility(View.INVISIBLE);
            panel.mouseButton.view.setVisibility(View.INVISIBLE);
            panel.leftJoystick.view.setVisibility(View.INVISIBLE);
            panel.rightJoystick.view.setVisibility(View.INVISIBLE);
            panel.showPanel();
        }
    }

}
