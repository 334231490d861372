/*
 * Focus listener that calls the owner's hideIfShowing on every focus change, whether focus was
 * gained or lost.
 */
package com.game.motionelf.popup;

import android.view.View;

class GameClassFocusListener implements View.OnFocusChangeListener {
	final GameClassPopup owner;

	GameClassFocusListener(GameClassPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.owner.hideIfShowing();
	}

}
