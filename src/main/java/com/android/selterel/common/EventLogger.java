/*
 * Process-wide singleton that appends timestamped, tab-separated event lines to a file in app
 * storage. recordEvent and recordStatus only pass through to log, and register only calls init.
 */
package com.android.selterel.common;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Event log shared by the service and the hall: each event is appended as one line
 * "time<TAB>tag<TAB>text" to files/event.log. Events before init/register are dropped.
 */
public class EventLogger {
    private static EventLogger instance = null;
    private File logFile = null;

    public static synchronized EventLogger getInstance() {
        if (instance == null) {
            instance = new EventLogger();
        }
        return instance;
    }

    /**
     * Resolves through the application context, so any context gives the same file.
     */
    public void init(Context context) {
        logFile = new File(context.getApplicationContext().getFilesDir(), "event.log");
    }

    public void register(Context context) {
        init(context);
    }

    /**
     * Synchronized so that lines from several threads don't interleave. Each call opens the file
     * in append mode and closes it again; a failed write is only reported to logcat, and that
     * event is lost.
     */
    public synchronized void log(String tag, String text) {
        if (logFile == null) {
            return;
        }
        // Locale.US keeps the digits ASCII whatever the device language; the time is the device's
        // local time.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        try {
            FileOutputStream out = new FileOutputStream(logFile, true);
            out.write((time + "\t" + tag + "\t" + text + "\n").getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
            Log.e("EventLogger", e.toString());
        }
    }

    public void recordEvent(String tag, String text) {
        log(tag, text);
    }

    public void recordStatus(String status, String text) {
        log(status, text);
    }
}
