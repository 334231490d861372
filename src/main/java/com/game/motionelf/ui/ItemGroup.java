package com.game.motionelf.ui;

import android.content.Context;

import com.flydigi.common.TVItemContainer;
import com.game.motionelf.model.ItemData;

import java.util.ArrayList;

/**
 * Pairs the setting tiles with their items in order: tile i gets item i as a FunctionItemTag and
 * shows its state as selected.
 */
public class ItemGroup {

    private ArrayList<TVItemContainer> views = new ArrayList<TVItemContainer>();
    private ArrayList<ItemData> items = new ArrayList<ItemData>();

    public ItemGroup(Context context) {
    }

    public void setViews(ArrayList<TVItemContainer> views) {
        this.views = views;
    }

    public void setItems(ArrayList<ItemData> items) {
        this.items = items;
    }

    public void bind() {
        for (int i = 0; i < views.size() && i < items.size(); i++) {
            TVItemContainer view = views.get(i);
            view.setTag(new FunctionItemTag(items.get(i), view));
            view.setSelected(items.get(i).getState());
        }
    }
}
