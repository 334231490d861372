/*
 * Holds an initially empty raw ArrayList of items along with its owning install fragment.
 */
package com.game.motionelf.fragment;

import java.util.ArrayList;

public class GMInstallListHolder {
    final FragmentGMInstall install;
    public ArrayList items;

    public GMInstallListHolder(FragmentGMInstall fragment) {
        this.install = fragment;
        this.items = new ArrayList();
    }
};
