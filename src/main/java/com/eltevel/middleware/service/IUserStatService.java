/*
 * Declares user statistics lookup by one id or by an array of ids, returning an untyped list, plus
 * per-id cache eviction.
 */
package com.eltevel.middleware.service;

import com.eltevel.middleware.MiddleWareException;
import com.eltevel.middleware.model.UserStat;

import java.util.List;

public interface IUserStatService {
	public UserStat getUserStatById(int userId) throws MiddleWareException;
	public void clearCache(int userId) throws MiddleWareException;
	public List getUserStatListByIds(int[] userIds) throws MiddleWareException;
}
