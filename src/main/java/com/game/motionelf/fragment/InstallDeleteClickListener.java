package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.activity.ActivitySelterel;

/**
 * A finished download's button asks to delete its package file. The tag is the task id.
 */
class InstallDeleteClickListener implements View.OnClickListener {
    final FragmentGMInstall owner;

    InstallDeleteClickListener(FragmentGMInstall fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        ActivitySelterel.getInstance().showDeleteApkDialog((String) v.getTag());
    }
}
