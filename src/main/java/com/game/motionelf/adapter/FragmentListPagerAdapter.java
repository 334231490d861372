/*
 * Gives a FragmentPagerAdapter its pages by position from a list fixed at construction.
 */
package com.game.motionelf.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments.
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private List list;

    public FragmentListPagerAdapter(FragmentManager fm, List list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // The list is raw, so each entry is cast here, and an entry that is not a Fragment throws
        // at this cast.
        return (Fragment) list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
