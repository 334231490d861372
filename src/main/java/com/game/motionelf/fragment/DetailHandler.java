/*
 * Filters replies so that only a get_game_detail answer carrying a GameInfo for the game now shown
 * reaches showDetail. Other actions, other payloads and replies for an earlier game are dropped.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.common.util.FocusUtil;
import com.game.motionelf.model.GameInfo;
import com.game.motionelf.model.ResponseMessage;

/**
 * what 10: the get_game_detail reply of the game shown; what 0 "hide": the description popup
 * closed, focus goes back to its button.
 */
class DetailHandler extends Handler {
    final FragmentGameDetail owner;

    DetailHandler(FragmentGameDetail fragment) {
        this.owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                FocusUtil.requestFocus(owner.descButton);
                break;
            case 10:
                // Also rejects a null obj.
                if (msg.obj instanceof ResponseMessage) {
                    ResponseMessage response = (ResponseMessage) msg.obj;
                    // A reply arriving after the page switched to another gameId fails the id
                    // check and is ignored.
                    if ("get_game_detail".equals(response.getAction())
                            && response.getData() instanceof GameInfo
                            && ((GameInfo) response.getData()).getGameId() == owner.gameId) {
                        owner.showDetail((GameInfo) response.getData());
                    }
                }
                break;
            default:
                break;
        }
    }
}
