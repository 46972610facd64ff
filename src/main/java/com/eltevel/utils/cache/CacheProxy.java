package com.eltevel.utils.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-process read-through cache. Each cache name has its own ValueGenerator, which loads what the
 * cache does not hold. Values are kept under String.valueOf(key), so the key 5 and the key "5"
 * are the same entry. Loading holds no lock, so a generator may read another cache.
 */
public class CacheProxy {

	private final Map<String, ValueGenerator> generators = new ConcurrentHashMap<String, ValueGenerator>();

	private final Map<String, Map<String, Object>> caches = new ConcurrentHashMap<String, Map<String, Object>>();

	public void regValueGenerator(String cacheName, ValueGenerator generator) {
		// Registering a name again puts an empty cache in place, dropping every value it held.
		caches.put(cacheName, new ConcurrentHashMap<String, Object>());
		generators.put(cacheName, generator);
	}

	/**
	 * The value kept for the key, else the generator's value, which is kept when not null.
	 */
	public Object getCacheValue(String cacheName, Object key) {
		Map<String, Object> cache = getCache(cacheName);
		// ConcurrentHashMap holds no nulls, so null here always means the key is not kept. A key
		// whose generator returns null is loaded again on every read.
		Object value = cache.get(String.valueOf(key));
		if(value == null) {
			// Two threads missing the same key may both call the generator; the later put wins.
			value = generators.get(cacheName).GenValue(cacheName, key);
			if(value != null) {
				cache.put(String.valueOf(key), value);
			}
		}
		return value;
	}

	/**
	 * A map from String.valueOf(key) to the value, for each key that has one. The keys not kept
	 * are loaded in one call to the generator's GenValueMap, as a List.
	 */
	@SuppressWarnings("unchecked")
	public Map getCacheValues(String cacheName, Collection keys) {
		Map<String, Object> cache = getCache(cacheName);
		Map<String, Object> result = new HashMap<String, Object>();
		List missing = new ArrayList();
		for(Iterator it = keys.iterator(); it.hasNext();) {
			Object key = it.next();
			Object value = cache.get(String.valueOf(key));
			if(value == null) {
				// A key given twice and not kept is added twice. For example, the keys [2, 9, 2]
				// pass [2, 9, 2] to GenValueMap.
				missing.add(key);
			} else {
				result.put(String.valueOf(key), value);
			}
		}
		// An empty or fully cached key set never calls the generator.
		if(missing.size() > 0) {
			Map loaded = generators.get(cacheName).GenValueMap(cacheName, missing);
			if(loaded != null) {
				for(Iterator it = loaded.entrySet().iterator(); it.hasNext();) {
					Map.Entry entry = (Map.Entry) it.next();
					if(entry.getValue() != null) {
						// Loaded keys go through String.valueOf as well, so a generator may key
						// its map by Integer or by String.
						cache.put(String.valueOf(entry.getKey()), entry.getValue());
						result.put(String.valueOf(entry.getKey()), entry.getValue());
					}
				}
			}
		}
		return result;
	}

	/**
	 * Drops the value of the key, so the next read loads it again. Every caller passes 3 as the
	 * last argument; its meaning is not known here and it is not used.
	 */
	public void clearCache(String cacheName, Object key, int flag) {
		// A name with no registered generator throws IllegalStateException here, as it does on
		// reads.
		getCache(cacheName).remove(String.valueOf(key));
	}

	private Map<String, Object> getCache(String cacheName) {
		Map<String, Object> cache = caches.get(cacheName);
		if(cache == null) {
			throw new IllegalStateException("no value generator registered for cache " + cacheName);
		}
		return cache;
	}
}
