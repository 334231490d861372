package com.game.motionelf.activity;

import com.game.motionelf.net.ApiClient;

/**
 * Runs one second after the hall is built: asks the server for the start images, whose reply
 * shows the start image.
 */
class DelayedInitRunnable implements Runnable {

    final ActivitySelterel activity;

    DelayedInitRunnable(ActivitySelterel activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient.getInstance().getStartImages();
    }
}
