/*
 * PagerAdapter over a fixed array of prebuilt ImageViews. instantiateItem adds the view for a
 * position to the container and returns that view as the page key, destroyItem removes it, and
 * isViewFromObject compares by identity. Views are reused and never recreated, so each must be out
 * of the container before it is added again, since a view with a parent cannot be added twice.
 */
package com.game.motionelf.activity.manager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImagePagerAdapter extends PagerAdapter {

    final ActivityHelpImageDevices devices;

    private ImageView[] pageViews;

    public ImagePagerAdapter(ActivityHelpImageDevices devices, ImageView[] pages) {
        super();
        this.devices = devices;
        this.pageViews = pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews[position]);
    }

    @Override
    public int getCount() {
        return pageViews.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageViews[position], 0);
        return pageViews[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }
}
