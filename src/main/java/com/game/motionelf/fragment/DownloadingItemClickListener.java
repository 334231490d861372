package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.manager.EventReporter;

/**
 * A download's tile pauses it, or resumes it when paused. The tag is the task id.
 */
class DownloadingItemClickListener implements View.OnClickListener {
    final FragmentGMDownloading owner;

    DownloadingItemClickListener(FragmentGMDownloading fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        EventReporter.getInstance().toggleTask((String) v.getTag());
        owner.refresh();
    }
}
