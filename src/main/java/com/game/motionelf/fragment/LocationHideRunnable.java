/*
 * Runnable that clears the location fragment's loaded state by calling setLoaded(false) when run.
 */
package com.game.motionelf.fragment;

   class LocationHideRunnable implements Runnable {
    final FragmentGMLocation fragment;

    LocationHideRunnable(FragmentGMLocation fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.setLoaded(false);
    }
}
