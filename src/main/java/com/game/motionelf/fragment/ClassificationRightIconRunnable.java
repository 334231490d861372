package com.game.motionelf.fragment;

import com.game.motionelf.R;

/**
 * Restores the right arrow's normal image without changing its visibility.
 */
class ClassificationRightIconRunnable implements Runnable {
    final FragmentGameClassification fragment;

    ClassificationRightIconRunnable(FragmentGameClassification this$0) {
        this.fragment = this$0;
    }

    public void run() {
        this.fragment.rightArrow.setImageResource(R.drawable.cate_icon_right_normal);
    }
}
