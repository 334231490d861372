package com.game.motionelf.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.adapter.LocalGame;
import com.game.motionelf.downloader.DownloadTask;
import com.game.motionelf.downloader.ServiceDownloader;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The hall's download manager: keeps the download tasks (keyed by package), saves them in the
 * preferences "Download", hands waiting ones to ServiceDownloader and refreshes the manager pages.
 * Its methods are called from the UI thread and from the hall's timers.
 */
public class EventReporter {

    private static EventReporter instance = null;

    private final LinkedHashMap<String, DownloadTask> tasks = new LinkedHashMap<String, DownloadTask>();

    private ServiceDownloader service = null;

    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public static synchronized EventReporter getInstance() {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    public synchronized void setService(ServiceDownloader service) {
        this.service = service;
    }

    public void logEvent(String category, String action) {
        com.game.motionelf.stats.EventReporter.getInstance().recordEvent(category, action);
    }

    /**
     * Adds the catalogue game with this package (or resumes its paused task); the poll starts it.
     * Code 100 tells the hall it was added, 700 that the game has no file to fetch.
     */
    public void startDownload(String packageName) {
        ActivitySelterel hall = ActivitySelterel.getInstance();
        if (hall == null) {
            return;
        }
        synchronized (this) {
            DownloadTask task = tasks.get(packageName);
            if (task != null) {
                if (task.state == DownloadTask.PAUSED) {
                    task.state = DownloadTask.WAITING;
                }
                return;
            }
            LocalGame game = LocalData.findGame(packageName);
            if (game == null || game.url == null || game.url.length() == 0) {
                // no file to fetch: the hall reports the address as not available
                Message msg = new Message();
                msg.what = 700;
                msg.obj = packageName;
                hall.handleMessage(msg);
                return;
            }
            File file = new File(LocalData.getDownloadDir(hall), packageName + ".apk");
            tasks.put(packageName, new DownloadTask(packageName, game.name, game.url, file.getPath()));
        }
        saveTasks();
        refreshUi();
        Message msg = new Message();
        msg.what = 100;
        hall.handleMessage(msg);
    }

    public synchronized DownloadTask getTask(String id) {
        return tasks.get(id);
    }

    public synchronized ArrayList<DownloadTask> getTasks() {
        return new ArrayList<DownloadTask>(tasks.values());
    }

    /**
     * Drops the task and deletes its file; a running worker stops at its next block.
     */
    public void removeTask(String id) {
        DownloadTask task;
        synchronized (this) {
            task = tasks.remove(id);
        }
        if (task != null) {
            task.state = DownloadTask.CANCELLED;
            new File(task.filePath).delete();
            saveTasks();
        }
    }

    /**
     * A running or waiting task pauses; a paused one waits for the poll again.
     */
    public synchronized void toggleTask(String id) {
        DownloadTask task = tasks.get(id);
        if (task == null) {
            return;
        }
        if (task.state == DownloadTask.RUNNING || task.state == DownloadTask.WAITING) {
            task.state = DownloadTask.PAUSED;
        } else if (task.state == DownloadTask.PAUSED) {
            task.state = DownloadTask.WAITING;
        }
    }

    /**
     * The once-a-second poll: waiting tasks are started; paused ones stay as they are (their
     * workers stop by themselves).
     */
    public synchronized void startWaitingTasks() {
        if (service == null) {
            return;
        }
        for (DownloadTask task : tasks.values()) {
            if (task.state == DownloadTask.WAITING) {
                service.start(task);
            }
        }
    }

    public void saveTasks() {
        ActivitySelterel hall = ActivitySelterel.getInstance();
        if (hall == null) {
            return;
        }
        JSONArray array = new JSONArray();
        try {
            for (DownloadTask task : getTasks()) {
                array.put(task.toJson());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hall.getSharedPreferences("Download", Context.MODE_PRIVATE).edit().putString("tasks", array.toString()).commit();
    }

    /**
     * Adds the saved tasks that are not in memory; one saved as running waits to be resumed.
     */
    public void restoreTasks() {
        ActivitySelterel hall = ActivitySelterel.getInstance();
        if (hall == null) {
            return;
        }
        SharedPreferences pref = hall.getSharedPreferences("Download", Context.MODE_PRIVATE);
        try {
            JSONArray array = new JSONArray(pref.getString("tasks", "[]"));
            synchronized (this) {
                for (int i = 0; i < array.length(); i++) {
                    DownloadTask task = DownloadTask.fromJson(array.getJSONObject(i));
                    if (!tasks.containsKey(task.id)) {
                        if (task.state == DownloadTask.RUNNING) {
                            task.state = DownloadTask.WAITING;
                        }
                        tasks.put(task.id, task);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the tasks with their files: a finished task whose file is gone is dropped, an
     * other one that is not running resumes from the file's length.
     */
    public synchronized void syncTasks() {
        Iterator<DownloadTask> it = tasks.values().iterator();
        while (it.hasNext()) {
            DownloadTask task = it.next();
            File file = new File(task.filePath);
            if (task.state == DownloadTask.DONE) {
                if (!file.exists()) {
                    it.remove();
                }
            } else if (task.state != DownloadTask.RUNNING) {
                task.done = file.exists() ? file.length() : 0;
            }
        }
    }

    /**
     * Called from the timer thread: the manager page refreshes on the UI thread.
     */
    public void refreshUi() {
        uiHandler.post(new RefreshUiRunnable());
    }

    /**
     * Workers stop; their tasks are saved as waiting so the next start resumes them.
     */
    public void stop() {
        synchronized (this) {
            for (DownloadTask task : tasks.values()) {
                if (task.state == DownloadTask.RUNNING) {
                    task.state = DownloadTask.WAITING;
                }
            }
        }
        saveTasks();
    }
}
