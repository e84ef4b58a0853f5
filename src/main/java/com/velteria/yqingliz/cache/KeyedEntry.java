/*
 * An item identified by a string key; CleanupManager treats the key as a file path.
 */
package com.velteria.yqingliz.cache;

public interface KeyedEntry {

	public String getKey();

}
