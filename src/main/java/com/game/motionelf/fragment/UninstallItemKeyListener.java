/*
 * Consumes D-pad left on the first item of the first uninstall page, so focus cannot leave the
 * grid leftward from there. All other keys return false.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.flydigi.common.TVItemContainer;
import com.game.motionelf.adapter.UninstallItemTag;

class UninstallItemKeyListener implements View.OnKeyListener {
    final FragmentGMUninstall fragment;

    UninstallItemKeyListener(FragmentGMUninstall fragment) {
        this.fragment = fragment;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            UninstallItemTag itemTag = (UninstallItemTag) ((TVItemContainer) v).getTag();
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Index 0 is consumed only on page 0. On later pages, left from index 0 is left to
                // default handling.
                if (itemTag.getIndex() == 0 && this.fragment.currentPage == 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
