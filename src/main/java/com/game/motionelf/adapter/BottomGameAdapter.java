package com.game.motionelf.adapter;

import android.content.Context;
import android.view.View;

import com.flydigi.common.TVItemContainer;
import com.game.motionelf.model.GameItem;
import com.game.motionelf.model.PromotionTitle;

import java.util.ArrayList;

/**
 * Fills the second promotion row with the title tiles; each shows its title and the icon of its
 * first item, and is tagged with a GameItemTag.
 */
public class BottomGameAdapter {

    private ArrayList<TVItemContainer> containers = new ArrayList<TVItemContainer>();

    public BottomGameAdapter(Context context) {
    }

    public void bindItems(ArrayList<TVItemContainer> containers) {
        this.containers = containers;
    }

    public void updateItems(ArrayList<PromotionTitle> items) {
        for (int i = 0; i < containers.size(); i++) {
            TVItemContainer tile = containers.get(i);
            if (i < items.size()) {
                PromotionTitle title = items.get(i);
                String icon = null;
                if (title.getItems() != null && title.getItems().size() > 0) {
                    icon = ((GameItem) title.getItems().get(0)).getIcon();
                }
                tile.setTag(new GameItemTag(title));
                GameTile.bind(tile, title.getTitle(), icon);
                tile.setVisibility(View.VISIBLE);
            } else {
                tile.setVisibility(View.INVISIBLE);
            }
        }
    }
}
