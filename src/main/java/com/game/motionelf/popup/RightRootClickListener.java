package com.game.motionelf.popup;

import android.view.View;

/**
 * A click on the layout root closes the popup.
 */
class RightRootClickListener implements View.OnClickListener {
	final RightPopup owner;

	RightRootClickListener(RightPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.dismiss();
	}
}
