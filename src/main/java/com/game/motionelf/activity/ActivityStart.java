package com.game.motionelf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.game.motionelf.net.ApiClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Launcher. It sets up the request queue and the image loader once for the process, then opens
 * the game hall with the "gameid" it was given and finishes.
 */
public class ActivityStart extends Activity {

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiClient.getInstance().initQueue(getApplicationContext());
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        handler.post(new DelayedStartTask(this));
    }

    public void startMainDelayed(int delay) {
        handler.postDelayed(new StartTask(this), delay);
    }

    public void startMain() {
        Intent intent = new Intent(this, ActivitySelterel.class);
        intent.putExtra("gameid", getIntent().getIntExtra("gameid", -1));
        startActivity(intent);
        handler.post(new FinishTask(this));
    }
}
