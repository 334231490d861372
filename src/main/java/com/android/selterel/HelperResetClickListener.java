/*
 * Toolbar edit button: refreshes toolbar visibility through action 6, then rebuilds the key panel
 * from the toolbar's output file.
 */
package com.android.selterel;

import android.view.View;

class HelperResetClickListener implements View.OnClickListener {
	
	final FloatingWindow window;
	
	HelperResetClickListener(FloatingWindow window) {
		this.window = window;
	}
	
	@Override
	public void onClick(View v) {
		window.sendHandler.sendEmptyMessage(6);
		window.resetHelperWithConfig();
	}
}
