/*
 * Loads rows from the item table through the inherited readDataSource, either as plain items or
 * joined with play counts and user data. Each lookup appends a condition to a select prefix ending
 * in WHERE, runs it on a new JdbcTemplate, and turns the rows into Item objects with one of two
 * position-based mappers. Multi-id lookups return a map keyed by the item id as a string.
 */
package com.eltevel.middleware.dao;

import com.eltevel.middleware.model.Item;
import com.eltevel.utils.lang.StringUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.rowset.SqlRowSet;

public class ItemDAO extends AbstractDAO {
    
	private final static Logger logger = Logger.getLogger(ItemDAO.class);

	/**
	 * Get an item by id. 
	 */
	public Item getItemById(int itemId) throws SQLException {
		// The id is bound as a parameter; only the first mapped row is returned, or null when none
		// match.
		JdbcTemplate jt = new JdbcTemplate(readDataSource);
		String sql = getItemSql() + " itemId=?";
		Object[] parameters = {new Integer(itemId)};
		SqlRowSet srs = jt.queryForRowSet(sql, parameters);
		List<Item> list = getItemListBySrs(srs);
		if(list.size() > 0) {
			return list.get(0);
		}
		return null;
	}
	
	/**
	 * Get map key_itemId value_Item. 
	 */
	@SuppressWarnings("unchecked")
	public Map getItemByIds(Collection itemIds) throws SQLException {
		JdbcTemplate jt = new JdbcTemplate(readDataSource);
		String sql = getItemSqlByArray(itemIds);
		// These arguments line up with the one ? per element from getItemSqlByArray; for a null or
		// empty collection that SQL uses a literal 0, so nothing is bound.
		Object[] parameters = (itemIds != null) ? itemIds.toArray() : new Object[0];
		SqlRowSet srs = jt.queryForRowSet(sql, parameters);
		List<Item> list = getItemListBySrs(srs);
		
		Map<String, Item> result = new HashMap<String, Item>();
		if(list == null || list.size() <= 0) {
			return result;
		}
		for(int i = 0; i < list.size(); i ++ ) {
			Item item = list.get(i);
			// Keys are string ids, e.g. 42 becomes "42"; a later row with the same id replaces an
			// earlier one.
			result.put(item.getItemID()+ "", item);
		}
		return result;
	}
	
	/**
	 * Select prefix for plain item queries; callers append the condition. 
	 */
	public String getItemSql() {
		// Columns 1 to 13 here are read by position in getItemListBySrs, so their order must match
		// it; is_checked>0 supplies the boolean column 8.
		return "SELECT itemID,ownerID,media_type,title,picurl,channelID,pubDate,is_checked>0,totalTime,code,tags,download_enable,item_source FROM item WHERE ";
	}
	
	/**
	 * Get items with play times by item ids, keyed by item id. 
	 */
	public Map<String, Item> getDetailedItemByIds(List<Integer> itemIds) throws SQLException {
		JdbcTemplate jt = new JdbcTemplate(readDataSource);
		// Ids are written into the SQL text as literals, so the query runs with no bound
		// parameters.
		String sql = getDetailedItemSqlByArray(itemIds);
		SqlRowSet srs = jt.queryForRowSet(sql);
		List<Item> list = getDetailedItemListBySrs(srs);
		Map<String, Item> result = new HashMap<String, Item>();
		if(list == null || list.size() <= 0) {
			return result;
		}
		for(int i = 0; i < list.size(); i ++ ) {
			Item item = list.get(i);
			result.put(item.getItemID() + "", item);
		}
		return result;
	}
	
	public Item getDetailedItemById(int id) throws SQLException {
		JdbcTemplate jt = new JdbcTemplate(readDataSource);
		// The int id is concatenated straight into the condition, e.g. 7 gives " i.itemId=7".
		String sql = getDetailedItemSQL() + " i.itemId=" + id;
		SqlRowSet srs = jt.queryForRowSet(sql);
		List<Item> list = getDetailedItemListBySrs(srs);
		if(list.size() > 0) {
			return list.get(0);
		}
		return null;
	}
	
	private String getDetailedItemSqlByArray(List<Integer> itemIds) {
		StringBuffer inStr = new StringBuffer();
		if(itemIds != null && itemIds.size() != 0) {
			for(Iterator<Integer> it = itemIds.iterator(); it.hasNext();) {
				Integer itemId = it.next();
				inStr.append(itemId).append(",");
			}
		} else {
			// Null or empty input yields in(0) rather than the invalid in().
			inStr.append("0,");
		}
		// The substring drops the trailing comma, e.g. ids 3 and 7 build "3,7," and then "
		// i.itemId in(3,7)".
		return getDetailedItemSQL() + " i.itemId in(" + inStr.substring(0, inStr.length() - 1) + ")";
	}
	
