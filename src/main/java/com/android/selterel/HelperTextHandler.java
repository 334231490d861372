/*
 * Sets the key panel hint: what 0 shows the drag instruction, what 2 clears it, and any other
 * value does nothing.
 */
package com.android.selterel;

import android.os.Handler;
import android.os.Message;

class HelperTextHandler extends Handler{
	
	final X9KeyPanel panel;
	
	HelperTextHandler(X9KeyPanel keyPanel) {
		super();
		panel = keyPanel;
	}
	
    @Override
    public void handleMessage(Message msg) {
    	if(msg.what == 0) {
    		panel.hintText.setText("把这些按键组件，拖到屏幕上相应的虚拟键位即可");
    	}
    	else if(msg.what == 2) {
    		panel.hintText.setText("");
    	}
	}
}
