package com.game.motionelf.fragment;

import android.view.View;

   /**
    * Handles a click on the top title by clearing topMenuClosed and sending message 0 to
    * topMenuHandler. The flag is set again when the fragment handler receives message 100.
    */
   class LocationTopClickListener implements View.OnClickListener {
    final FragmentGMLocation fragment;

    LocationTopClickListener(FragmentGMLocation fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.topMenuClosed = false;
        this.fragment.topMenuHandler.sendEmptyMessage(0);
    }
}
