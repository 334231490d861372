package com.game.motionelf.fragment;

import com.game.motionelf.R;

/**
 * Runnable that only puts the normal icon back on the right arrow and leaves its visibility as it
 * is.
 */
class ClassificationRightIconRunnable implements Runnable {
    final FragmentGameClassification fragment;

    ClassificationRightIconRunnable(FragmentGameClassification fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.rightArrow.setImageResource(R.drawable.cate_icon_right_normal);
    }
}
