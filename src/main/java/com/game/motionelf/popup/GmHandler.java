/*
 * Handler for a GmCyclePopup that turns message code 100 into the owner's notifyHide and ignores
 * every other code.
 */
package com.game.motionelf.popup;

import android.os.Handler;
import android.os.Message;

class GmHandler extends Handler {

	final GmCyclePopup owner;

	GmHandler(GmCyclePopup owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			this.owner.notifyHide();
			break;
		}
	}

}
