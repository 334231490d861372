/*
 * Tag of a storage tile; it recolours the tile's name as focus comes and goes.
 */
package com.game.motionelf.adapter;

import android.graphics.Color;
import android.widget.TextView;

/**
 * The tag of a storage entry: its index and its location.
 */
public class LocationItemTag {

    private final int index;

    private final StorageLocation item;

    private final TextView nameView;

    public LocationItemTag(int index, StorageLocation item, TextView nameView) {
        this.index = index;
        this.item = item;
        this.nameView = nameView;
    }

    public int getIndex() {
        return index;
    }

    public StorageLocation getItem() {
        return item;
    }

    public void onFocused() {
        // Focused names are white.
        nameView.setTextColor(Color.rgb(255, 255, 255));
    }

    public void onBlurred() {
        // Unfocused names are grey, rgb(175, 180, 194).
        nameView.setTextColor(Color.rgb(175, 180, 194));
    }
}
