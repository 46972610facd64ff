/*
 * Checked exception that wraps another throwable, reusing its message behind a fixed prefix and
 * taking over its stack trace. It can also carry a major code for the failing layer and a minor
 * code for the failed operation; both stay 0 when the one-argument constructor is used.
 */
package com.eltevel.middleware;

public class MiddleWareException extends Exception {

	private static final long serialVersionUID = 1L;

	// Major error code.
	public final static int MAJOR_DAO_ERROR = 1;
	
	public final static int MAJOR_CACHE_ERROR = 2;
	
	public final static int MAJOR_HTTP_ERROR = 3;
	
	public final static int MAJOR_DATA_ERROR = 4;
	
	public final static int MAJOR_OBJECT_ERROR = 5;

	// Minor error code.
	public static final int MINOR_INSERT_ERROR = 1;

	public static final int MINOR_UPDATE_ERROR = 2;

	public static final int MINOR_DEPULICATED_ERROR = 3;
	
	public static final int MINOR_NOT_FOUND_ERROR = 4;
    
	public static final String MAG_NOT_FOUND = "object not found";
	
	public MiddleWareException(Throwable t) {
		// If t has no message, the text becomes "MiddleWareException:null".
		super("MiddleWareException:" + t.getMessage());
		// The wrapped throwable's frames replace this exception's own, so the trace points at the
		// first failure; no cause is set.
		setStackTrace(t.getStackTrace());
	}
	
	public MiddleWareException(Throwable t, int major, int minor) {
		super("MiddleWareException:" + t.getMessage());
		setStackTrace(t.getStackTrace());
		_majorCode = major;
		_minorCode = minor;
	}

	public int getMajorCode() {
		return _majorCode;
	}
	
	public int getMinorCode() {
		return _minorCode;
	}
	
	public String getStdErr() {
		return this.getMessage();
	}
	
	private int _majorCode = 0;
	private int _minorCode = 0;
}
