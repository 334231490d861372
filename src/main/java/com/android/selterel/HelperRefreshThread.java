/*
 * Background thread that posts what 0 to configHandler about once a second until
 * DebugConfig.stopThreads is set, so ConfigUpdateHandler does its work on the main thread.
 */
package com.android.selterel;

import android.util.Log;

class HelperRefreshThread extends Thread {
	
	final FloatingWindow window;
	
	HelperRefreshThread(FloatingWindow window) {
		super();
		this.window = window;
	}
	
	@Override
	public void run() {
		while(!DebugConfig.stopThreads) {
			try {
				Thread.sleep(1000);
			} catch(InterruptedException ex) {
				Log.e("FloatingWidow_ThreadSleepError",ex.toString());
			}
			window.configHandler.sendEmptyMessage(0);
		}
	}
}
