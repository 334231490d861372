package com.game.motionelf.activity.manager;

import android.view.View;

class KongkongClickListener implements View.OnClickListener {
    final ActivityKongkong kongkong;

    KongkongClickListener(ActivityKongkong anKongkong) {
        this.kongkong = anKongkong;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored.
        if (v == this.kongkong.rootView) {
            this.kongkong.finish();
        }
    }
}
