/*
 * Runnable that puts the normal icon back on the right arrow and hides it, keeping its layout
 * space as INVISIBLE.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.R;

   class LocationHideIconRunnable implements Runnable {
    final FragmentGMLocation fragment;

    LocationHideIconRunnable(FragmentGMLocation fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.rightArrow.setImageResource(R.drawable.cate_icon_right_normal);
        this.fragment.rightArrow.setVisibility(View.INVISIBLE);
    }
}
