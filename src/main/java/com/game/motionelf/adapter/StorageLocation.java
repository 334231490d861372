/*
 * Download location whose free space is measured once, when it is built.
 */
package com.game.motionelf.adapter;

import java.io.File;

/**
 * A place downloads can be saved to, with its free space.
 */
public class StorageLocation {

    public String name;

    public File dir;

    public long freeBytes;

    public boolean selected;

    public StorageLocation(String name, File dir, boolean selected) {
        this.name = name;
        this.dir = dir;
        this.selected = selected;
        File root = dir;
        // The directory may not exist yet, so this walks up to its nearest existing parent; for
        // example, a missing a/b/c is measured at a/b or a.
        while (root != null && !root.exists()) {
            root = root.getParentFile();
        }
        // When no level exists, the free space is 0.
        this.freeBytes = root == null ? 0 : root.getUsableSpace();
    }
}
