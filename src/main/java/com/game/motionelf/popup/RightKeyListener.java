package com.game.motionelf.popup;

import android.view.KeyEvent;
import android.view.View;

/**
 * Back released on an item closes the popup; other keys pass through.
 */
class RightKeyListener implements View.OnKeyListener {
	final RightPopup owner;

	RightKeyListener(RightPopup owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			this.owner.dismiss();
			return true;
		}
		return false;
	}
}
