/*
 * Declares user lookup by id, by an array of ids, or by a name-or-email string, plus eviction of
 * one user's cached entry.
 */
package com.eltevel.middleware.service;

import com.eltevel.middleware.MiddleWareException;
import com.eltevel.middleware.model.User;

import java.util.List;

public interface IUserService {
	public User getUserById(int userId) throws MiddleWareException;
	public void clearCache(int userId) throws MiddleWareException;
	public List getUserListByIds(int[] userIds) throws MiddleWareException;
	public User getUserByNameOrEmail(String nameOrEmail) throws MiddleWareException;
}
