package com.game.motionelf.model;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The get_re_games data: the top-games row, the items behind the two title tiles (promotion and
 * collection) and the games of the video page (getVideos).
 */
public class GameLists {
    private ArrayList<GameItem> topGames;
    private ArrayList<GameItem> promotionItems;
    private ArrayList<GameItem> collectionItems;
    private ArrayList<GameItem> videos;

    public GameLists(JSONObject data) {
        topGames = GameItem.parseList(data.optJSONArray("top"));
        promotionItems = GameItem.parseList(data.optJSONArray("promotion"));
        collectionItems = GameItem.parseList(data.optJSONArray("collection"));
        videos = GameItem.parseList(data.optJSONArray("videos"));
    }

    public ArrayList<GameItem> getTopGames() {
        return topGames;
    }

    public ArrayList<GameItem> getPromotionItems() {
        return promotionItems;
    }

    public ArrayList<GameItem> getCollectionItems() {
        return collectionItems;
    }

    public ArrayList<GameItem> getVideos() {
        return videos;
    }
}
