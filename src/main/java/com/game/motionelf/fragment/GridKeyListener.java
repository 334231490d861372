package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class GridKeyListener implements View.OnKeyListener {
	final GameListFragment owner;

	GridKeyListener(GameListFragment fragment) {
		this.owner = fragment;
	}

	// The grid has five columns: right is blocked at a row end and on the
	// last item, left at a row start moves focus to the side view.
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only key-down (0) is filtered; every other action returns false.
		switch (event.getAction()) {
		default:
			return false;
		case KeyEvent.ACTION_DOWN:
			// Row ends are positions 4, 9, 14 and so on. No selection (-1) also counts as a row
			// end, since (-1+1)%5 is 0.
			if ((this.owner.gameList.getSelectedItemPosition() + 1) % 5 == 0) {
				if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT )
					return true;
			} else if ( (this.owner.gameList
					.getSelectedItemPosition() % 5 == 0) ) { 
					if (keyCode== KeyEvent.KEYCODE_DPAD_LEFT){
						// Stored so a later right press can restore this item.
						this.owner.selectedIndex = this.owner.gameList.getSelectedItemPosition();
						this.owner.sideView.requestFocus();
						return true;					}
			}
			// With an empty grid, count-1 is -1, which matches no selection.
			if ((this.owner.gameList.getSelectedItemPosition() == -1 + this.owner.gameList.getCount())
					&& (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT))
				return true;

		}
		return false;
	}
}
