package com.game.motionelf.adapter;

import com.game.motionelf.model.GameItem;

/**
 * Tag of a first-row promotion tile: the item it shows.
 */
public class PromotionItemTag {

    private GameItem item;

    PromotionItemTag(GameItem item) {
        this.item = item;
    }

    public GameItem getItem() {
        return item;
    }
}
