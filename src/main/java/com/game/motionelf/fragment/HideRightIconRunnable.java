/*
 * Runnable that resets the downloading fragment's rightIcon to the normal right drawable and then
 * makes it INVISIBLE, which keeps its layout space.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.R;

class HideRightIconRunnable implements Runnable {
        final FragmentGMDownloading owner;

        HideRightIconRunnable(FragmentGMDownloading fragment) {
            owner = fragment;
        }

        @Override
        public void run() {
            owner.rightIcon.setImageResource(R.drawable.cate_icon_right_normal);
            owner.rightIcon.setVisibility(View.INVISIBLE);
        }
    }
