/*
 * Runnable that sets the downloading fragment's rightIcon back to the cate_icon_right_normal
 * drawable; it leaves the icon's visibility unchanged.
 */
package com.game.motionelf.fragment;

import com.game.motionelf.R;

class DownloadingRightIconRunnable implements Runnable {
        final FragmentGMDownloading owner;

        DownloadingRightIconRunnable(FragmentGMDownloading fragment) {
            owner = fragment;
        }

        @Override
        public void run() {
            owner.rightIcon.setImageResource(R.drawable.cate_icon_right_normal);
        }
    }
