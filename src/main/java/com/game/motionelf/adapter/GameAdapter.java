package com.game.motionelf.adapter;

import android.view.View;

import com.flydigi.common.TVItemContainer;
import com.game.motionelf.model.GameItem;

import java.util.ArrayList;

/**
 * Fills a fixed row of game tiles from a list of games, in order. Each tile is tagged with a
 * GameViewHolder; tiles beyond the list are hidden.
 */
public class GameAdapter {

    private ArrayList<TVItemContainer> containers = new ArrayList<TVItemContainer>();

    public void bindContainers(ArrayList<TVItemContainer> containers) {
        this.containers = containers;
        for (int i = 0; i < containers.size(); i++) {
            containers.get(i).setTag(new GameViewHolder(containers.get(i)));
        }
    }

    public void setItems(ArrayList<GameItem> items) {
        for (int i = 0; i < containers.size(); i++) {
            TVItemContainer tile = containers.get(i);
            if (i < items.size()) {
                ((GameViewHolder) tile.getTag()).setItem(items.get(i));
                tile.setVisibility(View.VISIBLE);
            } else {
                tile.setVisibility(View.INVISIBLE);
            }
        }
    }
}
