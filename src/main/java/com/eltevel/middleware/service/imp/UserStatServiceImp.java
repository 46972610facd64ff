/*
 * User statistics are read one id at a time from the user stat cache region via the MiddleWare's
 * cache proxy, and clearCache evicts from that same region. The list method reuses the single
 * lookup in a loop, so its order follows the input array and misses are skipped. All errors
 * surface as MiddleWareException.
 */
package com.eltevel.middleware.service.imp;

import com.eltevel.middleware.MiddleWareException;
import com.eltevel.middleware.dao.UserStatDAO;
import com.eltevel.middleware.model.UserStat;
import com.eltevel.middleware.service.IUserStatService;
import com.eltevel.middleware.service.MiddleWare;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 用户统计信息相关服务类
 * 
 */
public class UserStatServiceImp implements IUserStatService {

    UserStatDAO userStatDAO;

    MiddleWare  middleWare;

    public void setMiddleWare(MiddleWare middleWare) {
        this.middleWare = middleWare;
    }

    public void setUserStatDAO(UserStatDAO userStatDAO) {
        this.userStatDAO = userStatDAO;
    }

    public UserStat getUserStatById(int id) throws MiddleWareException {
        try {
            return (UserStat) this.middleWare.getCacheProxy().getCacheValue(
                    this.middleWare.getUserStatCacheName(), id);
        } catch (Throwable e) {
            throw new MiddleWareException(e);
        }
    }

    public List getUserStatListByIds(int[] ids) throws MiddleWareException {
        try {
            List list = new ArrayList();
            for (int i = 0; i < ids.length; i++) {
                // There is no deduplication: ids {4, 4} cost two cache calls and return the stat
                // twice when present, while a null stat is left out.
                UserStat userStat = this.getUserStatById(ids[i]);
                if (userStat != null) {
                    list.add(userStat);
                }
            }
            return list;
        } catch (Throwable e) {
            throw new MiddleWareException(e);
        }
    }

    public void clearCache(int id) throws MiddleWareException {
        try {
            // Clears the stat entry for this id only; the user cache region cleared by the user
            // service is separate.
            this.middleWare.getCacheProxy().clearCache(this.middleWare.getUserStatCacheName(), id,
                    3);
        } catch (Throwable e) {
            throw new MiddleWareException(e);
        }
    }
}
