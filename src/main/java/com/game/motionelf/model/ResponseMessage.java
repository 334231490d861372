package com.game.motionelf.model;

/**
 * One reply as the hall routes it: a store reply parsed by AppStore, a local reply, or a network
 * error (code 2, action ""). Code 0 means a reply was received; isSuccess says whether it carried
 * its data. getData() holds, by action:
 * <ul>
 * <li>post_userinfo: null (AppStore sets UserInfo's user id and enabled)</li>
 * <li>get_all_games: ArrayList of GameInfo</li>
 * <li>get_re_games: GameLists</li>
 * <li>get_category_info, get_category_tvgames: ArrayList of GameClass</li>
 * <li>get_game_list, get_tvgames_list, get_collection_info: GameListPage</li>
 * <li>get_game_detail: GameInfo</li>
 * <li>get_collection_list: ArrayList of GameItem (type 2, one per collection)</li>
 * <li>get_top_list, get_search_game, get_hot_search: ArrayList of GameInfo</li>
 * <li>get_start_images: StartImageConfig</li>
 * <li>a reply without success, or an error: null</li>
 * </ul>
 */
public class ResponseMessage {
    private int code;
    private String action;
    // the error text of a failed request, or the server's message
    private String message;
    private boolean success;
    private Object data;

    public ResponseMessage(int code, String action, String message) {
        this(code, action, message, code == 0, null);
    }

    public ResponseMessage(int code, String action, String message, boolean success, Object data) {
        this.code = code;
        this.action = action == null ? "" : action;
        this.message = message;
        this.success = success;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }
}
