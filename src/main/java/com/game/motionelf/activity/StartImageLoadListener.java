/*
 * Overrides only the failure and cancel callbacks of SimpleImageLoadingListener, whose other
 * callbacks do nothing. Both routes call setBackgroundVisible(false) on the hall.
 */
package com.game.motionelf.activity;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Hides the start image again when its picture cannot be loaded.
 */
class StartImageLoadListener extends SimpleImageLoadingListener {

    final ActivitySelterel activity;

    StartImageLoadListener(ActivitySelterel activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        activity.setBackgroundVisible(false);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // A cancelled load is treated like a failure, so a start image that never arrived is not
        // left showing.
        activity.setBackgroundVisible(false);
    }
}
