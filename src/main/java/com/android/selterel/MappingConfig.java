package com.android.selterel;

/**
 * One mapping: 16 keys, 6 axes and a cursor, all created in the constructor, so no slot is ever
 * null.
 */
public class MappingConfig {
    public MappingKey[] keys = new MappingKey[16];
    boolean loaded = false;
    int index;
    public MappingAxis[] axes = new MappingAxis[6];
    MappingCursor cursor = new MappingCursor(this);
    int count = 0;
    int slot;
    int total = 0;
    int type = 0;
    String name = null;

    public MappingConfig() {
        for (int i = 0; i < 16; i++) {
            keys[i] = new MappingKey(this);
        }
        for (int axisIndex = 0; axisIndex < 6; axisIndex++) {
            axes[axisIndex] = new MappingAxis(this);
        }
    }
}
