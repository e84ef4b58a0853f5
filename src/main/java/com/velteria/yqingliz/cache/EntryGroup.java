/*
 * An indexed set of keyed entries, grouped under one key and pruned by position.
 */
package com.velteria.yqingliz.cache;

public interface EntryGroup {

	public String getKey();

	public int size();

	public KeyedEntry removeEntry(int location);

	public KeyedEntry getEntry(int location);

}
