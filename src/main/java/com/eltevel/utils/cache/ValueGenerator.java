package com.eltevel.utils.cache;

import java.util.Collection;
import java.util.Map;

/**
 * Loads the values of one cache when CacheProxy does not hold them.
 */
public interface ValueGenerator {

	/**
	 * The value for one key, or null when there is none.
	 */
	public Object GenValue(String cacheName, Object key);

	/**
	 * Values for the given keys, keyed by String.valueOf(key); null means nothing was found.
	 */
	public Map GenValueMap(String cacheName, Collection keys);
}
