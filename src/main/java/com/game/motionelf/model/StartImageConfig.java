package com.game.motionelf.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The get_start_images data, also saved in slot 6 once shown: version, mode (0 once a day, 1
 * always, 2 once), the image URLs and when it was last shown (ms, 0 never). toJson gives the same
 * shape the constructor reads.
 */
public class StartImageConfig {
    private String version;
    private int mode;
    private ArrayList<String> imageUrls = new ArrayList<String>();
    private long lastShown;

    public StartImageConfig(String json) throws JSONException {
        JSONObject data = new JSONObject(json);
        version = data.optString("version");
        mode = data.optInt("mode");
        lastShown = data.optLong("lastshown");
        JSONArray images = data.optJSONArray("images");
        if (images != null) {
            for (int i = 0; i < images.length(); i++) {
                imageUrls.add(images.getString(i));
            }
        }
    }

    public String getVersion() {
        return version;
    }

    public int getMode() {
        return mode;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public long getLastShown() {
        return lastShown;
    }

    public void setLastShown(long time) {
        lastShown = time;
    }

    public String toJson() {
        JSONObject data = new JSONObject();
        try {
            data.put("version", version).put("mode", mode).put("lastshown", lastShown)
                    .put("images", new JSONArray(imageUrls));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }
}
