package com.game.motionelf.fragment;

import java.util.ArrayList;

/**
 * Holds an initially empty raw ArrayList of items along with its owning uninstall fragment.
 */
public class UninstallListHolder {
    final FragmentGMUninstall uninstall;
    public ArrayList items;

    public UninstallListHolder(FragmentGMUninstall fragment) {
        this.uninstall = fragment;
        this.items = new ArrayList();
    }
}