	private String getDetailedItemSQL() {
		// Columns 1 to 13 follow getItemSql's order, with itemID aliased as id, and column 14 is
		// the play count from the left join; a missing stats row gives SQL NULL, which getInt
		// reads as 0.
		return "SELECT i.itemID as id ,ownerID,media_type,title,picurl,channelID,pubDate,is_checked>0,totalTime,code,tags," +
			"download_enable,item_source, t.p as playTimes,ownerName, u.nickname " +
			"FROM item i " +
			"left join td_item_analyse_all t on i.itemID=t.itemID " +
			"left join user u on i.ownerID=u.userID " +
					"WHERE ";
	}
	
	/**
	 * Build the item query for the given ids, one placeholder per id.
	 */
	@SuppressWarnings("unchecked")
	private String getItemSqlByArray(Collection itemIds) {
		StringBuffer inStr = new StringBuffer();
		if(itemIds != null && itemIds.size() != 0) {
			for(Iterator it = itemIds.iterator(); it.hasNext();) {
				it.next();
				inStr.append("?,");
			}
		} else {
			// Empty input gets a literal 0 and no placeholder, which is why the caller then binds
			// an empty argument array.
			inStr.append("0,");
		}
		// Three ids, for example, build "?,?,?," and end as " itemId in(?,?,?)".
		return getItemSql() + " itemId in(" + inStr.substring(0, inStr.length() - 1) + ")";
	}
	
	private List<Item> getItemListBySrs(SqlRowSet srs) throws SQLException {
		List<Item> list = new ArrayList<Item>();
		while(srs.next()) {
			Item item = new Item();
			item.setItemID(srs.getInt(1));
			item.setOwnerID(srs.getInt(2));
			item.setMediaType(srs.getString(3));
			item.setTitle(srs.getString(4));
			item.setPicurl(srs.getString(5));
			item.setChannelID(srs.getInt(6));
			item.setPubDate(StringUtil.dateToString(srs.getTimestamp(7)));
			// A failure reading the checked flag is logged and treated as unchecked, so one bad
			// value does not abort the whole list.
			try {
				item.setChecked(srs.getBoolean(8));
			} catch (Exception e) {
				logger.error(e);
				item.setChecked(false);
			}
			if(logger.isInfoEnabled()) {
				logger.info("itemid : " + item.getItemID() + " | isChecked : " + item.isChecked());
			}
			item.setTotalTime(srs.getInt(9));
			item.setCode(srs.getString(10));
			item.setTags(srs.getString(11));
			item.setDownloadEnable(srs.getBoolean(12));
			// A value of "0" in column 13 marks the item as originally created; a null value
			// throws NullPointerException, which is caught and gives false.
			try{
				item.setOriginalCreated(srs.getString(13).equals("0"));
			} catch (Exception e) {
				logger.error("original created error!!!");
				item.setOriginalCreated(false);
			}
			list.add(item);
		}
		return list;
	}
	
	/**
	 * Same mapping as getItemListBySrs plus column 14, so it fits only the column list of
	 * getDetailedItemSQL.
	 */
	private List<Item> getDetailedItemListBySrs(SqlRowSet srs) throws SQLException {
		List<Item> list = new ArrayList<Item>();
		while(srs.next()) {
			Item item = new Item();
			item.setItemID(srs.getInt(1));
			item.setOwnerID(srs.getInt(2));
			item.setMediaType(srs.getString(3));
			item.setTitle(srs.getString(4));
			item.setPicurl(srs.getString(5));
			item.setChannelID(srs.getInt(6));
			item.setPubDate(StringUtil.dateToString(srs.getTimestamp(7)));
			try {
				item.setChecked(srs.getBoolean(8));
			} catch (Exception e) {
				logger.error(e);
				item.setChecked(false);
			}
			if(logger.isInfoEnabled()) {
				logger.info("itemid : " + item.getItemID() + " | isChecked : " + item.isChecked());
			}
			item.setTotalTime(srs.getInt(9));
			item.setCode(srs.getString(10));
			item.setTags(srs.getString(11));
			item.setDownloadEnable(srs.getBoolean(12));
			try{
				item.setOriginalCreated(srs.getString(13).equals("0"));
			} catch (Exception e) {
				logger.error("original created error!!!");
				item.setOriginalCreated(false);
			}			
			item.setPlayTimes(srs.getInt(14));
			
			list.add(item);
		}
		return list;
	}
}
