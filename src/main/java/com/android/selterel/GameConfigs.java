/*
 * Maps a package to its saved mapping file and a package to its display name. init must run before
 * find: with configDir still null, the file name resolves as a relative path. loadGameList fills a
 * fresh map, then puts it in place of games; isGame and getGameName only read it.
 */
package com.android.selterel;

import android.content.Context;
import android.os.Environment;

import com.game.motionelf.data.DefaultData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

/**
 * Finds the mapping file of a package and knows the hall's list of games.
 */
public class GameConfigs {
    /** Where X9KeyPanel saves the user's layouts, <pkg>.x9.cfg. */
    static File configDir;
    /** package -> name of every game in the hall's list */
    static HashMap<String, String> games = new HashMap<String, String>();

    public static void init(Context context) {
        configDir = new File(Environment.getExternalStorageDirectory(), "Android/data/com.android.selterel/cfg");
    }

    /**
     * Reads the hall's cached game list (GameList/AllGame), else its default list.
     */
    public static void loadGameList(Context context) {
        String json = context.getSharedPreferences("GameList", Context.MODE_PRIVATE).getString("AllGame", "");
        // A missing key returns the "" default, which selects the bundled default list.
        if (json.length() == 0) {
            json = DefaultData.DEFAULT_ALL_GAMES;
        }
        HashMap<String, String> list = new HashMap<String, String>();
        try {
            JSONArray array = new JSONObject(json).getJSONObject("data").getJSONArray("games");
            for (int i = 0; i < array.length(); i++) {
                JSONObject game = array.getJSONObject(i);
                // A game without "package" throws and stops the loop, while a missing "name" gives
                // "". A repeated package keeps the last name.
                list.put(game.getString("package"), game.optString("name", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also runs after a parse error, so the games read before the error stay available.
        games = list;
    }

    public static boolean isGame(String pkg) {
        return games.containsKey(pkg);
    }

    public static String getGameName(String pkg) {
        String name = games.get(pkg);
        return name == null ? "" : name;
    }

    public static ConfigResult findMotionConfig(String pkg, Context context) {
        // For example, pkg "org.game" looks for "org.game.x9.cfg" in configDir.
        return find(pkg + ".x9.cfg");
    }

    public static ConfigResult findTouchConfig(String pkg, Context context) {
        return find(pkg + ".m3.cfg");
    }

    static ConfigResult find(String fileName) {
        ConfigResult result = new ConfigResult();
        File file = new File(configDir, fileName);
        // When no file exists, the result keeps configName null and saved false.
        if (file.exists()) {
            result.configName = file.getPath();
            result.saved = true;
        }
        return result;
    }
}
