/*
 * Pager over ready-made page views. Each view is its own page key, and every page is rebuilt when
 * the list changes.
 */
package com.game.motionelf.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager over a list of page views.
 */
public class GridPagerAdapter extends PagerAdapter {

    private ArrayList<View> views = new ArrayList<View>();

    public void setViews(ArrayList<View> views) {
        this.views = views;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view added to the container is also returned as the key, which is why
        // isViewFromObject only compares identity.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-create every page on notifyDataSetChanged,
        // so a new list from setViews is shown at once.
        return POSITION_NONE;
    }
}
