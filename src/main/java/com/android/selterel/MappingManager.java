package com.android.selterel;

import java.util.ArrayList;

/**
 * The mapping loaded for the foreground app; current is never null.
 */
public class MappingManager {
    public static MappingManager current = new MappingManager();
    public ArrayList<KeyMapping> mappings = new ArrayList<KeyMapping>();
}
