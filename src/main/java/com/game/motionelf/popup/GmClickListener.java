/*
 * Click listener that routes clicks on the management popup's root view to the owner's
 * hideIfShowing.
 */
package com.game.motionelf.popup;

import android.view.View;

class GmClickListener implements View.OnClickListener {

	final GmCyclePopup owner;

	GmClickListener(GmCyclePopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.hideIfShowing();
	}
}
