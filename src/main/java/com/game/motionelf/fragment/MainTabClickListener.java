/*
 * A click on this tab switches the owner to page 1 and highlights the clicked view.
 */
package com.game.motionelf.fragment;

import android.view.View;

class MainTabClickListener
implements View.OnClickListener
{
	final FragmentMainPage owner;

	MainTabClickListener(FragmentMainPage fragment)
	{
		this.owner = fragment;
	}

	public void onClick(View v)
	{
		this.owner.switchPage(1);
		this.owner.highlightView(v);
	}
}
