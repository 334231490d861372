/*
 * Toggles the toolbar indicators for any message it receives, whatever its what value.
 */
package com.android.selterel;

import android.os.Handler;
import android.os.Message;

class ToolbarHandler extends Handler{
	
	final FloatingWindow window;
	
	ToolbarHandler(FloatingWindow window) {
		super();
		this.window = window;
	}
	
	@Override
	public void handleMessage(Message msg) {
		window.toolbar.toggleIndicators();
    }
}
