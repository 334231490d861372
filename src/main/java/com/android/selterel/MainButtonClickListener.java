/*
 * Clicking the floating main button asks the toolbar to refresh its visibility and logs the click.
 */
package com.android.selterel;

import android.util.Log;
import android.view.View;

class MainButtonClickListener implements View.OnClickListener{
	
	final FloatingWindow window;
	
	MainButtonClickListener(FloatingWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		Log.e("", "createMainButton Click ");
		window.toolbar.refreshVisibility();
	}
}
