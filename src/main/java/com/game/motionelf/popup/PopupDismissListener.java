package com.game.motionelf.popup;

import android.widget.PopupWindow;

/**
 * Tells the popup's own handler, as what 100, that its window has closed, however it was closed.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
	final PopupHelper owner;

	PopupDismissListener(PopupHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		if (this.owner.handler != null) {
			this.owner.handler.sendEmptyMessage(100);
		}
	}
}
