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
	public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
		// Only key-down (0) is filtered; every other action returns false.
		switch (paramKeyEvent.getAction()) {
		default:
			return false;
		case 0:
			// Row ends are positions 4, 9, 14 and so on. No selection (-1) also counts as a row
			// end, since (-1+1)%5 is 0.
			if ((this.owner.gameList.getSelectedItemPosition() + 1) % 5 == 0) {
				if (paramInt == 22 )
					return true;
			} else if ( (this.owner.gameList
					.getSelectedItemPosition() % 5 == 0) ) { 
					if (paramInt== 21){
						// Stored so a later right press can restore this item.
						this.owner.selectedIndex = this.owner.gameList.getSelectedItemPosition();
						this.owner.sideView.requestFocus();
						return true;					}
			}
			// With an empty grid, count-1 is -1, which matches no selection.
			if ((this.owner.gameList.getSelectedItemPosition() == -1 + this.owner.gameList.getCount())
					&& (paramInt == 22))
				return true;

		}
		return false;
	}
}
