package com.game.motionelf.adapter;

import android.view.View;

import com.flydigi.common.TVItemContainer;
import com.game.motionelf.model.GameInfo;

import java.util.ArrayList;

/**
 * Shows one page of the classification grid on its fixed tiles; tiles past the page's games are
 * hidden.
 */
public class ClassificationPresenter {

    private ArrayList<TVItemContainer> tiles;
    private ArrayList<GameInfo> games = new ArrayList<GameInfo>();
    private int focusedIndex = 0;

    public ClassificationPresenter(ArrayList<TVItemContainer> tiles) {
        this.tiles = tiles;
        for (int i = 0; i < tiles.size(); i++) {
            tiles.get(i).setTag(new ClassificationItemTag(tiles.get(i), i));
            tiles.get(i).setVisibility(View.INVISIBLE);
        }
    }

    public void setGames(ArrayList<GameInfo> games) {
        this.games = games;
    }

    public void onItemFocused(int index) {
        focusedIndex = index;
    }

    /**
     * The tile that had focus keeps it, or the last game's tile takes it when the new page is
     * shorter.
     */
    public void refresh() {
        boolean hadFocus = tiles.get(focusedIndex).hasFocus();
        for (int i = 0; i < tiles.size(); i++) {
            TVItemContainer tile = tiles.get(i);
            if (i < games.size()) {
                ((ClassificationItemTag) tile.getTag()).setGameInfo(games.get(i));
                tile.setVisibility(View.VISIBLE);
            } else {
                tile.setVisibility(View.INVISIBLE);
            }
        }
        if (hadFocus && focusedIndex >= games.size() && games.size() > 0) {
            tiles.get(games.size() - 1).requestFocus();
        }
    }

    public TVItemContainer getTile(int index) {
        return tiles.get(index);
    }
}
