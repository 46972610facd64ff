/*
 * Wires the data layer to a cache: setConfigFile reads six cache names from an XML properties
 * file, builds the item, item-stat, user and user-stat DAOs on the shared read and write data
 * sources, and registers a value generator for each cache name with the CacheProxy. It then
 * creates the four service implementations, each holding its DAO and a reference back to this
 * object. The cache proxy and both data sources must be set before setConfigFile, because init
 * uses them immediately; the service and cache-name getters return null until init has run.
 */
package com.eltevel.middleware.service;

import com.eltevel.middleware.dao.ItemDAO;
import com.eltevel.middleware.dao.ItemStatDAO;
import com.eltevel.middleware.dao.UserDAO;
import com.eltevel.middleware.dao.UserStatDAO;
import com.eltevel.middleware.service.imp.ItemServiceImp;
import com.eltevel.middleware.service.imp.ItemStatServiceImp;
import com.eltevel.middleware.service.imp.UserServiceImp;
import com.eltevel.middleware.service.imp.UserStatServiceImp;
import com.eltevel.utils.cache.CacheProxy;
import com.eltevel.utils.cache.ValueGenerator;

import java.io.FileInputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.InvalidPropertiesFormatException;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.log4j.Logger;

public class MiddleWare 
{
	private static Logger logger = Logger.getLogger(MiddleWare.class); 
	
	/**
	 * Passed to each DAO in init, so it must be set before setConfigFile.
	 */
	protected DataSource readDataSource;
	protected DataSource writeDataSource;
	
	
	/**
	 * Cache names read from the configuration; each is the key under which a value generator is
	 * registered, and each is exposed through the getters below.
	 */
	String itemCacheName;
	String detailedItemCache;
	String itemStatCacheName;
	String userCacheName;
	String userStatCacheName;
	String userNameToIdCacheName;
	
	
	ItemDAO itemDAO;
	ItemStatDAO itemStatDAO;
	UserDAO  userDAO;
	UserStatDAO userStatDAO;
	
