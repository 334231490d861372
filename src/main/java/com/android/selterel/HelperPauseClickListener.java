/*
 * Toolbar icon click, sent as action 14, which makes the service toggle the toolbar indicators.
 */
package com.android.selterel;

import android.view.View;

class HelperPauseClickListener implements View.OnClickListener {
	
	final FloatingWindow window;
	
	HelperPauseClickListener(FloatingWindow window) {
		this.window = window;
	}
	
	@Override
	public void onClick(View v) {
		window.sendHandler.sendEmptyMessage(14);
	}
}
