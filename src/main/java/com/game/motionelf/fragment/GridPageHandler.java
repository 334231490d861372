/*
 * Passes replies arriving as what 10 on to its grid page, keeping only successful ones for a
 * visible page.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.model.ResponseMessage;

/**
 * what 10: a successful reply reaches the grid page while it is visible.
 */
class GridPageHandler extends Handler {
    final GameGridFragment owner;

    GridPageHandler(GameGridFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 10 && msg.obj instanceof ResponseMessage) {
            ResponseMessage response = (ResponseMessage) msg.obj;
            // Needs both code 0 and isSuccess; a reply that comes while the page is hidden is
            // dropped, not kept for later.
            if (owner.isVisible() && response.getCode() == 0 && response.isSuccess()) {
                owner.onResponse(response);
            }
        }
    }
}
