package com.game.motionelf.fragment;

/**
 * Runnable that refreshes the uninstall fragment's presenter, looked up at the moment the task
 * runs.
 */
class UninstallRefreshRunnable implements Runnable {
    final FragmentGMUninstall fragment;

    UninstallRefreshRunnable(FragmentGMUninstall fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.getPresenter().refresh();
    }
}
