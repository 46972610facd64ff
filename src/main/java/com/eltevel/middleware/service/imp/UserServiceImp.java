/*
 * User records are resolved through the MiddleWare's cache proxy, either by numeric id from the
 * user cache or by a name or email string from a separate name-to-id cache whose value is cast to
 * User. Unlike the item services, the list lookup makes one cache call per id rather than a batch.
 * Any failure is rethrown as MiddleWareException, so callers only need to handle that type.
 */
package com.eltevel.middleware.service.imp;

import com.eltevel.middleware.MiddleWareException;
import com.eltevel.middleware.dao.UserDAO;
import com.eltevel.middleware.model.User;
import com.eltevel.middleware.service.IUserService;
import com.eltevel.middleware.service.MiddleWare;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 用户相关服务实现类
 * 
 */
public class UserServiceImp implements IUserService {

    UserDAO    userDAO;

    MiddleWare middleWare;

    public void setMiddleWare(MiddleWare middleWare) {
        this.middleWare = middleWare;
    }

    public void setUserDAO(UserDAO userDAO) {
        this.userDAO = userDAO;
    }

    public User getUserById(int id) throws MiddleWareException {
        try {
            return (User) this.middleWare.getCacheProxy().getCacheValue(this.middleWare.getUserCacheName(), id);
        } catch (Throwable e) {
            throw new MiddleWareException(e);
        }
    }

    public User getUserByNameOrEmail(String nameOrEmail) throws MiddleWareException {
        try {
            // The name or email string itself is the cache key; if the stored value is not a User,
            // the cast fails and is wrapped.
            return (User) this.middleWare.getCacheProxy().getCacheValue(this.middleWare.getUserNameToIdCacheName(),
                    nameOrEmail);
        } catch (Throwable e) {
            throw new MiddleWareException(e);
        }
    }

    public List getUserListByIds(int[] ids) throws MiddleWareException {
        try {
            List list = new ArrayList();
            for (int i = 0; i < ids.length; i++) {
                // Each id is a separate cache round trip, and an empty array gives an empty list;
                // an exception from getUserById is already a MiddleWareException and is wrapped
                // again by the catch below.
                User user = this.getUserById(ids[i]);
                if (user != null) {
                    list.add(user);
                }
            }
            return list;
        } catch (Throwable e) {
            throw new MiddleWareException(e);
        }
    }

    public void clearCache(int id) throws MiddleWareException {
        try {
            // Only the id-keyed user cache entry is evicted; the entry reached by name or email in
            // the name-to-id cache is left in place.
            this.middleWare.getCacheProxy().clearCache(this.middleWare.getUserCacheName(), id, 3);
        } catch (Throwable e) {
            throw new MiddleWareException(e);
        }
    }
}
