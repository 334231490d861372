/*
 * When its tab view gains focus, switches the owner to page 1 and highlights that view; losing
 * focus does nothing.
 */
package com.game.motionelf.fragment;

import android.view.View;

class TabOneFocusListener
implements View.OnFocusChangeListener
{
	final FragmentMainPage owner;

	TabOneFocusListener(FragmentMainPage fragment)
	{
		this.owner = fragment;
	}

	public void onFocusChange(View v, boolean hasFocus)
	{
		if (hasFocus)
		{
			this.owner.switchPage(1);
			this.owner.highlightView(v);
		}
	}
}
