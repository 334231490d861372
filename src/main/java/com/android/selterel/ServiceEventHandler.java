/*
 * Passes each message's what to dispatchToolbarAction, so toolbar actions run on the main thread.
 */
package com.android.selterel;

import android.os.Handler;
import android.os.Message;

class ServiceEventHandler extends Handler{
	
	final FloatingWindow window;
	
	ServiceEventHandler(FloatingWindow window) {
		super();
		this.window = window;
	}
    @Override
    public void handleMessage(Message msg) {
    	window.dispatchToolbarAction(msg.what);
    }
}
