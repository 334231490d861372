package com.game.motionelf.adapter;

import android.graphics.Color;
import android.widget.TextView;

/**
 * The tag of an uninstall entry: its index in the page and its installed game.
 */
public class UninstallItemTag {

    private final int index;

    private final LocalGame item;

    private final TextView nameView;

    public UninstallItemTag(int index, LocalGame item, TextView nameView) {
        this.index = index;
        this.item = item;
        this.nameView = nameView;
    }

    public int getIndex() {
        return index;
    }

    public LocalGame getItem() {
        return item;
    }

    public void onFocused() {
        nameView.setTextColor(Color.rgb(255, 255, 255));
    }

    public void onBlurred() {
        nameView.setTextColor(Color.rgb(175, 180, 194));
    }
}
