package com.game.motionelf.adapter;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Shows one page of installed games in the row; the focused entry is kept across a refresh.
 */
public class UninstallPresenter {

    private final LinearLayout row;

    private final View.OnClickListener clickListener;

    private final View.OnKeyListener keyListener;

    private final View.OnFocusChangeListener focusListener;

    private ArrayList<LocalGame> items = new ArrayList<LocalGame>();

    private ArrayList<View> views = new ArrayList<View>();

    private int focusedIndex = 0;

    private boolean focusPending = false;

    public UninstallPresenter(LinearLayout row, View.OnClickListener clickListener,
            View.OnKeyListener keyListener, View.OnFocusChangeListener focusListener) {
        this.row = row;
        this.clickListener = clickListener;
        this.keyListener = keyListener;
        this.focusListener = focusListener;
    }

    public void setItems(ArrayList<LocalGame> items) {
        this.items = items;
    }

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
        for (int i = 0; i < items.size(); i++) {
            GMEntry entry = new GMEntry(row, items.get(i).name, null);
            entry.tile.setTag(new UninstallItemTag(i, items.get(i), entry.name));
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
