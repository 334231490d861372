package com.game.motionelf.activity.manager;

import android.content.Intent;
import android.view.View;

import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.video.ActivityVideoPlayer;

/**
 * Handles the two demo-video buttons of ActivityBuyHandle by view identity and ignores other
 * views. The intent is built with the ActivitySelterel instance but started through handle.
 */
class VideoDemoClickListener implements View.OnClickListener {

    final ActivityBuyHandle handle;

    VideoDemoClickListener(ActivityBuyHandle handle) {
        this.handle = handle;
    }

    @Override
    public void onClick(View view) {
        if (view == this.handle.x9VideoButton) {
            Intent intent = new Intent(ActivitySelterel.getInstance(), ActivityVideoPlayer.class);
            String url = "http://bcs.duapp.com/selterel/video/x9_show.mp4";
            intent.putExtra("url", url);
            this.handle.startActivity(intent);
        }
        else if (view == this.handle.m3VideoButton) {
            Intent intent = new Intent(ActivitySelterel.getInstance(), ActivityVideoPlayer.class);
            String url = "http://bcs.duapp.com/selterel/video/m3_show.mp4";
            intent.putExtra("url", url);
            this.handle.startActivity(intent);
        }
    }
    
}
