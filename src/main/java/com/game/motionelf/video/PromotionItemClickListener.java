/*
 * Handles a click on a promotion tile by reading the GameItem from the view's GameViewHolder tag.
 * It schedules that video unless it is the game already selected.
 */
package com.game.motionelf.video;

import android.view.View;

import com.game.motionelf.adapter.GameViewHolder;
import com.game.motionelf.model.GameItem;

class PromotionItemClickListener implements View.OnClickListener {

	final ActivityMedioPromotion activity;
	
	PromotionItemClickListener(ActivityMedioPromotion activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		GameViewHolder holder = (GameViewHolder) v.getTag();
		GameItem item = holder.getItem();
		// Clicking the selected tile again does nothing.
		if (item.getId() != activity.selectedGameId) {
			activity.schedulePlay(item);
			activity.selectedGameId = item.getId();
		}
	}

}
