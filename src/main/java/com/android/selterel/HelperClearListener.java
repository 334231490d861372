/*
 * Clears the key panel's hint, hides its icon and shows a fixed feedback message through the
 * running service.
 */
package com.android.selterel;

import android.view.View;

class HelperClearListener implements View.OnClickListener {
	
	final X9KeyPanel panel;
	
	HelperClearListener(X9KeyPanel keyPanel) {
		panel = keyPanel;
	}
	
    @Override
    public void onClick(View v) {
    	panel.hintText.setText("");
    	panel.hideIcon();
    	FloatingWindow.instance.showMessage("此功能仅为初级简易版本，如果不好用，欢迎您通过QQ群123456789或者贴吧给我们反馈");
    }
}
