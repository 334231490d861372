package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class DownKeyListener implements View.OnKeyListener {
	final FragmentMainPage owner;

	DownKeyListener(FragmentMainPage fragment) {
		this.owner = fragment;
	}

	public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
		// Down press (20) is always consumed. Requires pages index 1 to be a PromotionFragment, or
		// the cast throws.
		if ((paramKeyEvent.getAction() == 0) && (paramInt == 20)) {
			((PromotionFragment) this.owner.pages.get(1))
					.selectFirstPage();
			return true;
		}
		return false;
	}
}
