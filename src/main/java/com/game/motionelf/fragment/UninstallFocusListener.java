/*
 * Mirrors the uninstall tab's focus onto the fragment. It sets tabFocused, colours the title white
 * when focused or grey (175, 180, 194) when not, and then calls setTabFocused with the same state.
 */
package com.game.motionelf.fragment;

import android.graphics.Color;
import android.view.View;

class UninstallFocusListener implements View.OnFocusChangeListener {
    final FragmentGMUninstall fragment;

    UninstallFocusListener(FragmentGMUninstall fragment) {
        this.fragment = fragment;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.fragment.tabFocused = true;
            this.fragment.tabTitle.setTextColor(Color.rgb(255, 255, 255));
            this.fragment.setTabFocused(true);
            return;
        }
        this.fragment.tabFocused = false;
        this.fragment.tabTitle.setTextColor(Color.rgb(175, 180, 194));
        this.fragment.setTabFocused(false);
    }
}
