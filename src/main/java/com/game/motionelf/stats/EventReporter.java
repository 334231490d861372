package com.game.motionelf.stats;

import com.android.selterel.common.EventLogger;
import com.game.motionelf.activity.ActivitySelterel;
import com.umeng.analytics.MobclickAgent;

/**
 * The hall's analytics reporter. Each report is an event id and a label, written to the event log
 * and handed to the analytics agent while the hall is open.
 */
public class EventReporter {

    private static EventReporter instance = null;

    public FunctionSettings functionSettings = new FunctionSettings();

    public static synchronized EventReporter getInstance() {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    public void reportPage(String name) {
        send("page", name);
    }

    public void reportItem(String title, int tag) {
        send("item", title + ":" + tag);
    }

    /**
     * A game opened from a list: source names the list (promotion, collection, category).
     */
    public void recordEvent(int gameId, String name, String source) {
        send(source, gameId + ":" + name);
    }

    public void recordEvent(String category, String... values) {
        StringBuilder label = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                label.append(",");
            }
            label.append(values[i]);
        }
        send(category, label.toString());
    }

    public void reportLocationClick(String name) {
        send("location", name);
    }

    private void send(String event, String label) {
        EventLogger.getInstance().recordEvent(event, label);
        ActivitySelterel hall = ActivitySelterel.getInstance();
        if (hall != null) {
            MobclickAgent.onEvent(hall, event, label);
        }
    }
}
