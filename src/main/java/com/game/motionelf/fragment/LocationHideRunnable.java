package com.game.motionelf.fragment;

   /**
    * Clears the loaded flag; the handler sets it again only on a successful reply.
    */
   class LocationHideRunnable implements Runnable {
    final FragmentGMLocation fragment;

    LocationHideRunnable(FragmentGMLocation this$0) {
        this.fragment = this$0;
    }

    public void run() {
        this.fragment.setLoaded(false);
    }
}
