/*
 * Click handler that hides the key panel by calling hidePanel.
 */
package com.android.selterel;

import android.view.View;

class HelperRefreshListener implements View.OnClickListener {

	final X9KeyPanel panel;
	
	HelperRefreshListener(X9KeyPanel keyPanel) {
		panel = keyPanel;
	}
	
	@Override
	public void onClick(View v) {
		panel.hidePanel();
	}
}
