/*
 * On a DPAD down press, calls selectFirstPage on the owner's second page and consumes the key.
 * pages.get(1) must be a PromotionFragment, or the cast throws.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class DownKeyListener implements View.OnKeyListener {
	final FragmentMainPage owner;

	DownKeyListener(FragmentMainPage fragment) {
		this.owner = fragment;
	}

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
			((PromotionFragment) this.owner.pages.get(1))
					.selectFirstPage();
			return true;
		}
		return false;
	}
}
