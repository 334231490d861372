/*
 * Game manager row of installed games, one button-less entry per game, tagged with its index and
 * game.
 */
package com.game.motionelf.adapter;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Shows one page of installed games in the row.
 */
public class UninstallPresenter extends GMRowPresenter {

    private ArrayList<LocalGame> items = new ArrayList<LocalGame>();

    public UninstallPresenter(LinearLayout row, View.OnClickListener clickListener,
            View.OnKeyListener keyListener, View.OnFocusChangeListener focusListener) {
        super(row, clickListener, keyListener, focusListener);
    }

    /**
     * This does not redraw; refresh must be called to rebuild the row.
     */
    public void setItems(ArrayList<LocalGame> items) {
        this.items = items;
    }

    @Override
    int getEntryCount() {
        return items.size();
    }

    @Override
    GMEntry addEntry(int index) {
        // The entry's label is the game's name.
        GMEntry entry = new GMEntry(row, items.get(index).name, null);
        entry.tile.setTag(new UninstallItemTag(index, items.get(index), entry.name));
        return entry;
    }
}
