/*
 * Receives the service's text broadcast and shows its text extra on the main button; a missing
 * extra or a main button not yet built is ignored.
 */
package com.android.selterel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ServiceTextReceiver extends BroadcastReceiver {
	
	final FloatingWindow window;
	
	ServiceTextReceiver(FloatingWindow window) {
		super();
		this.window = window;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String s = intent.getStringExtra("text");
		if(s != null && window.mainButton != null) {
        	window.mainButton.showText(s);
		}
	}
}
