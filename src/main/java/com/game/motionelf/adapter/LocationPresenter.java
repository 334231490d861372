package com.game.motionelf.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.game.motionelf.R;
import com.game.motionelf.manager.LocalData;

import java.util.ArrayList;

/**
 * Shows the storage locations with their free space; a click makes one the download location.
 */
public class LocationPresenter {

    private final LinearLayout row;

    private final View.OnClickListener clickListener;

    private final View.OnKeyListener keyListener;

    private final View.OnFocusChangeListener focusListener;

    private ArrayList<StorageLocation> items = new ArrayList<StorageLocation>();

    private ArrayList<View> views = new ArrayList<View>();

    private int focusedIndex = 0;

    private boolean focusPending = false;

    public LocationPresenter(LinearLayout row, View.OnClickListener clickListener,
            View.OnKeyListener keyListener, View.OnFocusChangeListener focusListener) {
        this.row = row;
        this.clickListener = clickListener;
        this.keyListener = keyListener;
        this.focusListener = focusListener;
    }

    public void setItems(ArrayList<StorageLocation> items) {
        this.items = items;
    }

    public void onItemFocused(int index) {
        focusedIndex = index;
    }

    public void onItemClicked(int index) {
        Context context = row.getContext();
        LocalData.setLocation(context, index);
        items = LocalData.getLocations(context);
        refresh();
    }

    /**
     * The next refresh focuses the entry at the focused index.
     */
    public void focusOnRefresh() {
        focusPending = true;
    }

    public void refresh() {
        boolean hadFocus = row.hasFocus();
        Context context = row.getContext();
        row.removeAllViews();
        views.clear();
        for (int i = 0; i < items.size(); i++) {
            StorageLocation location = items.get(i);
            String label = context.getString(location.selected ? R.string.str_location_used : R.string.str_location_free,
                    location.name, (int) (location.freeBytes >> 20));
            GMEntry entry = new GMEntry(row, label, null);
            entry.tile.setTag(new LocationItemTag(i, location, entry.name));
            entry.tile.setOnClickListener(clickListener);
            entry.tile.setOnKeyListener(keyListener);
            entry.tile.setOnFocusChangeListener(focusListener);
            entry.tile.setSelected(location.selected);
            views.add(entry.tile);
        }
        if (hadFocus || focusPending) {
            focusPending = false;
            focusItem();
        }
    }

    public boolean focusItem() {
        if (views.isEmpty()) {
            return false;
        }
        return views.get(Math.min(focusedIndex, views.size() - 1)).requestFocus();
    }
}
