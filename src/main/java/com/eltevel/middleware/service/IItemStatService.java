/*
 * Declares item statistics lookup by one id or by an array of ids, returning an untyped list, plus
 * per-id cache eviction.
 */
package com.eltevel.middleware.service;

import com.eltevel.middleware.MiddleWareException;
import com.eltevel.middleware.model.ItemStat;

import java.util.List;

public interface IItemStatService {
	public ItemStat getItemStatById(int itemId) throws MiddleWareException;
	public void clearCache(int itemId) throws MiddleWareException;
	public List getItemStatListByIds(int[] itemIds) throws MiddleWareException;
}
