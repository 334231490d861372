package com.android.selterel;

/**
 * Cursor position for one MappingConfig. The owner is fixed at construction.
 */
public class MappingCursor {
    final MappingConfig owner;
    public int x;
    public int y;

    public MappingCursor(MappingConfig mappingConfig) {
        owner = mappingConfig;
    }
}
