/*
 * Handles messages for the uninstall fragment. A successful get_local_games response (what 10)
 * marks the fragment loaded, builds its pages and shows a page. Message 100 records that the top
 * menu has closed and moves focus to the top title.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.model.ResponseMessage;

class UninstallHandler extends Handler {
    final FragmentGMUninstall fragment;

    UninstallHandler(FragmentGMUninstall fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                if (msg.obj instanceof ResponseMessage) {
                    ResponseMessage result = (ResponseMessage) msg.obj;
                    if ("get_local_games".equals(result.getAction())) {
                        // A nonzero code or a hidden fragment leaves the loaded state and the
                        // pages unchanged.
                        if (this.fragment.isVisible() && result.getCode() == 0) {
                            this.fragment.setLoaded(true);
                            this.fragment.initPages();
                            this.fragment.showPage();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 100:
                this.fragment.topMenuClosed = true;
                this.fragment.focusTopTitle();
                return;
            default:
                return;
        }
    }
}
