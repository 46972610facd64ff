/*
 * Video statistics are read from, and evicted in, the item stat cache region through the
 * MiddleWare's cache proxy, and every failure is rethrown as MiddleWareException. A single id uses
 * getCacheValue. An array of ids is deduplicated into one batch request, and the results are
 * emitted in input order by string key. The MiddleWare must be injected before any call.
 */
package com.eltevel.middleware.service.imp;

import com.eltevel.middleware.MiddleWareException;
import com.eltevel.middleware.dao.ItemStatDAO;
import com.eltevel.middleware.model.ItemStat;
import com.eltevel.middleware.service.IItemStatService;
import com.eltevel.middleware.service.MiddleWare;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * 视频统计信息相关服务
 * 
 */
public class ItemStatServiceImp implements IItemStatService {

    ItemStatDAO itemStatDAO;

    MiddleWare  middleWare;

    public void setMiddleWare(MiddleWare middleWare) {
        this.middleWare = middleWare;
    }

    public ItemStat getItemStatById(int id) throws MiddleWareException {
        try {
            return (ItemStat) this.middleWare.getCacheProxy().getCacheValue(this.middleWare.getItemStatCacheName(), id);
        } catch (Throwable e) {
            throw new MiddleWareException(e);
        }
    }

    public List getItemStatListByIds(int[] ids) throws MiddleWareException {
        try {
            // Duplicates are collapsed only for the request; a repeated id still produces a
            // repeated entry in the returned list.
            Set set = new HashSet();
            for (int i = 0; i < ids.length; i++) {
                set.add(ids[i]);
            }
            Map map = middleWare.getCacheProxy().getCacheValues(this.middleWare.getItemStatCacheName(), set);
            List list = new ArrayList();
            for (int i = 0; i < ids.length; i++) {
                // The batch map is keyed by the id as a string, so ids {3, 9} look up "3" and "9";
                // ids with no cached stat are dropped.
                ItemStat itemStat = (ItemStat) map.get(ids[i] + "");
                if (itemStat != null) {
                    list.add(itemStat);
                }
            }
            return list;
        } catch (Throwable e) {
            throw new MiddleWareException(e);
        }
    }

    public void setItemStatDAO(ItemStatDAO itemStatDAO) {
        this.itemStatDAO = itemStatDAO;
    }

    public void clearCache(int id) throws MiddleWareException {
        try {
            // Evicts only this id's entry in the stat cache, passing the same trailing 3 as the
            // other services' clearCache.
            middleWare.getCacheProxy().clearCache(this.middleWare.getItemStatCacheName(), id,
                    3);
        } catch (Throwable e) {
            throw new MiddleWareException(e);
        }
    }

}
