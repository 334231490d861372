package com.game.motionelf.adapter;

import android.content.Context;
import android.view.View;

import com.flydigi.common.TVItemContainer;
import com.game.motionelf.model.GameItem;

import java.util.ArrayList;

/**
 * Fills the first promotion row, in order, from a list of GameItem; each tile is tagged with a
 * PromotionItemTag. Tiles beyond the list are hidden.
 */
public class TopGameAdapter {

    private ArrayList<TVItemContainer> containers = new ArrayList<TVItemContainer>();

    public TopGameAdapter(Context context) {
    }

    public void bindItems(ArrayList<TVItemContainer> containers) {
        this.containers = containers;
    }

    public void updateItems(ArrayList items) {
        for (int i = 0; i < containers.size(); i++) {
            TVItemContainer tile = containers.get(i);
            if (i < items.size()) {
                GameItem item = (GameItem) items.get(i);
                tile.setTag(new PromotionItemTag(item));
                GameTile.bind(tile, item.getName(), item.getIcon());
                tile.setVisibility(View.VISIBLE);
            } else {
                tile.setVisibility(View.INVISIBLE);
            }
        }
    }
}
