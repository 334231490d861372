package com.game.motionelf.model;

/**
 * What a page asks of ActivitySelterel.requestData for get_game_list / get_tvgames_list (category
 * is the category id, 0 all) and get_collection_info (category is the collection id). page is
 * 1-based; filter goes out as handwayreq (0 any), sort as listtype (0 by id, 1 by downloads).
 */
public class GameListParams {
    public int page;
    public int pageSize;
    public int category;
    public int sort;
    public int filter;
}
