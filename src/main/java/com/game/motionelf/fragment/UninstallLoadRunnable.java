package com.game.motionelf.fragment;

/**
 * Runnable that calls the uninstall fragment's loadData when run.
 */
class UninstallLoadRunnable implements Runnable {
    final FragmentGMUninstall fragment;

    UninstallLoadRunnable(FragmentGMUninstall fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.loadData();
    }
}
