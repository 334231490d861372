/*
 * Toolbar home button, sent as action 4, which relaunches the app activity when the toolbar help
 * is shown.
 */
package com.android.selterel;

import android.view.View;

class HelperStopClickListener implements View.OnClickListener {
	
	final FloatingWindow window;
	
	HelperStopClickListener(FloatingWindow window) {
		this.window = window;
	}
	
	@Override
	public void onClick(View v) {
		window.sendHandler.sendEmptyMessage(4);
	}
}
