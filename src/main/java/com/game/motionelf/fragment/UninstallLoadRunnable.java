package com.game.motionelf.fragment;

/**
 * Wraps loadData so the load can be posted or delayed rather than run inline.
 */
class UninstallLoadRunnable implements Runnable {
    final FragmentGMUninstall fragment;

    UninstallLoadRunnable(FragmentGMUninstall this$0) {
        this.fragment = this$0;
    }

    public void run() {
        this.fragment.loadData();
    }
}
