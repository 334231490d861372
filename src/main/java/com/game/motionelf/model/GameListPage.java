package com.game.motionelf.model;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One page of a game list reply (get_game_list, get_tvgames_list, get_collection_info): page is
 * 1-based, pageCount the number of pages, name the category's or collection's name.
 */
public class GameListPage {
    public int page;
    public int pageCount;
    public String name;
    public ArrayList<GameInfo> games;

    public GameListPage(JSONObject data) {
        page = data.optInt("page");
        pageCount = data.optInt("pagecount");
        name = data.optString("name");
        games = GameInfo.parseList(data.optJSONArray("games"));
    }
}
