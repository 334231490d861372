/*
 * Moves focus to tile 0 through FocusUtil; scheduleFocus runs it 50 ms after the list is filled.
 */
package com.game.motionelf.video;

import com.common.util.FocusUtil;

class PromotionStartTask implements Runnable {

	final ActivityMedioPromotion activity;
	
	PromotionStartTask(ActivityMedioPromotion activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		FocusUtil.requestFocus(activity.gameItem0);
	}

}
