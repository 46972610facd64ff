/*
 * Integration tests that build MiddleWare the way Example does and check each service against a
 * live database, inserting rows through JdbcTemplate. setUp empties the four tables and then
 * builds a new MiddleWare, whose new CacheProxy starts empty, so a test sees neither another
 * test's rows nor its cached values. The tests check null for unknown ids, input order with
 * missing ids dropped in list reads, cached values surviving database updates until clearCache,
 * the config checks, and how a connection failure surfaces.
 */
package com.eltevel.middleware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.eltevel.middleware.dao.UserDAO;
import com.eltevel.middleware.dao.UserStatDAO;
import com.eltevel.middleware.model.Item;
import com.eltevel.middleware.model.ItemStat;
import com.eltevel.middleware.model.User;
import com.eltevel.middleware.model.UserStat;
import com.eltevel.middleware.service.MiddleWare;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Runs every job through MiddleWare against the database of db/start.sh; each test inserts the
 * rows it reads.
 */
public class MiddleWareTest {

	/**
	 * A relative path, so the tests must run with the project root as working directory.
	 */
	static final String CONFIG = "src/main/resources/middleware.xml";

	DataSource dataSource = Example.dataSource();
	JdbcTemplate db = new JdbcTemplate(dataSource);
	MiddleWare middleWare;

	@Before
	public void setUp() throws Exception {
		// Clearing comes before building the MiddleWare, so nothing from an earlier run can be
		// read into the new cache.
		for (String table : new String[] { "item", "td_item_analyse_all", "user", "user_stat" }) {
			db.update("DELETE FROM " + table);
		}
		middleWare = Example.middleWare(dataSource, CONFIG);
	}

	/**
	 * item_source "0" reads back as isOriginalCreated true and "5" as false, and is_checked 2
	 * reads back as isChecked true, as the item tests assert.
	 */
	void item(int id, String title, String source) {
		db.update("INSERT INTO item (itemID, title, pubDate, is_checked, download_enable, item_source) VALUES (?,?,?,?,?,?)",
				id, title, "2026-01-02 03:04:05", 2, true, source);
	}

	void itemStat(int id, int playTimes) {
		// p is read back as the play times and s as the average score; the other columns hold
		// fixed filler values.
		db.update("INSERT INTO td_item_analyse_all (itemID, p, d, v, r, s) VALUES (?,?,?,?,?,?)", id, playTimes, 1, 2, 3, 4.5f);
	}

	void user(int id, String name) {
		db.update("INSERT INTO user (userID, username, email, area_id, director) VALUES (?,?,?,?,?)", id, name,
				name + "@example.com", 7, true);
	}

	void userStat(int id, int programAmount) {
		db.update("INSERT INTO user_stat (UserId, ProgramAmount, ByOrderAmount) VALUES (?,?,?)", id, programAmount, 1);
	}

