package com.game.motionelf.adapter;

import android.view.View;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.model.GameItem;

/**
 * Tag of a game tile: the game it shows and the tile's name view.
 */
public class GameViewHolder {

    private GameItem item = null;
    private TextView nameView;

    public GameViewHolder(View tile) {
        nameView = (TextView) tile.findViewById(R.id.tv_game_name);
    }

    public GameItem getItem() {
        return item;
    }

    void setItem(GameItem item) {
        this.item = item;
        nameView.setText(item.getName());
    }
}
