/*
 * Generic motion on the overlay, such as mouse movement, ends the overlay countdown and hides the
 * overlay. When a touch controller exists, it then hands over the pointer position with action 4.
 * Returning false leaves the event unconsumed.
 */
package com.android.selterel;

import android.view.MotionEvent;
import android.view.View;

class TouchGenericMotionListener implements View.OnGenericMotionListener {
	
	final FloatingWindow window;
	
	TouchGenericMotionListener(FloatingWindow window) {
		this.window = window;
	}
	
	@Override
	public boolean onGenericMotion(View v, MotionEvent event) {
		window.overlayTimeout = 0;
		window.overlayLayout.setEnabled(false);
		window.overlayLayout.setVisibility(View.INVISIBLE);
		if(FloatingWindow.touchController != null) {
			TouchController.touchX = (int)event.getX();
			TouchController.touchY = (int)event.getY();
			TouchController.touchPending = true;
			TouchController.touchAction = 4;
			FloatingWindow.touchController.handler.sendEmptyMessage(TouchController.touchMessage);
		}
		return false;
	}
}
