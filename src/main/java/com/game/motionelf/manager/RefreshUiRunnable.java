package com.game.motionelf.manager;

import com.game.motionelf.activity.ActivitySelterel;

/**
 * Refreshes the game manager page (slot 1) from the download tasks.
 */
class RefreshUiRunnable implements Runnable {

    @Override
    public void run() {
        if (ActivitySelterel.getInstance() != null && ActivitySelterel.fragments != null
                && ActivitySelterel.fragments[1] != null) {
            ActivitySelterel.fragments[1].refresh();
        }
    }
}
