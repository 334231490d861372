package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.activity.ActivitySelterel;

/**
 * A download's button asks to cancel it. The tag is the task id.
 */
class DownloadingCancelClickListener implements View.OnClickListener {
    final FragmentGMDownloading owner;

    DownloadingCancelClickListener(FragmentGMDownloading fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        ActivitySelterel.getInstance().showCancelDownloadDialog((String) v.getTag());
    }
}
