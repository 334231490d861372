package com.android.selterel;

/**
 * Byte, high byte, center and range of one axis. The owner is fixed at construction.
 */
public class MappingAxis {
    public int center;
    public int range;
    final MappingConfig owner;
    public int byteIndex;
    public int highByteIndex;

    public MappingAxis(MappingConfig mappingConfig) {
        owner = mappingConfig;
    }
}