	ItemServiceImp itemServiceImp;
	ItemStatServiceImp itemStatServiceImp;
	UserServiceImp userServiceImp;
	UserStatServiceImp userStatServiceImp;
	CacheProxy cacheProxy;
	
	
	public CacheProxy getCacheProxy() {
		return cacheProxy;
	}
	public void setCacheProxy(CacheProxy cacheProxy) {
		this.cacheProxy = cacheProxy;
	}
	public DataSource getReadDataSource() {
		return readDataSource;
	}
	public void setReadDataSource(DataSource readDataSource) {
		this.readDataSource = readDataSource;
	}
	public DataSource getWriteDataSource() {
		return writeDataSource;
	}
	public void setWriteDataSource(DataSource writeDataSource) {
		this.writeDataSource = writeDataSource;
	}
	/**
	 * Package-private and reached publicly only through setConfigFile. Steps run in order (load
	 * properties, validate names, build DAOs and generators, then services), so a failure part-way
	 * leaves the later fields null.
	 */
	void init(String filepath)throws InvalidPropertiesFormatException, IOException
	{
		Properties prop = new Properties();
		// The stream is closed in the finally block even when the XML is malformed, and in that
		// case loadFromXML's exception propagates to the caller.
		FileInputStream fis  = new FileInputStream(filepath);
		try {
			prop.loadFromXML(fis);
		} finally {
			fis.close();
		}
		
		this.itemCacheName = prop.getProperty("itemCacheName");
		// A missing property makes getProperty return null, so trim throws NullPointerException; a
		// blank value is rejected with the same exception just below, so both cases fail the same
		// way.
		itemCacheName = itemCacheName.trim();
		if(itemCacheName.length()==0)
			throw new NullPointerException();
		
		this.detailedItemCache = prop.getProperty("detailedItemCache");
		detailedItemCache = detailedItemCache.trim();
		if(detailedItemCache.length()==0)
			throw new NullPointerException();
		
		
		this.itemStatCacheName = prop.getProperty("itemStatCacheName");
		itemStatCacheName = itemStatCacheName.trim();
		if(itemStatCacheName.length()==0)
			throw new NullPointerException();
		
		this.userCacheName = prop.getProperty("userCacheName");
		userCacheName = userCacheName.trim();
		if(userCacheName.length()==0)
			throw new NullPointerException();
		
		
		this.userStatCacheName = prop.getProperty("userStatCacheName");
		userStatCacheName = userStatCacheName.trim();
		if(userStatCacheName.length()==0)
			throw new NullPointerException();
		
		
		this.userNameToIdCacheName = prop.getProperty("userNameToIdCacheName");
		userNameToIdCacheName = userNameToIdCacheName.trim();
		if(userNameToIdCacheName.length()==0)
			throw new NullPointerException();
		
		itemDAO = new ItemDAO();
		itemDAO.setReadDataSource(readDataSource);
		itemDAO.setWriteDataSource(writeDataSource);
		// The single-key path casts the key to Integer, so callers of this cache must use Integer
		// keys; a SQLException is logged and yields null rather than propagating.
		cacheProxy.regValueGenerator(itemCacheName,new ValueGenerator(){
			@Override
			public Object GenValue(String cacheName, Object key)
			{
				
					int id = (Integer)key;
					try {
						return itemDAO.getItemById(id);
					} catch (SQLException e) {
						logger.error("ValueGenerator",e);
					}
					return null;
				}

			public Map GenValueMap(String cacheName, Collection keys)
			{
				try {
					// The batch path passes the key collection straight to the DAO and falls back
					// to an empty map when the query fails.
					return 	itemDAO.getItemByIds(keys);
				} catch (SQLException e) {
					logger.error("ValueGenerator",e);
				}
			    return new HashMap();
			}	
			
			});

		cacheProxy.regValueGenerator(detailedItemCache,new ValueGenerator(){
			@Override
			public Object GenValue(String cacheName, Object key)
			{
				
					int id = (Integer)key;
					try {
						return itemDAO.getDetailedItemById(id);
					} catch (SQLException e) {
						logger.error("ValueGenerator",e);
					}
					return null;
				}

			public Map GenValueMap(String cacheName, Collection keys)
			{
				try {
					// getDetailedItemByIds takes a List, so any other collection type, such as a
					// set, gets an empty map without querying.
					if(!(keys instanceof List))
						return new HashMap();
					
					List<Integer> ids = (List<Integer>)keys;
					return 	itemDAO.getDetailedItemByIds(ids);
				} catch (SQLException e) {
					logger.error("ValueGenerator",e);
				}
			    return new HashMap();
			}	
			
			});

		
		
		itemStatDAO = new ItemStatDAO();
		itemStatDAO.setReadDataSource(readDataSource);
		itemStatDAO.setWriteDataSource(writeDataSource);
		cacheProxy.regValueGenerator(this.itemStatCacheName, new ValueGenerator(){
			
			@Override
			public Object GenValue(String cacheName, Object key)
			{
				int id = (Integer)key;
				try {
					return itemStatDAO.getItemStatById(id);
				} catch (SQLException e) {
					logger.error("ValueGenerator",e);
				}
				return null;
			}
			
			public Map GenValueMap(String cacheName, Collection keys)
			{
				try {
					return itemStatDAO.getItemStatListByIds(keys);
				} catch (SQLException e) {
				  
					logger.error("ValueGenerator",e);
				}
				return new HashMap();
			}
			});
		userDAO = new UserDAO();
		userDAO.setReadDataSource(readDataSource);
		userDAO.setWriteDataSource(writeDataSource);
		cacheProxy.regValueGenerator(userCacheName,new ValueGenerator(){
			
			@Override
			public Object GenValue(String cacheName, Object key)
			{
				int id = (Integer)key;
				try {
					return userDAO.getUserById(id);
				} catch (SQLException e) {
					logger.error("ValueGenerator",e);
				}
				return null;
			}

			public Map GenValueMap(String cacheName, Collection keys)
			{
 				   // Batch loading is not provided for users; this returns null rather than an
 				   // empty map, unlike the item generators.
 				   return null;
			}	
			
			});
		userStatDAO = new UserStatDAO();
		userStatDAO.setReadDataSource(readDataSource);
		userStatDAO.setWriteDataSource(writeDataSource);
		cacheProxy.regValueGenerator(userStatCacheName,new ValueGenerator(){
			
			@Override
			public Object GenValue(String cacheName, Object key)
			{
				int id = (Integer)key;
				try {
					return userStatDAO.getUserStatById(id);
				} catch (SQLException e) {
					logger.error("ValueGenerator",e);
				}
				return null;
			}

			public Map GenValueMap(String cacheName, Collection keys)
			{
 				   // As with the user cache, no batch map is built and null is returned.
 				   return null;
			}	
			
			});
		// Resolves a user name or e-mail to its id, then loads the user through the user cache
		cacheProxy.regValueGenerator(userNameToIdCacheName, new ValueGenerator(){
			
			@Override
			public Object GenValue(String cacheName, Object key)
			{
				String nameOrEmail = (String)key;  
				try {
				   // A non-positive id is taken as no match and yields null.
				   int userId =	userDAO.getUserIdByNameOrEmail(nameOrEmail);
				   if(userId<=0)
				     return null;
				   else
				   try
				   {
				     // The value stored under the name or e-mail is therefore the User object from
				     // the user cache, not the bare id; an exception from that inner lookup is
				     // logged under this cache's name and gives null.
				     return cacheProxy.getCacheValue(userCacheName, userId);
				   }catch(Exception e)
				   {
					   logger.error(cacheName+".GenValue",e);
				   }
				   
				} catch (SQLException e) {
					logger.error("ValueGenerator",e);
				}
				return null;
			}
              
			
			
			public Map GenValueMap(String cacheName, Collection keys)
			{
			    // Batch lookup by names is not supported; it only logs and returns null.
			    logger.info("regValueGenerator GenValueMap ... ");
				return null;
			}	
			
			});
	
		
	  // Each service gets its DAO and this object, whose getters expose the cache names and the
	  // cache proxy.
	  itemServiceImp = new ItemServiceImp();
	  itemServiceImp.setItemDAO(itemDAO);
	  itemServiceImp.setMiddleWare(this);
		
	  itemStatServiceImp = new ItemStatServiceImp();
	  itemStatServiceImp.setItemStatDAO(itemStatDAO);
	  itemStatServiceImp.setMiddleWare(this);
		
	  userServiceImp = new UserServiceImp();
	  userServiceImp.setUserDAO(userDAO);
	  userServiceImp.setMiddleWare(this);
		
	  userStatServiceImp = new UserStatServiceImp();
	  userStatServiceImp.setUserStatDAO(userStatDAO);
	  userStatServiceImp.setMiddleWare(this);
		
	}
	/**
	 * Runs init; calling it again re-reads the file, registers the generators again and replaces
	 * every DAO and service object.
	 */
	public void setConfigFile(String filepath) throws InvalidPropertiesFormatException, IOException
	{
		init(filepath);
	}
	
	public IItemService getItemService()
	{
		return itemServiceImp;
	}
	
	public IItemStatService getItemStatService()
	{
		return itemStatServiceImp;
	}
	
	public IUserService getUserService()
	{
		return userServiceImp;
	}
	
	public IUserStatService getUserStatService()
	{
		return userStatServiceImp;
	}
	
	public String getItemCacheName() {
		return itemCacheName;
	}
	
	public String getItemStatCacheName() {
		return itemStatCacheName;
	}
	public String getUserCacheName() {
		return userCacheName;
	}
	public String getUserStatCacheName() {
		return userStatCacheName;
	}
	
	public String getUserNameToIdCacheName() {
		return userNameToIdCacheName;
	}
	public String getDetailedItemCache() {
		return detailedItemCache;
	} 
}
