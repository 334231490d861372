/*
 * Saves the key panel's config and hides its icon. It then asks ConfigUpdateHandler with what 1 to
 * rewrite the foreground config and shows a fixed feedback message.
 */
package com.android.selterel;

import android.view.View;

class HelperStartListener implements View.OnClickListener{
	
	final X9KeyPanel panel;
	
	HelperStartListener(X9KeyPanel keyPanel) {
		panel = keyPanel;
	}
	
    @Override
    public void onClick(View v) {
    	panel.hintText.setText("");
    	panel.saveCurrentConfig();
    	panel.hideIcon();
    	((FloatingWindow) panel.context).configHandler.sendEmptyMessage(1);
    	FloatingWindow.instance.showMessage("此功能仅为初级简易版本，如果不好用，欢迎您通过QQ群123456789或者贴吧给我们反馈");
    }
}
