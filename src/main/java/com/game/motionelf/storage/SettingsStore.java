package com.game.motionelf.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Numbered slots of saved JSON text: 1 get_re_games, 2 get_category_info, 3 get_category_tvgames,
 * 8 get_start_images (replies as received), 6 the start image config last shown, 4 and 5 what
 * messageHandler is given. An absent slot reads "".
 */
public class SettingsStore {
    private SharedPreferences prefs;

    public SettingsStore(Context context) {
        prefs = context.getSharedPreferences("SettingsStore", Context.MODE_PRIVATE);
    }

    public String getSetting(int slot) {
        return prefs.getString("slot" + slot, "");
    }

    public void update(int slot, String json) {
        prefs.edit().putString("slot" + slot, json).commit();
    }
}
