/*
 * Pages the uninstall grid with the D-pad on key down. Left and right move one page and flash the
 * matching arrow, and up moves focus to the top title. Key up events, and left or right at the
 * first or last page, return false so the default handling applies.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class UninstallKeyListener implements View.OnKeyListener {
    final FragmentGMUninstall fragment;

    UninstallKeyListener(FragmentGMUninstall fragment) {
        this.fragment = fragment;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (this.fragment.currentPage > 0) {
                    this.fragment.setPage(this.fragment.currentPage - 1);
                    this.fragment.flashArrows(true, false);
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // With pageCount 2, only page 0 moves right. On page 1 the key returns false.
                if (this.fragment.currentPage < this.fragment.pageCount - 1) {
                    this.fragment.setPage(this.fragment.currentPage + 1);
                    this.fragment.flashArrows(false, true);
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                this.fragment.focusTopTitle();
                return true;
            }
        }
        return false;
    }
}
