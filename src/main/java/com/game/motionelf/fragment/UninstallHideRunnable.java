package com.game.motionelf.fragment;

   /**
    * Runnable that clears the uninstall fragment's loaded state by calling setLoaded(false) when
    * run.
    */
   class UninstallHideRunnable implements Runnable {
    final FragmentGMUninstall fragment;

    UninstallHideRunnable(FragmentGMUninstall fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.setLoaded(false);
    }
}
