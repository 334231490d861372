package com.game.motionelf.popup;

import android.os.Message;
import android.view.View;

/**
 * Sends the callback what 0 with the clicked button's id name, then closes the menu.
 */
class MainMenuClickListener implements View.OnClickListener {
	final MainMenuPopup owner;

	MainMenuClickListener(MainMenuPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Message msg = new Message();
		msg.what = 0;
		msg.obj = v.getResources().getResourceEntryName(v.getId());
		this.owner.callback.sendMessage(msg);
		this.owner.dismiss();
	}
}
