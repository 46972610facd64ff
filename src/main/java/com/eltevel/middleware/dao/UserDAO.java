/*
 * Looks up users in the user table through the read data source: one by a bound id, several by ids
 * concatenated into an IN list, or just an id by username or email. Rows are mapped by position in
 * getUserListBySrs, so its reads must follow the column order of getUserSql.
 */
package com.eltevel.middleware.dao;

import com.eltevel.middleware.model.User;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.rowset.SqlRowSet;

public class UserDAO extends AbstractDAO {

	public User getUserById(int userId) throws SQLException {
		JdbcTemplate jt = new JdbcTemplate(readDataSource);
		String sql = getUserSql() + " userId=?";
		Object[] parameters = {new Integer(userId)};
		SqlRowSet srs = jt.queryForRowSet(sql, parameters);
		List<User> list = getUserListBySrs(srs);
		if(list.size() > 0) {
			return list.get(0);
		}
		return null;
	}
	
	public List getUserListByIds(int[] ids) throws SQLException {
		// An empty array returns an empty list without a query; a null array throws
		// NullPointerException here.
		if(ids.length == 0) {
			return new ArrayList();
		}
		JdbcTemplate jt = new JdbcTemplate(readDataSource);
		String sql = getUserSqlByArray(ids);
		SqlRowSet srs = jt.queryForRowSet(sql);
		return getUserListBySrs(srs);
	}
	
	private String getUserSqlByArray(int[] ids) {
		String inStr = "";
		for(int i = 0; i < ids.length; i++) {
			// Ids are joined as integer literals with commas between them, e.g. {4, 9} gives
			// "4,9".
			inStr += ids[i];
			if(i < (ids.length - 1)) {
				inStr += ",";
			}
		}
		return getUserSql() + " userID in(" + inStr + ")";
	}
	
	private String getUserSql() {
		return "select userID,username,nickname,email,userpic,area_id,director from user " +
					"where ";
	}
	
	private List<User> getUserListBySrs(SqlRowSet srs) throws SQLException {
		List<User> list = new ArrayList<User>();
		while(srs.next()) {
			// The column counter restarts for each row, so every row is read from column 1 through
			// 7.
			int i = 1;
			User user = new User();
			user.setUserID(srs.getInt(i ++));
			user.setUsername(srs.getString(i++));
			user.setNickname(srs.getString(i++));
			user.setEmail(srs.getString(i++));
			user.setUserPic(srs.getString(i++));
			user.setAreaId(srs.getInt(i++));
			user.setDirector(srs.getBoolean(i++));
			list.add(user);
		}
		return list;
	}
	
	public int getUserIdByNameOrEmail(String name) throws SQLException {
		// Null or empty names return 0 without a query, the same value used for no match.
		if(name == null || name.length() == 0) {
			return 0;
		}
		JdbcTemplate jt = new JdbcTemplate(readDataSource);
		// The union checks the name as a username and as an email; only the first row's id is
		// returned, and without ORDER BY the database decides which row comes first when several
		// match.
		String sql = "SELECT userID FROM user " +
			"WHERE username=? union " +
			"SELECT userID FROM user WHERE email=?";
		Object[] parameters = {name, name};
		SqlRowSet srs = jt.queryForRowSet(sql, parameters);
		if(srs.next()) {
			return srs.getInt(1);
		}
		return 0;
	}
}
