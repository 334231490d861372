package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.activity.ActivitySelterel;

class ClassificationClickListener implements View.OnClickListener {
    final FragmentGameClassification fragment;

    ClassificationClickListener(FragmentGameClassification this$0) {
        this.fragment = this$0;
    }

    /**
     * Remembers the clicked view before posting message 6, which carries no data, to the
     * activity's main handler.
     */
    public void onClick(View v) {
        this.fragment.lastClickedView = v;
        ActivitySelterel.getInstance().mainHandler.sendEmptyMessage(6);
    }
}
