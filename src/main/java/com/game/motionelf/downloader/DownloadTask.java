/*
 * Holds one download's state, shared between its worker thread, which writes size, done and state,
 * and the main thread, which reads them; hence volatile. toJson and fromJson carry every field
 * except session under the keys id, name, url, path, size, done and state.
 */
package com.game.motionelf.downloader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One download: a catalogue game's file, fetched into filePath. The id is the game's package.
 */
public class DownloadTask {

    /**
     * State values, stored as-is in JSON.
     */
    public static final int WAITING = 0;
    public static final int RUNNING = 1;
    public static final int PAUSED = 2;
    public static final int DONE = 3;
    public static final int CANCELLED = 4;

    public String id;

    public String name;

    public String url;

    public String filePath;

    public volatile long size = 0;

    public volatile long done = 0;

    public volatile int state = WAITING;

    // counts the starts, so a worker left over from an earlier start stops
    volatile int session = 0;

    public DownloadTask(String id, String name, String url, String filePath) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.filePath = filePath;
    }

    public int getProgress() {
        // Integer percent: done 1500 of size 4000 gives 150000/4000 = 37; size 0 (unknown length)
        // shows 0.
        return size > 0 ? (int) (done * 100 / size) : 0;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("id", id).put("name", name).put("url", url)
                .put("path", filePath).put("size", size).put("done", done).put("state", state);
    }

    /**
     * Missing numbers read as 0, so an absent state restores as WAITING and session always starts
     * at 0.
     */
    public static DownloadTask fromJson(JSONObject json) {
        DownloadTask task = new DownloadTask(json.optString("id"), json.optString("name"),
                json.optString("url"), json.optString("path"));
        task.size = json.optLong("size");
        task.done = json.optLong("done");
        task.state = json.optInt("state");
        return task;
    }
}
