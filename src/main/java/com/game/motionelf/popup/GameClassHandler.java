/*
 * Handler for a GameClassPopup that turns message code 100 into a hide request on the owner and
 * ignores every other code.
 */
package com.game.motionelf.popup;

import android.os.Handler;
import android.os.Message;

class GameClassHandler extends Handler {

	final GameClassPopup owner;

	GameClassHandler(GameClassPopup owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			this.owner.hide();
			break;
		}
	}

}
