/*
 * Holds one menu entry's icon and title. setItem binds a GmItem and draws it unselected;
 * setSelected then switches between the item's selected and normal icons.
 */
package com.game.motionelf.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.model.GmItem;

/**
 * Tag of a game-manager menu entry; the selected entry shows its selected icon in white.
 */
public class GmViewHolder {

    private ImageView iconView;
    private TextView titleView;
    /**
     * setSelected reads this, so setItem must run before any setSelected call.
     */
    GmItem item;

    GmViewHolder(View view) {
        iconView = (ImageView) view.findViewById(R.id.iv_gm_icon);
        titleView = (TextView) view.findViewById(R.id.tv_gm_title);
    }

    void setItem(GmItem item) {
        this.item = item;
        titleView.setText(item.getTitle());
        setSelected(false);
    }

    public void setSelected(boolean selected) {
        iconView.setImageResource(selected ? item.getSelectedIcon() : item.getNormalIcon());
        // The title is white when selected and grey, rgb(145, 153, 166), otherwise.
        titleView.setTextColor(selected ? Color.rgb(255, 255, 255) : Color.rgb(145, 153, 166));
    }
}
