/*
 * Starts the promotion video at the activity's current url and shows the loading start view,
 * unless the screen is finishing.
 */
package com.game.motionelf.video;

class PromotionPlayTask implements Runnable {
	
	final ActivityMedioPromotion activity;
	
	PromotionPlayTask(ActivityMedioPromotion activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.finishing) {
			activity.player.playUrl(activity.url);
			activity.showLoadingStart();
		}
	}
}
