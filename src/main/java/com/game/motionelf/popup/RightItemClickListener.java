package com.game.motionelf.popup;

import android.os.Message;
import android.view.View;

/**
 * Sends the callback what 0 with the item's key (cm, im, dding, um, dl), then closes the popup.
 */
public class RightItemClickListener implements View.OnClickListener {
	final RightPopup owner;

	RightItemClickListener(RightPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String key = null;
		if (v == this.owner.cmLayout) {
			key = "cm";
		} else if (v == this.owner.imLayout) {
			key = "im";
		} else if (v == this.owner.ddingLayout) {
			key = "dding";
		} else if (v == this.owner.umLayout) {
			key = "um";
		} else if (v == this.owner.dlLayout) {
			key = "dl";
		}
		if (key != null) {
			Message msg = new Message();
			msg.what = 0;
			msg.obj = key;
			this.owner.callback.sendMessage(msg);
			this.owner.dismiss();
		}
	}
}
