/*
 * Runnable that sets the downloading fragment's leftIcon back to the cate_icon_left_normal
 * drawable; it leaves the icon's visibility unchanged.
 */
package com.game.motionelf.fragment;

import com.game.motionelf.R;

class DownloadingLeftIconRunnable implements Runnable {
        final FragmentGMDownloading owner;

        DownloadingLeftIconRunnable(FragmentGMDownloading fragment) {
            owner = fragment;
        }

        @Override
        public void run() {
            owner.leftIcon.setImageResource(R.drawable.cate_icon_left_normal);
        }
    }
