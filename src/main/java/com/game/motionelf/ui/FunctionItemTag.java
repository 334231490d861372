package com.game.motionelf.ui;

import android.view.View;

import com.game.motionelf.model.ItemData;
import com.game.motionelf.stats.EventReporter;

/**
 * Tag of a function-setting tile: a click toggles the item's state, shows it and saves it.
 */
public class FunctionItemTag {

    private ItemData item;
    private View view;

    public FunctionItemTag(ItemData item, View view) {
        this.item = item;
        this.view = view;
    }

    public ItemData getItem() {
        return item;
    }

    public void performAction() {
        item.setState(!item.getState());
        view.setSelected(item.getState());
        EventReporter.getInstance().functionSettings.setState(item.getTag(), item.getState());
    }
}
