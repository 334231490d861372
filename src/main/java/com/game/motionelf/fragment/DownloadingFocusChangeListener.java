/*
 * Focus listener for the downloading fragment that sets userActed to 1 on every focus change,
 * gained or lost. It copies the new state into focused, the title colour and updateFocusStyle.
 */
package com.game.motionelf.fragment;

import android.graphics.Color;
import android.view.View;

class DownloadingFocusChangeListener implements View.OnFocusChangeListener {
        final FragmentGMDownloading owner;

        DownloadingFocusChangeListener(FragmentGMDownloading fragment) {
            owner = fragment;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            owner.userActed = 1;
            if (hasFocus) {
                owner.focused = true;
                // White when focused, the grey-blue rgb(175, 180, 194) otherwise.
                owner.titleText.setTextColor(Color.rgb(255, 255, 255));
                owner.updateFocusStyle(true);
            } else {
                owner.focused = false;
                owner.titleText.setTextColor(Color.rgb(175, 180, 194));
                owner.updateFocusStyle(false);
            }
        }
    }
