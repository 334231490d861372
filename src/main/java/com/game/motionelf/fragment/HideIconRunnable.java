package com.game.motionelf.fragment;

import com.game.motionelf.R;

class HideIconRunnable
  implements Runnable
{
  final FragmentGMCollection owner;

  HideIconRunnable(FragmentGMCollection paramFragmentGMCollection)
  {
    this.owner = paramFragmentGMCollection;
  }

  public void run()
  {
    // The image is reset before hiding, so the arrow is normal when shown again. Visibility 4 is
    // INVISIBLE, which keeps its layout space.
    this.owner.arrowRight.setImageResource(R.drawable.cate_icon_right_normal);
    this.owner.arrowRight.setVisibility(4);
  }
}
