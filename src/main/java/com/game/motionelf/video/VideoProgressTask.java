/*
 * Runnable the helper posts to its handler; each run performs one progress update.
 */
package com.game.motionelf.video;

class VideoProgressTask implements Runnable {

    final MediaPlayerHelper helper;

    VideoProgressTask(MediaPlayerHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.updateProgress();
    }
}
