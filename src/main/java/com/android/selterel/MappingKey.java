package com.android.selterel;

/**
 * Code and value for one key slot. The owner is fixed at construction.
 */
public class MappingKey {
    public int code;
    final MappingConfig owner;
    public int value;

    public MappingKey(MappingConfig mappingConfig) {
        owner = mappingConfig;
    }
}