	/**
	 * Reduces a result list to its ids so order and duplicates can be compared with one
	 * assertEquals; any element that is not an Item throws ClassCastException.
	 */
	static List<Integer> itemIds(List<?> items) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Object item : items) {
			ids.add(((Item) item).getItemID());
		}
		return ids;
	}

	@Test
	public void setConfigFileStopsAtAMissingOrEmptyName() throws Exception {
		String xml = new String(Files.readAllBytes(new File(CONFIG).toPath()), "UTF-8");
		// One copy drops the itemStatCacheName entry entirely; the other keeps the
		// userNameToIdCacheName key through the $1 group and sets its value to a single space,
		// which also counts as empty.
		String[] broken = { xml.replaceAll("<entry key=\"itemStatCacheName\">[^<]*</entry>", ""),
				xml.replaceAll("(key=\"userNameToIdCacheName\">)[^<]*", "$1 ") };
		for (String config : broken) {
			File file = File.createTempFile("middleware", ".xml");
			file.deleteOnExit();
			Files.write(file.toPath(), config.getBytes("UTF-8"));
			try {
				// Example.middleWare calls setConfigFile last, so the NullPointerException caught
				// below comes from reading the config.
				Example.middleWare(dataSource, file.getPath());
				fail("accepted " + config);
			} catch (NullPointerException expected) {
			}
		}
	}

	@Test
	public void itemsByIdAndByIdsInInputOrder() throws Exception {
		item(1, "one", "0");
		item(2, "two", "5");
		Item item = middleWare.getItemService().getItemById(1);
		assertEquals("one", item.getTitle());
		assertEquals("2026-01-02 03:04:05", item.getPubDate());
		assertTrue(item.isChecked() && item.getDownloadEnable() && item.isOriginalCreated());
		assertTrue(!middleWare.getItemService().getItemById(2).isOriginalCreated());
		assertNull(middleWare.getItemService().getItemById(9));

		// Unknown ids are dropped while duplicates and input order stay: {2, 9, 1, 2} gives [2, 1,
		// 2], for both the int[] and the List overloads.
		assertEquals(Arrays.asList(2, 1, 2), itemIds(middleWare.getItemService().getItemListByIds(new int[] { 2, 9, 1, 2 })));
		assertEquals(Arrays.asList(1, 2, 1), itemIds(middleWare.getItemService().getItemListByIds(Arrays.asList(1, 9, 2, 1))));
	}

	@Test
	public void detailedItemsCarryPlayTimesOrZero() throws Exception {
		item(1, "one", "0");
		item(2, "two", "0");
		itemStat(1, 10);
		assertEquals(10, middleWare.getItemService().getDetailedItemById(1).getPlayTimes());
		// Item 2 has no stat row, so its play times are 0 rather than the item being dropped; only
		// the unknown id 9 is left out, giving [2, 1].
		List<Item> items = middleWare.getItemService().getDetailedItemListByIds(Arrays.asList(2, 9, 1));
		assertEquals(Arrays.asList(2, 1), itemIds(items));
		assertEquals(0, items.get(0).getPlayTimes());
		assertEquals(10, items.get(1).getPlayTimes());
	}

	@Test
	public void itemStatsByIdAndByIds() throws Exception {
		itemStat(1, 10);
		itemStat(2, 20);
		ItemStat stat = middleWare.getItemStatService().getItemStatById(1);
		assertEquals(10, stat.getPlayTimes());
		assertEquals(4.5f, stat.getAverageScore(), 0);
		assertNull(middleWare.getItemStatService().getItemStatById(9));
		// {2, 9, 1} gives two stats in input order, item 2 then item 1.
		List<?> stats = middleWare.getItemStatService().getItemStatListByIds(new int[] { 2, 9, 1 });
		assertEquals(2, stats.size());
		assertEquals(20, ((ItemStat) stats.get(0)).getPlayTimes());
		assertEquals(1, ((ItemStat) stats.get(1)).getItemId());
	}

	@Test
	public void usersByIdAndByIds() throws Exception {
		user(1, "alice");
		user(2, "bob");
		User user = middleWare.getUserService().getUserById(1);
		assertEquals("alice", user.getUsername());
		assertTrue(user.isDirector());
		assertNull(middleWare.getUserService().getUserById(9));
		List<?> users = middleWare.getUserService().getUserListByIds(new int[] { 2, 9, 1 });
		assertEquals(2, users.size());
		assertEquals("bob", ((User) users.get(0)).getUsername());
		assertEquals("alice", ((User) users.get(1)).getUsername());
	}

	@Test
	public void userByNameOrEmail() throws Exception {
		user(1, "alice");
		user(2, "bob");
		assertEquals(1, middleWare.getUserService().getUserByNameOrEmail("alice").getUserID());
		assertEquals(2, middleWare.getUserService().getUserByNameOrEmail("bob@example.com").getUserID());
		assertNull(middleWare.getUserService().getUserByNameOrEmail("carol"));
	}

	@Test
	public void userStatsByIdAndByIds() throws Exception {
		userStat(1, 5);
		assertEquals(5, middleWare.getUserStatService().getUserStatById(1).getProgramAmount());
		// A user id with no user_stat row still gives a UserStat holding that id and zero counts,
		// while -1 gives null.
		UserStat zero = middleWare.getUserStatService().getUserStatById(2);
		assertEquals(2, zero.getUserId());
		assertEquals(0, zero.getProgramAmount());
		assertNull(middleWare.getUserStatService().getUserStatById(-1));
		// {2, -1, 1} drops -1 and keeps order, so the zero stat for user 2 comes before the stored
		// stat for user 1.
		List<?> stats = middleWare.getUserStatService().getUserStatListByIds(new int[] { 2, -1, 1 });
		assertEquals(2, stats.size());
		assertEquals(2, ((UserStat) stats.get(0)).getUserId());
		assertEquals(5, ((UserStat) stats.get(1)).getProgramAmount());
	}

	@Test
	public void daoBulkReads() throws Exception {
		user(1, "alice");
		user(2, "bob");
		userStat(1, 5);
		// The DAOs are used without MiddleWare, so only the read source has to be set.
		UserDAO userDAO = new UserDAO();
		userDAO.setReadDataSource(dataSource);
		assertEquals(2, userDAO.getUserListByIds(new int[] { 2, 9, 1 }).size());
		// An empty id array gives an empty list.
		assertTrue(userDAO.getUserListByIds(new int[0]).isEmpty());

		UserStatDAO userStatDAO = new UserStatDAO();
		userStatDAO.setReadDataSource(dataSource);
		List<?> stats = userStatDAO.getUserStatListByIds(new int[] { 1, 3 });
		assertEquals(2, stats.size());
		assertEquals(5, ((UserStat) stats.get(0)).getProgramAmount());
		// Id 3 has no row but still comes back as a zero-filled stat, after id 1 as asked.
		assertEquals(3, ((UserStat) stats.get(1)).getUserId());
		assertEquals(0, ((UserStat) stats.get(1)).getProgramAmount());
	}

	@Test
	public void valuesComeFromTheCacheUntilClearCache() throws Exception {
		item(1, "old", "0");
		itemStat(1, 10);
		user(1, "alice");
		userStat(1, 5);
		// Each read here fills the cache, so the updates below change only the database.
		middleWare.getItemService().getItemById(1);
		middleWare.getItemStatService().getItemStatById(1);
		middleWare.getUserService().getUserById(1);
		middleWare.getUserStatService().getUserStatById(1);
		db.update("UPDATE item SET title='new'");
		db.update("UPDATE td_item_analyse_all SET p=11");
		db.update("UPDATE user SET username='alicia'");
		db.update("UPDATE user_stat SET ProgramAmount=6");

		// an item read by id is found by the list read as well
		assertEquals("old", ((Item) middleWare.getItemService().getItemListByIds(new int[] { 1 }).get(0)).getTitle());
		assertEquals(10, middleWare.getItemStatService().getItemStatById(1).getPlayTimes());
		assertEquals("alice", middleWare.getUserService().getUserById(1).getUsername());
		assertEquals(5, middleWare.getUserStatService().getUserStatById(1).getProgramAmount());

		// clearCache drops only the entry for id 1, and the next read loads the updated row.
		middleWare.getItemService().clearCache(1);
		middleWare.getItemStatService().clearCache(1);
		middleWare.getUserService().clearCache(1);
		middleWare.getUserStatService().clearCache(1);
		assertEquals("new", middleWare.getItemService().getItemListByIds(Arrays.asList(1)).get(0).getTitle());
		assertEquals(11, middleWare.getItemStatService().getItemStatById(1).getPlayTimes());
		assertEquals("alicia", middleWare.getUserService().getUserById(1).getUsername());
		assertEquals(6, middleWare.getUserStatService().getUserStatById(1).getProgramAmount());
	}

	@Test(expected = MiddleWareException.class)
	public void anUnreachableDatabaseGivesMiddleWareException() throws Exception {
		// Nothing listens on port 1, so the connection failure has to surface as
		// MiddleWareException rather than as a raw SQL or connection exception.
		DataSource nowhere = new DriverManagerDataSource("jdbc:mariadb://localhost:1/middleware", "middleware", "middleware");
		Example.middleWare(nowhere, CONFIG).getItemService().getItemById(1);
	}
}
