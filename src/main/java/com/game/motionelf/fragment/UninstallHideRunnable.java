package com.game.motionelf.fragment;

   /**
    * Clears the loaded flag; the handler sets it again only on a successful reply.
    */
   class UninstallHideRunnable implements Runnable {
    final FragmentGMUninstall fragment;

    UninstallHideRunnable(FragmentGMUninstall this$0) {
        this.fragment = this$0;
    }

    public void run() {
        this.fragment.setLoaded(false);
    }
}
