/*
 * Any touch on the overlay cancels the overlay countdown, hides the overlay and hands the touch
 * position to the touch controller with action 4. Returning false leaves the event unconsumed.
 */
package com.android.selterel;

import android.view.MotionEvent;
import android.view.View;

class OverlayTouchListener implements View.OnTouchListener {
	
	final FloatingWindow window;
	
	OverlayTouchListener(FloatingWindow window) {
		this.window = window;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		window.overlayTimeout = 0;
		window.overlayLayout.setEnabled(false);
		window.overlayLayout.setVisibility(View.INVISIBLE);
		TouchController.touchX = (int)event.getX();
		TouchController.touchY = (int)event.getY();
		TouchController.touchPending = true;
		TouchController.touchAction = 4;
		FloatingWindow.touchController.handler.sendEmptyMessage(TouchController.touchMessage);
		return false;
	}
}
