/*
 * Keeps the right popup's five items showing their focus state. Each item layout maps to its own
 * background, normal icon and selected icon. A focus change swaps which of these are visible.
 */
package com.game.motionelf.popup;

import android.view.View;
import android.widget.ImageView;

/**
 * A focused item shows its background and selected icon; an unfocused one its normal icon.
 */
class RightFocusListener implements View.OnFocusChangeListener {
	final RightPopup owner;

	RightFocusListener(RightPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The view is matched by identity against the owner's layouts, and a view that matches
		// none of them is left unchanged.
		if (v == this.owner.cmLayout) {
			setFocused(this.owner.cmBg, this.owner.cmNormal, this.owner.cmSelected, hasFocus);
		} else if (v == this.owner.imLayout) {
			setFocused(this.owner.imBg, this.owner.imNormal, this.owner.imSelected, hasFocus);
		} else if (v == this.owner.ddingLayout) {
			setFocused(this.owner.ddingBg, this.owner.ddingNormal, this.owner.ddingSelected, hasFocus);
		} else if (v == this.owner.dlLayout) {
			setFocused(this.owner.dlBg, this.owner.dlNormal, this.owner.dlSelected, hasFocus);
		} else if (v == this.owner.umLayout) {
			setFocused(this.owner.umBg, this.owner.umNormal, this.owner.umSelected, hasFocus);
		}
	}

	private void setFocused(ImageView bg, ImageView normal, ImageView selected, boolean focused) {
		// INVISIBLE, unlike GONE, keeps each image's space, so the item's layout does not shift as
		// focus moves.
		bg.setVisibility(focused ? View.VISIBLE : View.INVISIBLE);
		selected.setVisibility(focused ? View.VISIBLE : View.INVISIBLE);
		normal.setVisibility(focused ? View.INVISIBLE : View.VISIBLE);
	}
}
