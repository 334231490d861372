package com.android.selterel;

/**
 * A mapping found for a package: the mapping file's path (null when there is none) and whether
 * the user saved it.
 */
public class ConfigResult {
    public String configName = null;
    public boolean saved = false;
}
