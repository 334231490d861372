package com.game.motionelf.activity;

import android.os.Handler;

import com.flydigi.app.util.AppLauncher;

/**
 * Posted when the driver was missing at start: once the hall is in front again (the device
 * selection may still be open) and the driver is still missing, it opens the driver manager.
 */
class DriverCheckRunnable implements Runnable {

    final ActivitySelterel activity;

    DriverCheckRunnable(ActivitySelterel activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (ActivitySelterel.getInstance() != activity || AppLauncher.isDriverInstalled(activity)) {
            return;
        }
        if (activity.resumed) {
            activity.openDriverManager();
        } else {
            new Handler().postDelayed(this, 2000);
        }
    }
}
