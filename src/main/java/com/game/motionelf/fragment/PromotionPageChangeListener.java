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

  public void onPageScrollStateChanged(int paramInt)
  {
  }

  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  public void onPageSelected(int paramInt)
  {
    // Stored before the check, so selectFirstPage sees the new index. Selecting page 1 starts
    // ActivityMedioPromotion from the main activity.
    this.owner.currentPage = paramInt;
    if (this.owner.currentPage == 1)
    {
      Intent localIntent = new Intent(ActivitySelterel.getInstance(), ActivityMedioPromotion.class);
      ActivitySelterel.getInstance().startActivity(localIntent);
    }
  }
}
