/*
 * Converts between Unix timestamps in seconds, held as strings, and formatted date text, and names
 * the weekday of a yyyy-MM-dd date in Chinese. Each call builds its own SimpleDateFormat in the
 * default time zone, so no formatter is shared between calls.
 */
package com.zt.xique.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * DateUtils
 */
public class DateUtils {
	
	/**
	 * 时间戳转化为日期
	 * 
	 * @param seconds
	 *            Unix时间戳
	 * @param format
	 *            日期格式
	 * @return 日期
	 */
	public static String timeStamp2Date(String seconds, String format) {
		// Empty input and the literal text "null" both give an empty string and never reach the
		// number parse below.
		if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
			return "";
		}
		if (format == null || format.isEmpty()) {
			format = "yyyy-MM-dd HH:mm:ss";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// Appending three zeros turns seconds into milliseconds as text, e.g. "1500000000" becomes
		// 1500000000000; non-digit input throws NumberFormatException.
		return sdf.format(new Date(Long.valueOf(seconds + "000")));
	}

	/**
	 * 日期转化为时间戳
	 * 
	 * @param date_str
	 *            日期字符串
	 * @param format
	 *            日期格式
	 * @return Unix时间戳
	 */
	public static String date2TimeStamp(String date_str, String format) {
		String times = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			// Integer division drops the milliseconds; any failure, including a null format or
			// unparsable text, leaves times as the empty string.
			times = String.valueOf(sdf.parse(date_str).getTime() / 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return times;
	}

	/**
	 * 获取当前时间戳
	 */
	public static String timeStamp() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	public static String getWeek(String pTime) {

		String Week = "星期";

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		try {
			// If parsing fails, the calendar keeps the current time from getInstance, so today's
			// weekday is returned.
			c.setTime(format.parse(pTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Calendar numbers days from 1 for Sunday to 7 for Saturday, so DAY_OF_WEEK 3 appends 二
		// and gives 星期二.
		if (c.get(Calendar.DAY_OF_WEEK) == 1) {
			Week += "天";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 2) {
			Week += "一";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 3) {
			Week += "二";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 4) {
			Week += "三";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 5) {
			Week += "四";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 6) {
			Week += "五";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 7) {
			Week += "六";
		}
		return Week;
	}
}
