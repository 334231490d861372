package com.android.selterel;

/**
 * Start and end coordinates of one axis slot. The owner is fixed at construction.
 */
public class MappingAxis {
    public int endX;
    public int endY;
    final MappingConfig owner;
    public int startX;
    public int startY;

    public MappingAxis(MappingConfig mappingConfig) {
        owner = mappingConfig;
    }
}
