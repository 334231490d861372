/*
 * Focus listener that calls GmCyclePopup.hideIfShowing on every focus change, whether focus was
 * gained or lost.
 */
package com.game.motionelf.popup;

import android.view.View;

class GmFocusListener implements View.OnFocusChangeListener {
	final GmCyclePopup owner;

	GmFocusListener(GmCyclePopup owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.owner.hideIfShowing();
	}

}
