package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

/**
 * Only key-down events count, and each marks userActed as 1. Left and right keep currentPage
 * within 0 to pageCount - 1.
 */
class DownloadingPageKeyListener implements View.OnKeyListener {
        final FragmentGMDownloading owner;

        DownloadingPageKeyListener(FragmentGMDownloading fragment) {
            owner = fragment;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                owner.userActed = 1;
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // At either end the key is not consumed, so default focus search can move on.
                    // For example, with pageCount 3 and currentPage 2, right returns false.
                    if (owner.currentPage > 0) {
                        owner.setPage(owner.currentPage - 1);
                        owner.animateIcons(true, false);
                        return true;
                    } else {
                        return false;
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (owner.currentPage < owner.pageCount - 1) {
                        owner.setPage(owner.currentPage + 1);
                        owner.animateIcons(false, true);
                        return true;
                    } else {
                        return false;
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    // Up is always consumed after focusAbove, so default focus search never
                    // handles it.
                    owner.focusAbove();
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }

    }
