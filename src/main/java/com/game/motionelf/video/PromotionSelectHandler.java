/*
 * Receives the GameItem that openGameDetail put in the message object and forwards it to
 * sendGameMessage; this runs after the finish message sent just before it.
 */
package com.game.motionelf.video;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.model.GameItem;

class PromotionSelectHandler extends Handler {
	final ActivityMedioPromotion activity;
	PromotionSelectHandler(ActivityMedioPromotion activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.sendGameMessage((GameItem) msg.obj);		
	}
}
