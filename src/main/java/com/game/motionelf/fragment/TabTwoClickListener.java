/*
 * A click on this tab switches the owner to page 2 and highlights the clicked view.
 */
package com.game.motionelf.fragment;

import android.view.View;

class TabTwoClickListener
implements View.OnClickListener
{
	final FragmentMainPage owner;

	TabTwoClickListener(FragmentMainPage fragment)
	{
		this.owner = fragment;
	}

	public void onClick(View v)
	{
		this.owner.switchPage(2);
		this.owner.highlightView(v);
	}
}
