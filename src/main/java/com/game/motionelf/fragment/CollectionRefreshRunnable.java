/*
 * Runnable that turns the collection fragment's refreshing state off through setRefreshing(false).
 */
package com.game.motionelf.fragment;

class CollectionRefreshRunnable implements Runnable {
        final FragmentGMCollection owner;

        CollectionRefreshRunnable(FragmentGMCollection fragment) {
            owner = fragment;
        }

        @Override
        public void run() {
            owner.setRefreshing(false);
        }

    }
