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
}
