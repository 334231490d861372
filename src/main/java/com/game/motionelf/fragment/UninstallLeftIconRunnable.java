package com.game.motionelf.fragment;

import com.game.motionelf.R;

/**
 * Runnable that only puts the normal icon back on the left arrow and leaves its visibility
 * unchanged.
 */
class UninstallLeftIconRunnable implements Runnable {
    final FragmentGMUninstall fragment;

    UninstallLeftIconRunnable(FragmentGMUninstall fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.leftArrow.setImageResource(R.drawable.cate_icon_left_normal);
    }
}
