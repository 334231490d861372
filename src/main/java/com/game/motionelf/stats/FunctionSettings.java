package com.game.motionelf.stats;

import com.game.motionelf.activity.ActivitySelterel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The function settings (item tag 0 handhandle, 1 cleardata), kept as JSON in the hall's
 * "FunctionSetting" preference; every change is saved and broadcast to the gamepad service.
 */
public class FunctionSettings {

    private static final String[] KEYS = { "handhandle", "cleardata" };

    public boolean getHandhandleState() {
        return read().optBoolean(KEYS[0], false);
    }

    public boolean getClearDataState() {
        return read().optBoolean(KEYS[1], false);
    }

    public void setState(int tag, boolean state) {
        JSONObject json = read();
        try {
            json.put(KEYS[tag], state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ActivitySelterel.getInstance().saveFunctionSetting(json.toString());
    }

    private JSONObject read() {
        String text = ActivitySelterel.getInstance().getFunctionSetting();
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
