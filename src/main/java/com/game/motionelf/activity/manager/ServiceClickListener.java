/*
 * Routes ActivityService button clicks by view identity: the service button opens
 * ActivityStatement, buttons 1 and 3 open the device help pager with howtostart set to x9 or m3,
 * and buttons 2 and 4 open the video player with a demo url.
 */
package com.game.motionelf.activity.manager;

import android.content.Intent;
import android.view.View;

import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.video.ActivityVideoPlayer;

class ServiceClickListener implements View.OnClickListener {
    final ActivityService service;

    ServiceClickListener(ActivityService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        if (view == this.service.serviceButton) {
            Intent intent = new Intent(service, ActivityStatement.class);
            service.startActivity(intent);
        }
        // The checks are separate ifs, not else-ifs, but a view matches at most one field, since
        // each field holds the button of a different id.
        if (view == this.service.button1) {
            // The intent is built with the ActivitySelterel instance but started through the
            // service activity.
            Intent intent = new Intent(ActivitySelterel.getInstance(), ActivityHelpImageDevices.class);
            // ActivityHelpImageDevices matches the end of this value, so "x9" selects its
            // three-image set.
            intent.putExtra("howtostart", "x9");
            service.startActivity(intent);
        }
        if (view == this.service.button2) {
            Intent intent = new Intent(ActivitySelterel.getInstance(), ActivityVideoPlayer.class);
            String url = "http://bcs.duapp.com/selterel/video/x9_show.mp4";
            intent.putExtra("url", url);
            service.startActivity(intent);
        }
        if (view == this.service.button3) {
            Intent intent = new Intent(ActivitySelterel.getInstance(), ActivityHelpImageDevices.class);
            intent.putExtra("howtostart", "m3");
            service.startActivity(intent);
        }
        if (view == this.service.button4) {
            Intent intent = new Intent(ActivitySelterel.getInstance(), ActivityVideoPlayer.class);
            String url = "http://bcs.duapp.com/selterel/video/m3_show.mp4";
            intent.putExtra("url", url);
            service.startActivity(intent);
        }
    }
}
