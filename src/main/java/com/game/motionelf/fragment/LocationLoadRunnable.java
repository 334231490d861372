package com.game.motionelf.fragment;

/**
 * Runnable that calls the location fragment's loadData when run.
 */
class LocationLoadRunnable implements Runnable {
    final FragmentGMLocation fragment;

    LocationLoadRunnable(FragmentGMLocation fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.loadData();
    }
}
