/*
 * Holds one catalogue game read from a reply object, and parseList turns a reply array into
 * GameInfo objects in array order. Each field is set once in the constructor and is never changed
 * afterward. The getters hand the fields back exactly as they were read.
 */
package com.game.motionelf.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A game of the store's catalogue, as the list, detail, top, search and all-games replies give it.
 */
public class GameInfo {
    private int id;
    private String name;
    private String packageName;
    private String iconUrl;
    private String apkUrl;
    private String description;
    private String warning;
    private String publisher;

    public GameInfo(JSONObject json) {
        id = json.optInt("id");
        name = json.optString("name");
        // The package name comes from the key "package", the icon from "icon" and the apk link
        // from "apk". optString gives "" for an absent key, so these getters return an empty
        // string, not null.
        packageName = json.optString("package");
        iconUrl = json.optString("icon");
        apkUrl = json.optString("apk");
        description = json.optString("description");
        warning = json.optString("warning");
        publisher = json.optString("publisher");
    }

    /** Null array gives an empty list. */
    public static ArrayList<GameInfo> parseList(JSONArray array) {
        ArrayList<GameInfo> list = new ArrayList<GameInfo>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(new GameInfo(array.optJSONObject(i)));
            }
        }
        return list;
    }

    public int getGameId() {
        return id;
    }

    public String getGameName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getWarning() {
        return warning;
    }

    public String getPublisher() {
        return publisher;
    }
}
