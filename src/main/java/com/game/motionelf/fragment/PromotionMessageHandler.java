/*
 * Handler for the promotion fragment. It reacts only to what 10 carrying a ResponseMessage whose
 * action is "get_re_games" and ignores everything else.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.model.ResponseMessage;

class PromotionMessageHandler extends Handler {
    final FragmentMainPromotionUp owner;

    PromotionMessageHandler(
            FragmentMainPromotionUp fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(
            Message msg) {

        switch (msg.what) {
            case 10 : {
                if (msg.obj instanceof ResponseMessage) {
                    ResponseMessage resp = (ResponseMessage) msg.obj;
                    if ("get_re_games".equals(resp.getAction())) {
                        // dataLoaded is cleared for every such response, success or not. Code 0
                        // then reruns loadData, and any other code calls onLoadFailed.
                        owner.resetLoadState();
                        if (resp.getCode() == 0) {
                            owner.loadData();
                        } else {
                            owner.onLoadFailed();
                        }
                    }
                }
            }
                break;

            default :
                break;
        }
    }
}
