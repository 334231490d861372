/*
 * Game manager row of storage locations, one entry per location, each without a button. A click
 * hands the index to LocalData and reloads the list. The row is then rebuilt with the new
 * selection.
 */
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
public class LocationPresenter extends GMRowPresenter {

    private ArrayList<StorageLocation> items = new ArrayList<StorageLocation>();

    public LocationPresenter(LinearLayout row, View.OnClickListener clickListener,
            View.OnKeyListener keyListener, View.OnFocusChangeListener focusListener) {
        super(row, clickListener, keyListener, focusListener);
    }

    public void setItems(ArrayList<StorageLocation> items) {
        this.items = items;
    }

    /**
     * The index is the clicked tile's position in items. The refresh below rebuilds the row, and
     * since the clicked tile had focus, focus returns to the last focused index.
     */
    public void onItemClicked(int index) {
        Context context = row.getContext();
        LocalData.setLocation(context, index);
        items = LocalData.getLocations(context);
        refresh();
    }

    @Override
    int getEntryCount() {
        return items.size();
    }

    @Override
    GMEntry addEntry(int index) {
        StorageLocation location = items.get(index);
        // Shifting freeBytes right by 20 gives whole mebibytes; for example, 3221225472 bytes
        // becomes 3072.
        String label = row.getContext().getString(location.selected ? R.string.str_location_used
                : R.string.str_location_free, location.name, (int) (location.freeBytes >> 20));
        GMEntry entry = new GMEntry(row, label, null);
        entry.tile.setTag(new LocationItemTag(index, location, entry.name));
        // Only the location flagged selected gets a selected tile.
        entry.tile.setSelected(location.selected);
        return entry;
    }
}
