/*
 * Click listener set on the row-two tiles of FragmentMainPromotionUp. It reports the tile as
 * message 22, then maps the item id in its GameItemTag to a main-handler message.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.flydigi.common.TVItemContainer;
import com.game.motionelf.adapter.GameItemTag;
import com.game.motionelf.activity.ActivitySelterel;

class TopItemClickListener implements View.OnClickListener {
    final FragmentMainPromotionUp owner;

    TopItemClickListener(FragmentMainPromotionUp fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.sendFocusedView(v);
        GameItemTag tag = (GameItemTag) ((TVItemContainer) v).getTag();
        int id = tag.getItem().getId();
        // Id 0 posts empty message 3 and id 1 posts empty message 4; other ids post nothing.
        switch (id) {
            case 0:
                ActivitySelterel.getInstance().mainHandler.sendEmptyMessage(3);
                break;
            case 1:
                ActivitySelterel.getInstance().mainHandler.sendEmptyMessage(4);
                break;
            default:
                break;
        }
    }

}
