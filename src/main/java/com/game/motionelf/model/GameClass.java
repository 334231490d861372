/*
 * Builds a game category from a reply object, and a list of categories from a reply array.
 * parseList makes one GameClass per array element, keeping the array's order.
 */
package com.game.motionelf.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A game category of get_category_info (primary) or get_category_tvgames (secondary).
 */
public class GameClass {
    private int id;
    private String name;

    public GameClass(JSONObject json) {
        // optInt gives 0 when "id" is absent or not a number, so a missing id reads as 0 instead
        // of throwing.
        id = json.optInt("id");
        name = json.optString("name");
    }

    /** Null array gives an empty list. */
    public static ArrayList<GameClass> parseList(JSONArray array) {
        ArrayList<GameClass> list = new ArrayList<GameClass>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(new GameClass(array.optJSONObject(i)));
            }
        }
        return list;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
