/*
 * Starts the video from the intent's url and flips state from 0 to 1, which hides the hint.
 */
package com.game.motionelf.video;

class VideoStartTask implements Runnable {
	
	final ActivityVideoPlayer activity;
	
	VideoStartTask(ActivityVideoPlayer activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.player.playUrl(activity.url);
		activity.toggleHint();
	}
}
