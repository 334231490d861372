/*
 * Handler bound to a PromotionFragment that ignores every message it receives.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

class EmptyHandler extends Handler {
	final PromotionFragment owner;

	EmptyHandler(PromotionFragment fragment) {
		this.owner = fragment;
	}

	public void handleMessage(Message msg) {
	}
}
