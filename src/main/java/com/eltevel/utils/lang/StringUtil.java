package com.eltevel.utils.lang;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtil {

	/**
	 * Formats a date as "yyyy-MM-dd HH:mm:ss"; a null date gives null.
	 */
	public static String dateToString(Date date) {
		if(date == null) {
			return null;
		}
		// A new formatter on each call, since SimpleDateFormat is not thread-safe. It uses the
		// default time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}
}
