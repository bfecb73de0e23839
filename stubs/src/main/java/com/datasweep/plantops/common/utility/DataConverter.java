// Stand-in for com.datasweep.plantops.common.utility.DataConverter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.utility;

import com.datasweep.plantops.common.dataobjects.DMeasuredValue;
import com.datasweep.plantops.common.dataobjects.DUoMConversion;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DataConverter {
	private static final String PATTERN = "yyyy-MM-dd HH:mm:ss.SSSXXX";

	public static String fromCalendar(Calendar calendar) {
		SimpleDateFormat format = new SimpleDateFormat(PATTERN);
		format.setTimeZone(calendar.getTimeZone());
		return format.format(calendar.getTime());
	}

	public static String fromDate(Date date) {
		return new SimpleDateFormat(PATTERN).format(date);
	}

	public static Calendar toCalendar(String text) throws ParseException {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(toDate(text));
		return calendar;
	}

	public static Date toDate(String text) throws ParseException {
		return new SimpleDateFormat(PATTERN).parse(text);
	}

	public static int toInt(String text) {
		return Integer.parseInt(text.trim());
	}

	public static long toLong(String text) {
		return Long.parseLong(text.trim());
	}

	public static float toFloat(String text) {
		return Float.parseFloat(text.trim());
	}

	public static boolean toBoolean(String text) {
		return Boolean.parseBoolean(text.trim());
	}

	public static String fromBoolean(boolean value) {
		return String.valueOf(value);
	}

	public static String fromDouble(double value) {
		return String.valueOf(value);
	}

	public static String fromFloat(float value) {
		return String.valueOf(value);
	}

	public static String fromInt(int value) {
		return String.valueOf(value);
	}

	public static String fromLong(long value) {
		return String.valueOf(value);
	}

	public static BigDecimal toDecimal(String text) {
		return new BigDecimal(text.trim());
	}

	public static String fromMeasuredValue(BigDecimal value, int scale, String symbol) {
		String text = value.setScale(scale, RoundingMode.HALF_UP).toPlainString();
		return symbol != null ? text + " " + symbol : text;
	}

	public static DMeasuredValue toMeasuredValue(String text) {
		String trimmed = text.trim();
		int blank = trimmed.indexOf(' ');
		BigDecimal value = new BigDecimal(blank < 0 ? trimmed : trimmed.substring(0, blank));
		DMeasuredValue dmv = new DMeasuredValue();
		dmv.setValue(value);
		dmv.setScale(value.scale());
		dmv.setUnitOfMeasure(blank < 0 ? null : trimmed.substring(blank + 1).trim());
		return dmv;
	}

	public static DUoMConversion toUoMConversion(String text) {
		return null;
	}
}
