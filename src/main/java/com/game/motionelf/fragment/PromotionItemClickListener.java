/*
 * Handles a click on a row-one tile of FragmentMainPromotionUp. It reports the tile as message 22
 * through sendFocusedView, then acts on the item type in its PromotionItemTag.
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.flydigi.app.util.AppLauncher;
import com.flydigi.common.TVItemContainer;
import com.game.motionelf.adapter.PromotionItemTag;
import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.stats.EventReporter;

class PromotionItemClickListener implements View.OnClickListener {
    final FragmentMainPromotionUp owner;

    PromotionItemClickListener(FragmentMainPromotionUp fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.sendFocusedView(v);
        PromotionItemTag tag = (PromotionItemTag) ((TVItemContainer) v).getTag();
        Bundle bundle = new Bundle();
        switch (tag.getItem().getType()) {
            // Type 0 posts message 2 to ActivitySelterel's main handler with the id under
            // "gameid", and records the item with source "promotion".
            case 0:
                Message msg = new Message();
                bundle.putInt("gameid", tag.getItem().getId());
                msg.what = 2;
                msg.obj = bundle;
                ActivitySelterel.getInstance().mainHandler.sendMessage(msg);
                EventReporter.getInstance().recordEvent(tag.getItem().getId(), tag.getItem().getName(), "promotion");
                break;
            case 1:
                // Type 1 launches the game directly through AppLauncher, which needs the
                // owner.context set in onAttach.
                AppLauncher.launchGame(owner.context, tag.getItem().getId());
                break;
            case 2:
                // Type 2 posts message 7 with the id under "ctid". Any other type does nothing
                // beyond the message 22 report.
                Message msg1 = new Message();
                bundle.putInt("ctid", tag.getItem().getId());
                msg1.what = 7;
                msg1.obj = bundle;
                ActivitySelterel.getInstance().mainHandler.sendMessage(msg1);
                break;
            default:
                break;
        }

    }

}
