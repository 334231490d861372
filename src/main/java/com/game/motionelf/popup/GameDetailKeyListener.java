/*
 * Closes the detail popup when Back is released, and consumes that event.
 */
package com.game.motionelf.popup;

import android.view.KeyEvent;
import android.view.View;

/**
 * Back released on the title closes the popup.
 */
class GameDetailKeyListener implements View.OnKeyListener {
	final GameDetailPopup owner;

	GameDetailKeyListener(GameDetailPopup owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Acting only on ACTION_UP closes the popup once per press. Returning false lets every
		// other key pass on.
		if (event.getAction() == KeyEvent.ACTION_UP
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			this.owner.dismiss();
			return true;
		}
		return false;
	}
}
