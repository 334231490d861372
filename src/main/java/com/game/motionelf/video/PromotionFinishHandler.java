/*
 * Finishes the promotion screen, setting its finishing flag, whenever any message arrives. Senders
 * use sendEmptyMessage(0), so the finish runs after the current event.
 */
package com.game.motionelf.video;

import android.os.Handler;
import android.os.Message;

class PromotionFinishHandler extends Handler {

	final ActivityMedioPromotion activity;
	
	PromotionFinishHandler(ActivityMedioPromotion activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.finishActivity();
	}
}
