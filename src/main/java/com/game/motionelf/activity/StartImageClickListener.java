package com.game.motionelf.activity;

import android.view.View;

/**
 * A click on the start image hides it.
 */
class StartImageClickListener implements View.OnClickListener {

    final ActivitySelterel activity;

    StartImageClickListener(ActivitySelterel activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setBackgroundVisible(false);
    }
}
