/*
 * Launches the app activity for any message, pausing the touch controller first through launchApp.
 */
package com.android.selterel;

import android.os.Handler;
import android.os.Message;

class LaunchHandler extends Handler{
	
	final FloatingWindow window;
	
	LaunchHandler(FloatingWindow window) {
		super();
		this.window = window;
	}
	
    @Override
    public void handleMessage(Message msg) {
        window.launchApp();
    }
}
