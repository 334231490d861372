/*
 * Ties a single collection's pager to its fragment, so that each page is loaded when it is
 * selected.
 */
package com.game.motionelf.fragment;

import android.support.v4.view.ViewPager;

/**
 * Asks for a collection page's games when it is shown.
 */
class SingleCollectionPageListener implements ViewPager.OnPageChangeListener {
    final FragmentGameSingleCollection owner;

    SingleCollectionPageListener(FragmentGameSingleCollection fragment) {
        this.owner = fragment;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    /**
     * Runs on every selection, including a return to an earlier page; the two scroll callbacks do
     * nothing.
     */
    public void onPageSelected(int position) {
        owner.loadPage(position);
    }
}
