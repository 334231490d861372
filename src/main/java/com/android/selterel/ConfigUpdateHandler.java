/*
 * Handles the ticks that HelperRefreshThread sends each second with what 0, and the what 1 request
 * from HelperStartListener that forces the foreground config to be written again. While connected
 * it refreshes the foreground app and shows pending text when the toolbar's hide countdown ends.
 * When disconnected it clears the package and, on what 1, resets the toolbar and main button.
 * Every tick then advances the overlay timeout.
 */
package com.android.selterel;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ConfigUpdateHandler extends Handler{
	
	final FloatingWindow window;
	
	ConfigUpdateHandler(FloatingWindow window) {
		super();
		this.window = window;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(DebugConfig.paused) {
			return ;
		}
		if(DebugConfig.isConnected()) {
			window.refreshForeground(msg.what == 1);
			if(window.toolbar.tickHideCountdown()) {
				if(!HelperState.pendingText.isEmpty()) {
					window.showToast(HelperState.pendingText);
				}
			}
		} else {
			// Clearing it makes the first tick after reconnecting see any foreground app as new
			// and load its config.
			window.currentPackage = null;
			if(msg.what == 1) {
				window.toolbar.resetState();
				window.mainButton.setActive(false);
			}
		}
		
		// countdown before the invisible overlay is released again
		if(window.overlayTimeout > 0) {
			--window.overlayTimeout;
			if(window.overlayTimeout == 0) {
				window.overlayLayout.setEnabled(false);
				window.overlayLayout.setVisibility(View.INVISIBLE);
				if(FloatingWindow.touchController != null) {
					TouchController.touchX = 500;
					TouchController.touchY = 1;
					TouchController.touchPending = true;
					TouchController.touchAction = 4;
					FloatingWindow.touchController.handler.sendEmptyMessage(0);
				}
			}
		}
	}
}
