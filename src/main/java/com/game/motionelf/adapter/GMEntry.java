package com.game.motionelf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flydigi.common.TVItemContainer;
import com.game.motionelf.R;

/**
 * One entry of a game manager row: its tile and, when buttonLabel is given, a button under it.
 */
public class GMEntry {

    public TVItemContainer tile;

    public TextView name;

    public TVItemContainer button;

    public GMEntry(LinearLayout row, String label, String buttonLabel) {
        View view = LayoutInflater.from(row.getContext()).inflate(R.layout.item_gm_entry, row, false);
        tile = (TVItemContainer) view.findViewById(R.id.item_gm_tile);
        name = (TextView) view.findViewById(R.id.tv_gm_item_name);
        button = (TVItemContainer) view.findViewById(R.id.item_gm_button);
        name.setText(label);
        if (buttonLabel != null) {
            ((TextView) view.findViewById(R.id.tv_gm_item_button)).setText(buttonLabel);
            button.setVisibility(View.VISIBLE);
        }
        row.addView(view);
    }

    /** The index of the row's entry that holds the focus, or -1. */
    public static int focusedEntry(LinearLayout row) {
        View focus = row.findFocus();
        return focus == null ? -1 : row.indexOfChild((View) focus.getParent());
    }

    /** Whether the focus of the row is on an entry's button. */
    public static boolean buttonFocused(LinearLayout row) {
        View focus = row.findFocus();
        return focus != null && focus.getId() == R.id.item_gm_button;
    }

    /**
     * Focuses the row's entry at index (its last one past the end), on its button or its tile;
     * false when the row has none.
     */
    public static boolean focus(LinearLayout row, int index, boolean onButton) {
        if (row.getChildCount() == 0) {
            return false;
        }
        View entry = row.getChildAt(Math.min(index, row.getChildCount() - 1));
        return entry.findViewById(onButton ? R.id.item_gm_button : R.id.item_gm_tile).requestFocus();
    }
}
