/*
 * Declares item lookups by one id or by batches of ids, in plain and detailed forms, plus per-id
 * cache eviction; getItemListByIds takes either an int array or an Integer list.
 */
package com.eltevel.middleware.service;

import com.eltevel.middleware.MiddleWareException;
import com.eltevel.middleware.model.Item;

import java.util.List;

public interface IItemService {
    
	
	public Item getItemById(int itemId) throws MiddleWareException;
	public void clearCache(int itemId) throws MiddleWareException;
	public List getItemListByIds(int[] ids) throws MiddleWareException;
	public  List<Item> getDetailedItemListByIds(List<Integer> idList) throws MiddleWareException;
	public Item getDetailedItemById(int itemId) throws MiddleWareException;
	public List<Item> getItemListByIds(List<Integer> idList) throws MiddleWareException;
}
