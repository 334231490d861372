/*
 * Records each selected promotion page on the owner. Whenever page 1, the down page, is selected,
 * it starts ActivityMedioPromotion from the ActivitySelterel instance; scroll callbacks are
 * ignored.
 */
package com.game.motionelf.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.video.ActivityMedioPromotion;

class PromotionPageChangeListener
implements OnPageChangeListener
{
  final PromotionFragment owner;

  PromotionPageChangeListener(PromotionFragment fragment)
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
    this.owner.currentPage = position;
    // The launch follows selection, not scrolling, so returning to page 0 and moving down again
    // starts the activity again.
    if (this.owner.currentPage == 1)
    {
      Intent intent = new Intent(ActivitySelterel.getInstance(), ActivityMedioPromotion.class);
      ActivitySelterel.getInstance().startActivity(intent);
    }
  }
}
