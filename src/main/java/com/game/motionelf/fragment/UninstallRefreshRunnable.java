package com.game.motionelf.fragment;

/**
 * Wraps a presenter refresh so it can be posted to a handler or view.
 */
class UninstallRefreshRunnable implements Runnable {
    final FragmentGMUninstall fragment;

    UninstallRefreshRunnable(FragmentGMUninstall this$0) {
        this.fragment = this$0;
    }

    public void run() {
        this.fragment.getPresenter().refresh();
    }
}
