/*
 * Keeps the tab row in step with the pager. When page 0, 1 or 2 becomes selected, it marks the
 * matching tab view as selected and gives it focus; scroll callbacks and other positions do
 * nothing.
 */
package com.game.motionelf.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class PageChangeListener
implements OnPageChangeListener
{
  final FragmentMainPage owner;

  PageChangeListener(FragmentMainPage fragment)
  {
    this.owner = fragment;
  }

  public void onPageScrollStateChanged(int state)
  {
  }

  public void onPageScrolled(int position, float offset, int offsetPixels)
  {
  }

  public void onPageSelected(int position)
  {
    switch (position)
    {
    case 0:
    	this.owner.selectTabView(this.owner.tabZeroView);
    	this.owner.tabZeroView.requestFocus();
    	 break;
    case 1:
    	this.owner.selectTabView(this.owner.tabOneView);
    	this.owner.tabOneView.requestFocus();
    	 break;
    case 2:
    	this.owner.selectTabView(this.owner.tabTwoView);
    	this.owner.tabTwoView.requestFocus();
    	 break;
    }
  }
}
