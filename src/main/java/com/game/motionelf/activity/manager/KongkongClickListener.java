/*
 * Closes ActivityKongkong when its root view is clicked; clicks on any other view are ignored.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class KongkongClickListener implements View.OnClickListener {
    final ActivityKongkong kongkong;

    KongkongClickListener(ActivityKongkong kongkong) {
        this.kongkong = kongkong;
    }

    @Override
    public void onClick(View v) {
        if (v == this.kongkong.rootView) {
            this.kongkong.finish();
        }
    }
}
