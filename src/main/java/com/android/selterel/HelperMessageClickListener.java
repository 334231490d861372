/*
 * Toolbar close button click, sent to the service as action 6, which refreshes toolbar visibility.
 */
package com.android.selterel;

import android.view.View;

class HelperMessageClickListener implements View.OnClickListener {
	
	final FloatingWindow window;
	
	HelperMessageClickListener(FloatingWindow window) {
		this.window = window;
	}
	
	@Override
	public void onClick(View v) {
		window.sendHandler.sendEmptyMessage(6);
	}
}
