/*
 * Passes the right popup's window-closed signal, what 100, to the owner as its hide notice; other
 * codes do nothing.
 */
package com.game.motionelf.popup;

import android.os.Handler;
import android.os.Message;

/**
 * what 100 (window closed) tells the callback "hide".
 */
class RightHandler extends Handler {
	final RightPopup owner;

	RightHandler(RightPopup owner) {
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
