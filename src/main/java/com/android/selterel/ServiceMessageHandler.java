/*
 * Passes each message's what to dispatchAction, which handles the toolbar button ids 4, 6, 12 and
 * 14.
 */
package com.android.selterel;

import android.os.Handler;
import android.os.Message;

class ServiceMessageHandler extends Handler {
	
	final FloatingWindow window;
	
	ServiceMessageHandler(FloatingWindow window) {
		super();
		this.window = window;
	}

	@Override
	public void handleMessage(Message msg) {
		window.dispatchAction(msg.what);
	}
}
