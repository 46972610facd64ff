package com.eltevel.middleware.dao;

import javax.sql.DataSource;

/**
 * Base of the DAOs: holds the data sources that MiddleWare hands on. The DAOs read through
 * readDataSource.
 */
public abstract class AbstractDAO {

	protected DataSource readDataSource;
	protected DataSource writeDataSource;

	/**
	 * readDataSource stays null until this is called; a bare DAO needs it set before its first
	 * read.
	 */
	public void setReadDataSource(DataSource readDataSource) {
		this.readDataSource = readDataSource;
	}

	public void setWriteDataSource(DataSource writeDataSource) {
		this.writeDataSource = writeDataSource;
	}
}
