/*
 * Video items are served entirely through the cache proxy obtained from the injected MiddleWare.
 * Two cache regions are used: the plain item cache and the detailed item cache. Single lookups
 * fetch one value by id. Batch lookups request all ids in one getCacheValues call, then walk the
 * input ids in order, look each up by its string form and drop misses. Every method wraps any
 * Throwable in MiddleWareException, including the one raised when no MiddleWare has been set, so
 * setMiddleWare must be called before use.
 */
package com.eltevel.middleware.service.imp;

import com.eltevel.middleware.MiddleWareException;
import com.eltevel.middleware.dao.ItemDAO;
import com.eltevel.middleware.model.Item;
import com.eltevel.middleware.service.IItemService;
import com.eltevel.middleware.service.MiddleWare;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * 视频相关服务实现类
 * 
 */
public class ItemServiceImp implements IItemService {

    ItemDAO        itemDAO;

    MiddleWare     middleWare;

    public void setMiddleWare(MiddleWare middleWare) {
        this.middleWare = middleWare;
    }

    public void setItemDAO(ItemDAO itemDAO) {
        this.itemDAO = itemDAO;
    }

    @SuppressWarnings("unchecked")
    public Item getItemById(int id) throws MiddleWareException {
        try {
            return (Item) this.middleWare.getCacheProxy().getCacheValue(this.middleWare.getItemCacheName(), id);
        } catch (Throwable e) {
            throw new MiddleWareException(e);
        }

    }

    public List getItemListByIds(int[] ids) throws MiddleWareException {
        try {
            // The set removes duplicate ids from the request only; the output loop still walks the
            // raw array, so ids {5, 5, 7} ask the cache for 5 and 7 but yield item 5 twice if it
            // is cached.
            Set set = new HashSet();
            for (int i = 0; i < ids.length; i++) {
                set.add(ids[i]);
            }
            Map map = middleWare.getCacheProxy().getCacheValues(this.middleWare.getItemCacheName(), set);
            List list = new ArrayList();
            for (int i = 0; i < ids.length; i++) {
                // Results are keyed by the id's string form, so the lookup uses ids[i] + "" rather
                // than the int; an id missing from the map is skipped, so the list can be shorter
                // than ids.
                Item item = (Item) map.get(ids[i] + "");
                if (item != null) {
                    list.add(item);
                }
            }
            return list;
        } catch (Throwable e) {
            throw new MiddleWareException(e);
        }
    }

    public void clearCache(int id) throws MiddleWareException {
        try {
            // Only the plain item cache entry for this id is cleared; the detailed item cache
            // entry is left untouched.
            this.middleWare.getCacheProxy().clearCache(this.middleWare.getItemCacheName(), id, 3);
        } catch (Throwable e) {
            throw new MiddleWareException(e);
        }
    }

    public List<Item> getDetailedItemListByIds(List<Integer> ids) throws MiddleWareException {
        try {
            // Unlike the array overload, the list goes to the proxy as is, so duplicates are
            // removed neither from the request nor from the result.
            Map<?, ?> map = middleWare.getCacheProxy().getCacheValues(this.middleWare.getDetailedItemCache(), ids);
            List<Item> list = new ArrayList<Item>();
            for (Integer id : ids) {
                Item item = (Item) map.get(id + "");
                if (item != null) {
                    list.add(item);
                }
            }
            return list;
        } catch (Throwable e) {
            throw new MiddleWareException(e);
        }

    }
 
    public Item getDetailedItemById(int id) throws MiddleWareException {
        try {
            return (Item) this.middleWare.getCacheProxy().getCacheValue(this.middleWare.getDetailedItemCache(), id);
        } catch (Throwable e) {
            throw new MiddleWareException(e);
        }
    }

    /**
     * Works like the array overload but takes a list; id.toString() gives the same string key as
     * id + "", and a null element in ids throws inside the loop and surfaces as
     * MiddleWareException.
     */
    public List<Item> getItemListByIds(List<Integer> ids) throws MiddleWareException {
        try {
            Map map = middleWare.getCacheProxy().getCacheValues(this.middleWare.getItemCacheName(), ids);
            List<Item> list = new ArrayList<Item>();
            for (Integer id : ids) {
                Item item = (Item) map.get(id.toString());
                if (item != null) {
                    list.add(item);
                }
            }
            return list;
        } catch (Throwable e) {
            throw new MiddleWareException(e);
        }
    }
}
