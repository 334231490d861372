/*
 * Runnable that puts the normal icon back on the left arrow and hides it, keeping its layout space
 * as INVISIBLE.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.R;

class UninstallLeftHideRunnable implements Runnable {
    final FragmentGMUninstall fragment;

    UninstallLeftHideRunnable(FragmentGMUninstall fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.leftArrow.setImageResource(R.drawable.cate_icon_left_normal);
        this.fragment.leftArrow.setVisibility(View.INVISIBLE);
    }
}
