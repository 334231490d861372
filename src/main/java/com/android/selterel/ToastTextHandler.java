/*
 * Shows the text posted by showToast on the main button, and skips it when the button does not
 * exist yet.
 */
package com.android.selterel;

import android.os.Handler;
import android.os.Message;

class ToastTextHandler extends Handler{
	
	final FloatingWindow window;
	
	ToastTextHandler(FloatingWindow window) {
		super();
		this.window = window;
	}

	@Override
	public void handleMessage(Message msg) {
		String message = (String)msg.obj;
		if(window.mainButton != null) {
			window.mainButton.showText(message);
		}
    }
}
