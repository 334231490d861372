package com.game.motionelf.adapter;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Shows the entries of a game manager page in its row; the focused entry is kept across a
 * refresh.
 */
abstract class GMRowPresenter {

    final LinearLayout row;

    private final View.OnClickListener clickListener;

    private final View.OnKeyListener keyListener;

    private final View.OnFocusChangeListener focusListener;

    private ArrayList<View> views = new ArrayList<View>();

    private int focusedIndex = 0;

    private boolean focusPending = false;

    GMRowPresenter(LinearLayout row, View.OnClickListener clickListener,
            View.OnKeyListener keyListener, View.OnFocusChangeListener focusListener) {
        this.row = row;
        this.clickListener = clickListener;
        this.keyListener = keyListener;
        this.focusListener = focusListener;
    }

    abstract int getEntryCount();

    /**
     * Adds entry index to the row, its tile tagged.
     */
    abstract GMEntry addEntry(int index);

    public void onItemFocused(int index) {
        focusedIndex = index;
    }

    /**
     * The next refresh focuses the entry at the focused index.
     */
    public void focusOnRefresh() {
        focusPending = true;
    }

    public void refresh() {
        boolean hadFocus = row.hasFocus();
        row.removeAllViews();
        views.clear();
        for (int i = 0; i < getEntryCount(); i++) {
            GMEntry entry = addEntry(i);
            entry.tile.setOnClickListener(clickListener);
            entry.tile.setOnKeyListener(keyListener);
            entry.tile.setOnFocusChangeListener(focusListener);
            views.add(entry.tile);
        }
        if (hadFocus || focusPending) {
            focusPending = false;
            focusItem();
        }
    }

    /**
     * Focuses the last focused entry (or the last one left); false when the page is empty.
     */
    public boolean focusItem() {
        if (views.isEmpty()) {
            return false;
        }
        return views.get(Math.min(focusedIndex, views.size() - 1)).requestFocus();
    }
}
