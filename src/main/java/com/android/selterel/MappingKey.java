package com.android.selterel;

/**
 * Byte and bit of one key in the raw report. The owner is fixed at construction.
 */
public class MappingKey {
    public int byteIndex;
    final MappingConfig owner;
    public int bitIndex;

    public MappingKey(MappingConfig mappingConfig) {
        owner = mappingConfig;
    }
}
