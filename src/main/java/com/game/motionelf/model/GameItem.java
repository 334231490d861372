package com.game.motionelf.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A tile of the promotion rows and the video page: type 0 opens the game's detail, 1 launches the
 * game, 2 opens the collection with this id. url is the game's promotion video.
 */
public class GameItem {
    private int id;
    private int type;
    private String name;
    private String icon;
    private String url;

    public GameItem(JSONObject json) {
        id = json.optInt("id");
        type = json.optInt("type");
        name = json.optString("name");
        icon = json.optString("icon");
        url = json.optString("url");
    }

    /** Null array gives an empty list. */
    public static ArrayList<GameItem> parseList(JSONArray array) {
        ArrayList<GameItem> list = new ArrayList<GameItem>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(new GameItem(array.optJSONObject(i)));
            }
        }
        return list;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
