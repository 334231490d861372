/*
 * Ties a classification tile to its position and game. setGameInfo stores the game and redraws the
 * tile through GameTile.bind, and onFocused and onBlurred switch the name text between white and
 * grey.
 */
package com.game.motionelf.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.flydigi.common.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.model.GameInfo;

/**
 * Tag of a classification tile: its position on the page and the game it shows.
 */
public class ClassificationItemTag {

    private TVItemContainer tile;
    private int index;
    /**
     * Null until setGameInfo is called, so getGameInfo returns null for an unfilled tile.
     */
    private GameInfo gameInfo;

    ClassificationItemTag(TVItemContainer tile, int index) {
        this.tile = tile;
        this.index = index;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    /**
     * gameInfo must not be null, because its name and icon are read at once.
     */
    void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
        GameTile.bind(tile, gameInfo.getGameName(), gameInfo.getIconUrl());
    }

    public int getIndex() {
        return index;
    }

    public void onFocused() {
        ((TextView) tile.findViewById(R.id.tv_game_name)).setTextColor(Color.rgb(255, 255, 255));
    }

    public void onBlurred() {
        ((TextView) tile.findViewById(R.id.tv_game_name)).setTextColor(Color.rgb(175, 180, 194));
    }
}
