/*
 * Click listener that asks its GameClassPopup to hide; the owner posts a hide request only while
 * its window is showing.
 */
package com.game.motionelf.popup;

import android.view.View;

class GameClassClickListener implements View.OnClickListener {

	final GameClassPopup owner;

	GameClassClickListener(GameClassPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.hideIfShowing();
	}
}
