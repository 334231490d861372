package com.game.motionelf.model;

import java.util.ArrayList;

/**
 * A title tile of the main page: its text, the items behind it, and its index as id (0 top list,
 * 1 collection).
 */
public class PromotionTitle {
    private String title;
    private ArrayList items;
    private int id;

    public PromotionTitle(String title, ArrayList items, int index) {
        this.title = title;
        this.items = items;
        this.id = index;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList getItems() {
        return items;
    }

    public int getId() {
        return id;
    }
}
