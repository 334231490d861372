package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class KeyUpListener implements View.OnKeyListener {
	final FragmentMainPage owner;

	KeyUpListener(FragmentMainPage fragment) {
		this.owner = fragment;
	}

	public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
		// Acts only on key release (1), but returns true for every event, so this view's key
		// presses never reach default handling.
		if (paramKeyEvent.getAction() == 1) {
			if (this.owner.viewPager.getCurrentItem() == 0)
				this.owner.openFirstTab();
			else if (this.owner.viewPager.getCurrentItem() == 1)
				this.owner.openOtherTab();
			else if (this.owner.viewPager.getCurrentItem() == 2)
				this.owner.openOtherTab();
		}
		return true;
	}
}
