package com.game.motionelf.video;

import com.ui.focus.FocusUtil;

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
