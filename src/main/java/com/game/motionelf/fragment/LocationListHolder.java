package com.game.motionelf.fragment;

import java.util.ArrayList;

/**
 * Holds an initially empty raw ArrayList of items along with its owning location fragment.
 */
public class LocationListHolder {
    final FragmentGMLocation location;
    public ArrayList items;

    public LocationListHolder(FragmentGMLocation fragment) {
        this.location = fragment;
        this.items = new ArrayList();
    }
}
