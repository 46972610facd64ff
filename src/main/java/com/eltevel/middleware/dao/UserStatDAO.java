/*
 * Reads per-user counts from user_stat through the read data source and fills in users that have
 * no row with a UserStat holding only the id. Callers therefore get an entry for each requested
 * id, except that a negative single id returns null. Rows are mapped by position in the order
 * UserId, ProgramAmount, ByOrderAmount.
 */
package com.eltevel.middleware.dao;

import com.eltevel.middleware.model.UserStat;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.rowset.SqlRowSet;

public class UserStatDAO extends AbstractDAO {
	
	private UserStat createZeroUserStat(int userId){
		// Only the id is set; every other field keeps the value a new UserStat starts with.
		UserStat stat = new UserStat();
		stat.setUserId(userId);		
		return stat;
	}
	
	public UserStat getUserStatById(int userId) throws SQLException {
		// Negative ids return null without a query; 0 is still looked up.
		if(userId < 0) {
			return null;
		}
		JdbcTemplate jt = new JdbcTemplate(readDataSource);
		String sql = getUserStatSql() + " userId=?";
		Object[] parameters = { new Integer(userId) };
		SqlRowSet srs = jt.queryForRowSet(sql, parameters);
		List<UserStat> list = getUserStatListBySrs(srs);
		if(list.size() > 0) {
			return list.get(0);
		}
		
		return createZeroUserStat(userId);
	}
	
	public List getUserStatListByIds(int[] ids) throws SQLException {
		if(ids.length == 0) {
			return new ArrayList();
		}
		JdbcTemplate jt = new JdbcTemplate(readDataSource);
		String sql = getUserStatSqlByArray(ids);
		SqlRowSet srs = jt.queryForRowSet(sql);
		
		List<UserStat> list = getUserStatListBySrs(srs);
		
		// Ids that came back are collected so that only missing ones get a zero entry. Those
		// entries follow the rows that were found, and a missing id listed twice in ids is added
		// twice.
		HashSet<Integer> listIds = new HashSet<Integer>();
		for(UserStat userStat: list) {
			listIds.add(userStat.getUserId());
		}
		for (int i = 0; i < ids.length; i++) {
			if (!listIds.contains(ids[i])) {
				list.add(createZeroUserStat(ids[i]));
			}
		}
		return list;
	}

	private String getUserStatSql() {
		// The prefix ends in "WHERE" with no space, so callers start their condition with one.
		return "SELECT UserId, ProgramAmount, ByOrderAmount " +
			"FROM user_stat " +
			"WHERE";
	}
	
	private String getUserStatSqlByArray(int[] ids) {
		String inStr = "";
		for(int i = 0; i < ids.length; i++) {
			inStr += ids[i];
			if(i < (ids.length - 1)) {
				inStr += ",";
			}
		}
		// Ids are concatenated as literals, e.g. {2, 5} gives " userID in(2,5)"; an empty array
		// would give in(), which the caller prevents.
		return getUserStatSql() + " userID in(" + inStr + ")";
	}
	
	private List<UserStat> getUserStatListBySrs(SqlRowSet srs) throws DataAccessException {
		List<UserStat> list = new ArrayList<UserStat>();
		while (srs.next()) {
			// The counter restarts for each row so each row is read from column 1 through 3.
			int i = 1;
			UserStat userStat = new UserStat();
			userStat.setUserId(srs.getInt(i++));
			userStat.setProgramAmount(srs.getInt(i++));
			userStat.setByOrderAmount(srs.getInt(i++));
			list.add(userStat);
		}
		return list;
	}
}
