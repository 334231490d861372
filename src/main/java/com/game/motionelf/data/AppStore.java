package com.game.motionelf.data;

import android.content.Context;
import android.os.Message;

import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.model.GameClass;
import com.game.motionelf.model.GameInfo;
import com.game.motionelf.model.GameItem;
import com.game.motionelf.model.GameListPage;
import com.game.motionelf.model.GameLists;
import com.game.motionelf.model.ResponseMessage;
import com.game.motionelf.model.StartImageConfig;
import com.game.motionelf.user.UserInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the store's models. Each reply (shape: {"action", "code", "success", "message", "data"},
 * as DefaultData and the store server write it) becomes a ResponseMessage whose data is
 * the parsed model (see ResponseMessage). A successful reply from the server is saved:
 * get_all_games in the preferences "GameList"/"AllGame", the page data in its settings slot (1
 * get_re_games, 2 get_category_info, 3 get_category_tvgames, 8 get_start_images), which the next
 * start loads again.
 */
public class AppStore {
    private static AppStore instance = null;

    private static final String[] SLOT_ACTIONS = { "", "get_re_games", "get_category_info",
            "get_category_tvgames", "", "", "", "", "get_start_images" };

    private ArrayList<GameInfo> allGames = new ArrayList<GameInfo>();
    private GameLists gameLists = new GameLists(new JSONObject());
    private ArrayList<GameClass> primaryClasses = new ArrayList<GameClass>();
    private ArrayList<GameClass> secondaryClasses = new ArrayList<GameClass>();
    private StartImageConfig startImageConfig = null;

    public static synchronized AppStore getInstance() {
        if (instance == null) {
            instance = new AppStore();
        }
        return instance;
    }

    /**
     * A reply from the server: parsed, kept, saved, then handed to the hall.
     */
    public void saveData(String json) {
        ActivitySelterel.getInstance().handleResponse(loadData(json, false));
    }

    /**
     * Parses one reply and keeps its models; a reply that is not from the cache is also saved when
     * it succeeded. Text that does not parse gives code 1.
     */
    public ResponseMessage loadData(String json, boolean fromCache) {
        String action = "";
        try {
            JSONObject reply = new JSONObject(json);
            action = reply.optString("action");
            int code = reply.optInt("code", 1);
            boolean success = code == 0 && reply.optBoolean("success");
            Object data = null;
            if (success) {
                JSONObject body = reply.optJSONObject("data");
                data = keep(action, body == null ? new JSONObject() : body);
                if (!fromCache) {
                    save(action, json);
                }
            }
            return new ResponseMessage(code, action, reply.optString("message"), success, data);
        } catch (JSONException e) {
            return new ResponseMessage(1, action, e.getMessage(), false, null);
        }
    }

    /**
     * The whole get_all_games reply, as saved in "GameList"/"AllGame" or DEFAULT_ALL_GAMES.
     */
    public void loadGameListJson(JSONObject json) {
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            allGames = GameInfo.parseList(data.optJSONArray("games"));
        }
    }

    private Object keep(String action, JSONObject data) throws JSONException {
        if (action.equals("post_userinfo")) {
            // enabled first: the request timer reads the user id, then enabled
            UserInfo.getInstance().setEnabled(data.optBoolean("enabled"));
            UserInfo.getInstance().setUserId(data.optInt("userid"));
            return null;
        } else if (action.equals("get_all_games")) {
            allGames = GameInfo.parseList(data.optJSONArray("games"));
            return allGames;
        } else if (action.equals("get_re_games")) {
            gameLists = new GameLists(data);
            return gameLists;
        } else if (action.equals("get_category_info")) {
            primaryClasses = GameClass.parseList(data.optJSONArray("categories"));
            return primaryClasses;
        } else if (action.equals("get_category_tvgames")) {
            secondaryClasses = GameClass.parseList(data.optJSONArray("categories"));
            return secondaryClasses;
        } else if (action.equals("get_game_list") || action.equals("get_tvgames_list")
                || action.equals("get_collection_info")) {
            return new GameListPage(data);
        } else if (action.equals("get_game_detail")) {
            return new GameInfo(data.getJSONObject("game"));
        } else if (action.equals("get_collection_list")) {
            return GameItem.parseList(data.optJSONArray("collections"));
        } else if (action.equals("get_top_list") || action.equals("get_search_game")
                || action.equals("get_hot_search")) {
            return GameInfo.parseList(data.optJSONArray("games"));
        } else if (action.equals("get_start_images")) {
            startImageConfig = new StartImageConfig(data.toString());
            return startImageConfig;
        }
        return null;
    }

    private void save(String action, String json) {
        ActivitySelterel activity = ActivitySelterel.getInstance();
        if (action.equals("get_all_games")) {
            activity.getSharedPreferences("GameList", Context.MODE_PRIVATE).edit().putString("AllGame", json).commit();
            return;
        }
        for (int slot = 1; slot < SLOT_ACTIONS.length; slot++) {
            if (SLOT_ACTIONS[slot].equals(action)) {
                Message msg = new Message();
                msg.what = slot;
                msg.obj = json;
                activity.forwardMessage(msg);
            }
        }
    }

    public ArrayList<GameInfo> getAllGames() {
        return allGames;
    }

    public GameLists getGameLists() {
        return gameLists;
    }

    public ArrayList<GameClass> getPrimaryClasses() {
        return primaryClasses;
    }

    public ArrayList<GameClass> getSecondaryClasses() {
        return secondaryClasses;
    }

    public StartImageConfig getStartImageConfig() {
        return startImageConfig;
    }

    /** Drops the kept models; the next getInstance starts empty. */
    public void release() {
        synchronized (AppStore.class) {
            instance = null;
        }
    }
}
