/*
 * Key listener for the management gallery that acts only on key release. D-pad down requests a
 * hide through the owner. Back closes the window and then posts code 2 with "back" to the owner's
 * callback. Both keys are consumed; other keys and key presses return false so the gallery handles
 * them.
 */
package com.game.motionelf.popup;

import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

class GmKeyListener implements View.OnKeyListener {

	final GmCyclePopup owner;

	GmKeyListener(GmCyclePopup owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
				this.owner.hideIfShowing();
				return true;
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				// The window is closed before code 2 is sent, so the callback sees the back event
				// after it is gone.
				this.owner.dismiss();

				Message msg = new Message();
				msg.what = 2;
				msg.obj = "back";
				this.owner.callback.sendMessage(msg);

				return true;
			}
		}
		return false;
	}

}
