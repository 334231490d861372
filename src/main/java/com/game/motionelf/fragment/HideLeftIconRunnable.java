/*
 * Runnable that resets the collection fragment's leftIcon to the normal left drawable and then
 * makes it INVISIBLE, which keeps its layout space.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.R;

class HideLeftIconRunnable implements Runnable {
        final FragmentGMCollection owner;

        HideLeftIconRunnable(FragmentGMCollection fragment) {
            owner = fragment;
        }

        @Override
        public void run() {

            owner.leftIcon.setImageResource(R.drawable.cate_icon_left_normal);
            owner.leftIcon.setVisibility(View.INVISIBLE);
        }
    }
