package com.game.motionelf.fragment;

import java.util.ArrayList;

/**
 * Pairs the uninstall fragment with an untyped item list that starts empty.
 */
public class UninstallListHolder {
    final FragmentGMUninstall uninstall;
    public ArrayList items;

    public UninstallListHolder(FragmentGMUninstall uninstall2) {
        this.uninstall = uninstall2;
        this.items = new ArrayList();
    }
}
