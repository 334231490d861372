package com.game.motionelf.adapter;

import com.game.motionelf.model.PromotionTitle;

/**
 * Tag of a second-row promotion tile: the title it shows (id 0 top list, 1 collections).
 */
public class GameItemTag {

    private PromotionTitle item;

    GameItemTag(PromotionTitle item) {
        this.item = item;
    }

    public PromotionTitle getItem() {
        return item;
    }
}
