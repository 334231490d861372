/*
 * On key release, opens the tab that matches the pager's current page: 0 opens the first tab, 1 or
 * 2 the other tab. It returns true for every event, so all keys stop here.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class KeyUpListener implements View.OnKeyListener {
	final FragmentMainPage owner;

	KeyUpListener(FragmentMainPage fragment) {
		this.owner = fragment;
	}

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP) {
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
