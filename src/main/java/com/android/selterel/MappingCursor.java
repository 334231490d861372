package com.android.selterel;

/**
 * Byte and bit shift of the hat for one MappingConfig. The owner is fixed at construction.
 */
public class MappingCursor {
    final MappingConfig owner;
    public int byteIndex;
    public int bitIndex;

    public MappingCursor(MappingConfig mappingConfig) {
        owner = mappingConfig;
    }
}
