/*
 * Toggles playback when the play button is clicked: state 0 plays and state 1 pauses. In either
 * case toggleHint then flips the state and the hint.
 */
package com.game.motionelf.video;

import android.view.View;

class VideoClickListener implements View.OnClickListener {

	final ActivityVideoPlayer activity;
	
	VideoClickListener(ActivityVideoPlayer activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (v == activity.playButton) {
			if(activity.state == 0){
				activity.player.play();
				activity.toggleHint();
			}else if(activity.state == 1 ){
				activity.player.pause();
				activity.toggleHint();
			}
			
		}
	}
}
