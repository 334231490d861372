/*
 * Runs on its own thread for each start. It makes the parent folder, opens an HTTP connection,
 * asks only for the missing tail when part of the file is on disk, and streams the body into the
 * file while raising task.done. Each outcome sets task.state and posts an end code through the
 * service's sendCode. Pause, cancel or a newer start stops the loop between buffers.
 */
package com.game.motionelf.downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one task's file, resuming from what is on disk. End codes: 200 network error (task
 * paused), 300 done, 400 cancelled, 500 write error, 600 no write permission, 700 url refused.
 */
class DownloadRunnable implements Runnable {

    final ServiceDownloader service;

    final DownloadTask task;

    /**
     * The task's session when this worker was started; once task.session moves past it, this
     * worker stops.
     */
    final int session;

    DownloadRunnable(ServiceDownloader service, DownloadTask task, int session) {
        this.service = service;
        this.task = task;
        this.session = session;
    }

    /**
     * Checked before every read and before reporting, so a stale or paused worker neither writes
     * nor sends a code.
     */
    private boolean running() {
        return task.state == DownloadTask.RUNNING && task.session == session;
    }

    @Override
    public void run() {
        File file = new File(task.filePath);
        File dir = file.getParentFile();
        // A missing folder that cannot be made ends as 600 before any network use.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            task.state = DownloadTask.PAUSED;
            service.sendCode(600, task.id);
            return;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(task.url).openConnection();
            if (file.exists() && file.length() > 0) {
                // With 1000 bytes on disk this asks for bytes=1000- so only the rest comes back.
                conn.setRequestProperty("Range", "bytes=" + file.length() + "-");
            }
            int code = conn.getResponseCode();
            if (code >= 400) {
                task.state = DownloadTask.PAUSED;
                service.sendCode(700, task.id);
                return;
            }
            // Only a 206 appends; any other success means the body is the whole file, so writing
            // restarts at zero.
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            task.done = append ? file.length() : 0;
            long length = conn.getContentLength();
            // Length is what remains: 1000 on disk plus 3000 announced gives size 4000; an unknown
            // length (-1) leaves size 0.
            task.size = length >= 0 ? task.done + length : 0;
            InputStream in = conn.getInputStream();
            OutputStream out;
            try {
                out = new FileOutputStream(file, append);
            } catch (IOException e) {
                in.close();
                task.state = DownloadTask.PAUSED;
                service.sendCode(600, task.id);
                return;
            }
            byte[] buffer = new byte[8192];
            int n;
            try {
                // Ends on end of stream, or as soon as the task stops being current.
                while (running() && (n = in.read(buffer)) > 0) {
                    try {
                        out.write(buffer, 0, n);
                    } catch (IOException e) {
                        task.state = DownloadTask.PAUSED;
                        service.sendCode(500, task.id);
                        return;
                    }
                    task.done += n;
                }
            } finally {
                out.close();
                in.close();
            }
            // A cancelled download loses its partial file.
            if (task.state == DownloadTask.CANCELLED) {
                file.delete();
                service.sendCode(400, task.id);
            } else if (running()) {
                task.size = task.done;
                task.state = DownloadTask.DONE;
                service.sendCode(300, task.id);
            }
        } catch (IOException e) {
            // Connection or read failures are reported only by the current worker, so a superseded
            // one ends quietly.
            if (running()) {
                task.state = DownloadTask.PAUSED;
                service.sendCode(200, task.id);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
