package com.game.motionelf.popup;

import android.view.View;

/**
 * A click on the layout root closes the popup.
 */
class GameDetailClickListener implements View.OnClickListener {
	final GameDetailPopup owner;

	GameDetailClickListener(GameDetailPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.dismiss();
	}
}
