/*
 * Routes a detail-page click by comparing the view with the download button: that button
 * downloads, any other view opens the description.
 */
package com.game.motionelf.fragment;

import android.view.View;

/**
 * The detail page's buttons: download, description.
 */
class DetailClickListener implements View.OnClickListener {
    final FragmentGameDetail owner;

    DetailClickListener(FragmentGameDetail fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == owner.downloadButton) {
            owner.download();
        } else {
            owner.openDescription();
        }
    }
}
