/*
 * Handles key presses on the promotion tiles. On key down, up on tiles 0 or 1 and left on tiles 0,
 * 2 or 4 return to the main activity and close the screen, and menu opens the focused tile's game
 * detail. The matching key-up events on those edge tiles are consumed as well, so neither half of
 * the press reaches any other handler.
 */
package com.game.motionelf.video;

import android.view.KeyEvent;
import android.view.View;

import com.game.motionelf.adapter.GameViewHolder;
import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.model.GameItem;

class PromotionKeyListener implements View.OnKeyListener {

	final ActivityMedioPromotion activity;

	PromotionKeyListener(ActivityMedioPromotion activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean returnValue = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				if (v == activity.gameItem0 || v == activity.gameItem1) {
					// Set before returnToMain, so the onPause that follows does not start the main
					// activity a second time and a pending play task stays idle.
					activity.finishing = true;
					activity.returnToMain();
					ActivitySelterel.getInstance().refreshMainPage();
					activity.finishHandler
							.sendEmptyMessage(0);
					returnValue = true;
				}
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				if (v == activity.gameItem0 || v == activity.gameItem2
						|| v == activity.gameItem4) {
					activity.finishing = true;
					activity.returnToMain();
					ActivitySelterel.getInstance().refreshMainPage();
					activity.finishHandler
							.sendEmptyMessage(0);
					returnValue = true;
				}
			} else if (keyCode == KeyEvent.KEYCODE_MENU) {
				// Menu works on any tile; the view's tag must be a GameViewHolder that holds an
				// item.
				GameViewHolder holder = (GameViewHolder) v.getTag();
				GameItem item = holder.getItem();
				activity.openGameDetail(item);
				returnValue = true;
			}
		} else if (event.getAction() == KeyEvent.ACTION_UP) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				if (v == activity.gameItem0 || v == activity.gameItem1) {
					returnValue = true;
				}
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				if (v == activity.gameItem0 || v == activity.gameItem2
						|| v == activity.gameItem4) {
					returnValue = true;
				}
			}
		}

		// Other keys return false, so their default handling, such as focus moves, still applies.
		return returnValue;
	}
}
