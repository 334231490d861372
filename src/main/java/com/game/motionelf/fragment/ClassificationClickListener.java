/*
 * Handles a click by storing the clicked view in the fragment's lastClickedView and sending empty
 * message 6 to the activity's main handler, which decides what happens next.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.activity.ActivitySelterel;

class ClassificationClickListener implements View.OnClickListener {
    final FragmentGameClassification fragment;

    ClassificationClickListener(FragmentGameClassification fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // The view is recorded before the message is sent, so it is already set when the main
        // handler's code for message 6 runs.
        this.fragment.lastClickedView = v;
        ActivitySelterel.getInstance().mainHandler.sendEmptyMessage(6);
    }
}
