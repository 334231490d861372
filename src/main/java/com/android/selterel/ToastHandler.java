package com.android.selterel;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Lets callers on any thread show msg.obj as a toast on this handler's thread.
 */
class ToastHandler extends Handler{
	
	final FloatingWindow window;
	
	ToastHandler(FloatingWindow window) {
		super();
		this.window = window;
	}
	
	@Override
	public void handleMessage(Message msg) {
        String message = (String)msg.obj;
        Toast.makeText(window, message, Toast.LENGTH_LONG).show();
    }
}
