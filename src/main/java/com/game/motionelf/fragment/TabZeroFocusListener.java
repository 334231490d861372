/*
 * When its tab view gains focus, switches the owner to page 0 and highlights that view; losing
 * focus does nothing.
 */
package com.game.motionelf.fragment;

import android.view.View;

class TabZeroFocusListener
implements View.OnFocusChangeListener
{
	final FragmentMainPage owner;

	TabZeroFocusListener(FragmentMainPage fragment)
	{
		this.owner = fragment;
	}

	public void onFocusChange(View v, boolean hasFocus)
	{
		if (hasFocus)
		{
			this.owner.switchPage(0);
			this.owner.highlightView(v);
		}
	}
}
