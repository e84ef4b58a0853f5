package com.velteria.yqingliz.clean.command;

/**
 * A package's cache as CacheCleaner finds it.
 */
public final class CacheItem {

    /**
     * Stores the values as given; uri is set by the finder afterwards.
     */
    public CacheItem(String pkgName, String name, long size) {
        // Null values are stored as given.
        this.pkgName = pkgName;
        this.name = name;
        this.size = size;
    }

    public String pkgName;

    public String name;

    public long size;

    /**
     * This stays null until the finder sets it.
     */
    public String uri;
}
