/*
 * Reads per-item counters from td_item_analyse_all through the read data source, for one id or for
 * a collection of ids. Each row is copied into an ItemStat by fillItemStat. The batch query binds
 * one placeholder per id and returns a map keyed by item id as a string.
 */
package com.eltevel.middleware.dao;

import com.eltevel.middleware.model.ItemStat;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.rowset.SqlRowSet;

public class ItemStatDAO extends AbstractDAO {

	public ItemStat getItemStatById(int itemId) throws SQLException {
		JdbcTemplate jt = new JdbcTemplate(readDataSource);
		String sql = "select itemID,p,d,v,r,s from " +
					"td_item_analyse_all where itemId=?";
		Object[] parameters = {new Integer(itemId)};
		SqlRowSet srs = jt.queryForRowSet(sql, parameters);
		// Only the first row is used; no row gives null.
		if(srs.next()) {
			ItemStat itemStat = new ItemStat();
			fillItemStat(srs, itemStat);
			return itemStat;
		}
		return null;
	}
	
	@SuppressWarnings("unchecked")
	public Map getItemStatListByIds(Collection itemIds) throws SQLException {
		StringBuffer inStr = new StringBuffer();
		if(itemIds != null && itemIds.size() != 0) {
			for(Iterator it = itemIds.iterator(); it.hasNext();) {
				it.next();
				inStr.append("?,");
			}
		} else {
			// Null or empty input produces in(0) with no placeholders, which fits the empty
			// argument array bound below.
			inStr.append("0,");
		}
		String sql = "select itemID,p,d,v,r,s from " +
						"td_item_analyse_all where itemId in(" + inStr.substring(0, inStr.length() - 1) + ")";
		JdbcTemplate jt = new JdbcTemplate(readDataSource);
		Object[] parameters = (itemIds != null) ? itemIds.toArray() : new Object[0];
		SqlRowSet srs = jt.queryForRowSet(sql, parameters);
		List<ItemStat> list = new ArrayList<ItemStat>();
		while(srs.next()) {
			ItemStat itemStat = new ItemStat();
			fillItemStat(srs, itemStat);
			list.add(itemStat);
		}
		
		Map<String, ItemStat> result = new HashMap<String, ItemStat>();
		if(list != null && list.size() > 0) {
			for(int i = 0; i < list.size(); i ++) {
				ItemStat itemStat = list.get(i);
				// Keys are string ids, e.g. 15 becomes "15"; duplicate rows overwrite each other.
				result.put(itemStat.getItemId() + "", itemStat);
			}
		}
		return result;
	}
	
	private void fillItemStat(SqlRowSet srs, ItemStat itemStat) throws SQLException {
		// Columns are read by name; note that v fills favor times and d fills remark times.
		itemStat.setItemId(srs.getInt("itemID"));
		itemStat.setPlayTimes(srs.getInt("p"));
		itemStat.setFavorTimes(srs.getInt("v"));
		itemStat.setRemarkTimes(srs.getInt("d"));
		itemStat.setScoreTimes(srs.getInt("r"));
		itemStat.setAverageScore(srs.getFloat("s"));
	}
}
