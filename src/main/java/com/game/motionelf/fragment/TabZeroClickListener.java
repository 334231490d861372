/*
 * A click on this tab switches the owner to page 0 and highlights the clicked view.
 */
package com.game.motionelf.fragment;

import android.view.View;

class TabZeroClickListener implements View.OnClickListener {
	final FragmentMainPage owner;

	TabZeroClickListener(FragmentMainPage fragment) {
		this.owner = fragment;
	}

	public void onClick(View v) {
		this.owner.switchPage(0);
		this.owner.highlightView(v);
	}
}
