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

	public void onFocusChange(View paramView, boolean paramBoolean)
	{
		// Only focus gain acts; losing focus leaves the current page.
		if (paramBoolean)
		{
			this.owner.switchPage(0);
			this.owner.highlightView(paramView);
		}
	}
}
