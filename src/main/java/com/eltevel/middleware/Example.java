package com.eltevel.middleware;

import com.eltevel.middleware.service.MiddleWare;
import com.eltevel.utils.cache.CacheProxy;

import javax.sql.DataSource;

import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * The caller's part: builds a DataSource, a CacheProxy and a MiddleWare, then prints what the
 * services give for the ids and the name on the command line. Arguments: itemId userId
 * nameOrEmail.
 */
public class Example {

	/**
	 * The database named by the system properties db.url, db.user and db.password; the defaults
	 * point at this machine.
	 */
	public static DataSource dataSource() {
		// Each setting can be overridden with -Ddb.url, -Ddb.user or -Ddb.password; a property
		// left unset falls back to its default here.
		return new DriverManagerDataSource(System.getProperty("db.url", "jdbc:mariadb://localhost:3306/middleware"),
				System.getProperty("db.user", "middleware"), System.getProperty("db.password", "middleware"));
	}

	/**
	 * A MiddleWare joined as a caller joins it: data sources and cache first, then the config file.
	 */
	public static MiddleWare middleWare(DataSource dataSource, String configFile) throws Exception {
		MiddleWare middleWare = new MiddleWare();
		// One DataSource serves both reads and writes.
		middleWare.setReadDataSource(dataSource);
		middleWare.setWriteDataSource(dataSource);
		middleWare.setCacheProxy(new CacheProxy());
		middleWare.setConfigFile(configFile);
		return middleWare;
	}

	public static void main(String[] args) throws Exception {
		// Fewer than three arguments throw ArrayIndexOutOfBoundsException, and an id that is not
		// an int throws NumberFormatException.
		int itemId = Integer.parseInt(args[0]);
		int userId = Integer.parseInt(args[1]);
		// The path is relative, so this only finds the file when run from the project root.
		MiddleWare middleWare = middleWare(dataSource(), "src/main/resources/middleware.xml");

		System.out.println("item:          " + middleWare.getItemService().getItemById(itemId));
		System.out.println("detailed item: " + middleWare.getItemService().getDetailedItemById(itemId));
		System.out.println("item stat:     " + middleWare.getItemStatService().getItemStatById(itemId));
		System.out.println("user:          " + middleWare.getUserService().getUserById(userId));
		System.out.println("user by name:  " + middleWare.getUserService().getUserByNameOrEmail(args[2]));
		System.out.println("user stat:     " + middleWare.getUserStatService().getUserStatById(userId));
	}
}
