package com.android.selterel;

/**
 * One gamepad config: 16 keys, 6 axes and a hat, all created in the constructor, so no slot is ever
 * null.
 */
public class MappingConfig {
    public MappingKey[] keys = new MappingKey[16];
    boolean loaded = false;
    int vendorId;
    public MappingAxis[] axes = new MappingAxis[6];
    MappingCursor hat = new MappingCursor(this);
    int globalFirst = 0;
    int productId;
    int globalSecond = 0;
    int globalThird = 0;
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
