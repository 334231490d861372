package com.game.motionelf.fragment;

/**
 * Runnable that refreshes the location fragment's presenter, looked up at the moment the task
 * runs.
 */
class LocationRefreshRunnable implements Runnable {
    final FragmentGMLocation fragment;

    LocationRefreshRunnable(FragmentGMLocation fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.getPresenter().refresh();
    }
}
