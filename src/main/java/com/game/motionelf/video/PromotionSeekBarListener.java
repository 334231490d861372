/*
 * Drives the loading overlay from playback progress. A value of 100 shows the end view, any other
 * positive value hides the overlay, and 0 leaves it unchanged.
 */
package com.game.motionelf.video;

import android.widget.SeekBar;

class PromotionSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	
	final ActivityMedioPromotion activity;
	PromotionSeekBarListener(ActivityMedioPromotion activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (progress == 100) {
			activity.showLoadingEnd();
		} else if (progress > 0) {
			activity.hideLoading();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

}
