package com.game.motionelf.fragment;

import android.view.View;

/**
 * The search button searches for the name typed.
 */
class SearchClickListener implements View.OnClickListener {
    final FragmentGameSearch owner;

    SearchClickListener(FragmentGameSearch fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.search();
    }
}
