/*
 * Click handler that acts on the owner's current pager page: page 0 opens the first tab, pages 1
 * and 2 open the other tab, and any other index does nothing.
 */
package com.game.motionelf.fragment;

import android.view.View;

class ConfirmClickListener
implements View.OnClickListener
{
	final FragmentMainPage owner;

	ConfirmClickListener(FragmentMainPage fragment)
	{
		this.owner = fragment;
	}

	public void onClick(View v)
	{
		if (this.owner.viewPager.getCurrentItem() == 0)
		{
			this.owner.openFirstTab();
			return;
		}
		if (this.owner.viewPager.getCurrentItem() == 1)
		{
			this.owner.openOtherTab();
			return;
		}
		if (this.owner.viewPager.getCurrentItem() == 2)
		{
			this.owner.openOtherTab();
		}
	}
}
