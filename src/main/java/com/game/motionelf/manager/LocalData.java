/*
 * Static helpers that build the game manager's lists from the AppStore catalogue, the package
 * manager and two preference files. getLocalGames, getCollection and getLocations each build a new
 * list on every call. sendReply wraps any of them as a code-0 ResponseMessage and passes it to the
 * hall.
 */
package com.game.motionelf.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.adapter.LocalGame;
import com.game.motionelf.adapter.StorageLocation;
import com.game.motionelf.data.AppStore;
import com.game.motionelf.model.GameInfo;
import com.game.motionelf.model.ResponseMessage;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;

/**
 * The game manager's local data: the catalogue games installed on this device (get_local_games),
 * the download locations (get_local_storage, the chosen one in the preferences "Download") and the
 * collected games (get_local_collection, their ids in the preferences "Collection"). Each is
 * delivered like a store reply, through the hall's handleResponse.
 */
public class LocalData {

    /**
     * Searches the whole catalogue in order and returns the first match, or null; packageName must
     * not be null because equals is called on it.
     */
    public static LocalGame findGame(String packageName) {
        for (GameInfo game : AppStore.getInstance().getAllGames()) {
            if (packageName.equals(game.getPackageName())) {
                // A new LocalGame is built on every call.
                return new LocalGame(game);
            }
        }
        return null;
    }

    public static ArrayList<LocalGame> getLocalGames(Context context) {
        ArrayList<LocalGame> list = new ArrayList<LocalGame>();
        PackageManager pm = context.getPackageManager();
        for (GameInfo game : AppStore.getInstance().getAllGames()) {
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // so the exception acts as the filter; the result keeps catalogue order.
                pm.getPackageInfo(game.getPackageName(), 0);
                list.add(new LocalGame(game));
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return list;
    }

    public static ArrayList<StorageLocation> getLocations(Context context) {
        // Without a stored value the index is 0, so the external-storage folder is chosen.
        int chosen = context.getSharedPreferences("Download", Context.MODE_PRIVATE).getInt("location", 0);
        ArrayList<StorageLocation> list = new ArrayList<StorageLocation>();
        list.add(new StorageLocation(context.getString(R.string.str_location_sdcard),
                new File(Environment.getExternalStorageDirectory(), "motionelf"), chosen == 0));
        // The position in this list is the index stored by setLocation: 0 external "motionelf", 1
        // internal files/download.
        list.add(new StorageLocation(context.getString(R.string.str_location_internal),
                new File(context.getFilesDir(), "download"), chosen == 1));
        return list;
    }

    public static void setLocation(Context context, int index) {
        context.getSharedPreferences("Download", Context.MODE_PRIVATE).edit().putInt("location", index).commit();
    }

    public static File getDownloadDir(Context context) {
        for (StorageLocation location : getLocations(context)) {
            if (location.selected) {
                return location.dir;
            }
        }
        // Reached when the stored index is neither 0 nor 1, e.g. 5 selects no entry and the first,
        // external, folder is used.
        return getLocations(context).get(0).dir;
    }

    public static ArrayList<LocalGame> getCollection(Context context) {
        ArrayList<LocalGame> list = new ArrayList<LocalGame>();
        JSONArray ids = readCollection(context);
        // The outer loop over the ids keeps the collection's saved order; an id listed twice
        // yields two entries, and an id not in the catalogue yields none.
        for (int i = 0; i < ids.length(); i++) {
            for (GameInfo game : AppStore.getInstance().getAllGames()) {
                if (game.getGameId() == ids.optInt(i)) {
                    list.add(new LocalGame(game));
                }
            }
        }
        return list;
    }

    public static void removeCollection(Context context, int id) {
        JSONArray ids = readCollection(context);
        JSONArray kept = new JSONArray();
        // Drops every copy of the id; optInt gives 0 for an entry that is not a number.
        for (int i = 0; i < ids.length(); i++) {
            if (ids.optInt(i) != id) {
                kept.put(ids.optInt(i));
            }
        }
        context.getSharedPreferences("Collection", Context.MODE_PRIVATE).edit().putString("games", kept.toString()).commit();
    }

    private static JSONArray readCollection(Context context) {
        SharedPreferences pref = context.getSharedPreferences("Collection", Context.MODE_PRIVATE);
        try {
            // Unparsable stored text reads as an empty collection instead of failing.
            return new JSONArray(pref.getString("games", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public static void sendCollection(Context context) {
        sendReply("get_local_collection", getCollection(context));
    }

    /**
     * A local reply: code 0, its data the list; it reaches the registered page as what 10.
     */
    public static void sendReply(String action, Object data) {
        ActivitySelterel hall = ActivitySelterel.getInstance();
        // With no hall instance the reply is dropped without notice.
        if (hall != null) {
            hall.handleResponse(new ResponseMessage(0, action, "", true, data));
        }
    }
}
