package com.game.motionelf.adapter;

import android.view.View;

/**
 * The tag of a collection entry's view: type 0 is the game's tile, 1 its remove button; kind is
 * the entry's column (0 = first).
 */
public class CollectionItemTag {

    public int type;

    private final int kind;

    private final LocalGame item;

    // the other view of the same entry
    private final View other;

    public CollectionItemTag(int type, int kind, LocalGame item, View other) {
        this.type = type;
        this.kind = kind;
        this.item = item;
        this.other = other;
    }

    public LocalGame getItem() {
        return item;
    }

    public int getKind() {
        return kind;
    }

    /**
     * dir 0 is up, 1 down: between the tile and its button; down from the button goes nowhere.
     * Up from the tile is left to the default focus search.
     */
    public boolean navigate(int dir) {
        if ((dir == 1 && type == 0) || (dir == 0 && type != 0)) {
            other.requestFocus();
            return true;
        }
        return dir == 1;
    }
}
