/*
 * Plays video on one MediaPlayer by resetting it, preparing it asynchronously and starting it, and
 * mirrors its position onto a SeekBar. playUrl begins each video, and onPrepared marks it ready
 * and calls play. play posts the progress task, which calls updateProgress, and updateProgress
 * reposts the task every PROGRESS_PERIOD while the video plays. The prepared flag guards play,
 * pause and isPlaying, and the surface callbacks attach or detach the display as the SurfaceView
 * is created and destroyed. setup must run before playUrl, because playUrl writes to the seek bar.
 */
package com.game.motionelf.video;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.SeekBar;

/**
 * Plays one video URL at a time on a SurfaceView with android.media.MediaPlayer. The SeekBar shows
 * the part played in percent (0..100) and reaches 100 when the video ends.
 */
public class MediaPlayerHelper implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, SurfaceHolder.Callback {

    /**
     * Delay in milliseconds between progress updates.
     */
    static final int PROGRESS_PERIOD = 500;

    private MediaPlayer mediaPlayer = new MediaPlayer();
    private SeekBar seekBar = null;
    /**
     * Built with no Looper argument, so it binds to the looper of the thread that constructs the
     * helper.
     */
    Handler handler = new Handler();
    private Runnable progressTask = new VideoProgressTask(this);
    private boolean prepared = false;

    public MediaPlayerHelper(Activity activity) {
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    public void setup(SurfaceView surfaceView, SeekBar seekBar) {
        this.seekBar = seekBar;
        seekBar.setMax(100);
        seekBar.setProgress(0);
        surfaceView.getHolder().addCallback(this);
    }

    /**
     * Stops what is playing and starts preparing url; playback starts once it is prepared.
     */
    public void playUrl(String url) {
        // Stops the old video's progress loop before the player is reset, so no update reads the
        // player while it is being reset.
        handler.removeCallbacks(progressTask);
        prepared = false;
        seekBar.setProgress(0);
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e("MediaPlayerHelper", "cannot play " + url + ": " + e);
        }
    }

    public void play() {
        if (prepared) {
            mediaPlayer.start();
            handler.post(progressTask);
        }
    }

    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        handler.removeCallbacks(progressTask);
    }

    public void release() {
        handler.removeCallbacks(progressTask);
        prepared = false;
        mediaPlayer.release();
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    /**
     * Shows the played part in percent and runs again while the video plays.
     */
    void updateProgress() {
        int duration = mediaPlayer.getDuration();
        if (duration > 0) {
            // The long multiply keeps position times 100 from overflowing int on long videos.
            int percent = (int) (mediaPlayer.getCurrentPosition() * 100L / duration);
            // Capped at 99 so that only onCompletion shows 100; for example, position 60 000 of 60
            // 000 ms gives 100, which is shown as 99.
            seekBar.setProgress(Math.min(percent, 99));
        }
        if (mediaPlayer.isPlaying()) {
            handler.postDelayed(progressTask, PROGRESS_PERIOD);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        play();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progressTask);
        seekBar.setProgress(100);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mediaPlayer.setDisplay(null);
    }
}
