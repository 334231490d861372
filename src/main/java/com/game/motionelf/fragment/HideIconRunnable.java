package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.R;

class HideIconRunnable
  implements Runnable
{
  final FragmentGMCollection owner;

  HideIconRunnable(FragmentGMCollection fragment)
  {
    this.owner = fragment;
  }

  public void run()
  {
    // The image is reset before hiding, so the arrow is normal when shown again. INVISIBLE keeps
    // its layout space.
    this.owner.arrowRight.setImageResource(R.drawable.cate_icon_right_normal);
    this.owner.arrowRight.setVisibility(View.INVISIBLE);
  }
}
