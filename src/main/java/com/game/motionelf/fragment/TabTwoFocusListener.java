/*
 * When its tab view gains focus, switches the owner to page 2 and highlights that view; losing
 * focus does nothing.
 */
package com.game.motionelf.fragment;

import android.view.View;

class TabTwoFocusListener
implements View.OnFocusChangeListener
{
	final FragmentMainPage owner;

	TabTwoFocusListener(FragmentMainPage fragment)
	{
		this.owner = fragment;
	}

	public void onFocusChange(View v, boolean hasFocus)
	{
		if (hasFocus)
		{
			this.owner.switchPage(2);
			this.owner.highlightView(v);
		}
	}
}
