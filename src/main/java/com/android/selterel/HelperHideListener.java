/*
 * Click handler that shows the key panel again by calling showPanel.
 */
package com.android.selterel;

import android.view.View;

class HelperHideListener implements View.OnClickListener{

	final X9KeyPanel panel;
	
	HelperHideListener(X9KeyPanel keyPanel) {
		panel = keyPanel;
	}
	
    @Override
    public void onClick(View v) {
    	panel.showPanel();
    }
}
