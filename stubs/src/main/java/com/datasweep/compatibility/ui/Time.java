// Stand-in for com.datasweep.compatibility.ui.Time (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Time implements Comparable<Time> {
	private static final Pattern ISO = Pattern.compile(
			"\\s*(\\d+)-(\\d+)-(\\d+)[ T](\\d+):(\\d+):(\\d+)(?:\\.(\\d+))?\\s*(Z|[+-]\\d{1,2}:?\\d{2})?\\s*(?:;(.*))?");

	private final Calendar calendar;

	public Time() {
		this.calendar = Calendar.getInstance();
	}

	public Time(Calendar calendar) {
		this.calendar = (Calendar) calendar.clone();
	}

	public Time(Time time) {
		this.calendar = time.getCalendar();
	}

	public Time(Calendar calendar, TimeZone timeZone) {
		this.calendar = (Calendar) calendar.clone();
		this.calendar.setTimeZone(timeZone);
	}

	public Time(Date date) {
		this.calendar = Calendar.getInstance();
		this.calendar.setTime(date);
	}

	public Time(int year, int month, int day, int hour, int minute, int second) {
		this.calendar = Calendar.getInstance();
		this.calendar.clear();
		this.calendar.set(year, month - 1, day, hour, minute, second);
	}

	public Time(String isoString) {
		Matcher m = ISO.matcher(isoString);
		if (!m.matches()) {
			throw new IllegalArgumentException(isoString);
		}
		TimeZone parseZone = TimeZone.getDefault();
		if (m.group(8) != null) {
			parseZone = TimeZone.getTimeZone("Z".equals(m.group(8)) ? "UTC" : "GMT" + m.group(8));
		}
		this.calendar = Calendar.getInstance(parseZone);
		this.calendar.clear();
		this.calendar.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)),
				Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)), Integer.parseInt(m.group(6)));
		if (m.group(7) != null) {
			this.calendar.set(Calendar.MILLISECOND, Integer.parseInt((m.group(7) + "00").substring(0, 3)));
		}
		this.calendar.getTimeInMillis();
		if (m.group(9) != null && !m.group(9).trim().isEmpty()) {
			this.calendar.setTimeZone(TimeZone.getTimeZone(m.group(9).trim()));
		}
	}

	public Calendar getCalendar() {
		return (Calendar) calendar.clone();
	}

	public Calendar getCalendar(TimeZone timeZone) {
		Calendar result = getCalendar();
		result.setTimeZone(timeZone);
		return result;
	}

	public TimeZone getTimeZone() {
		return calendar.getTimeZone();
	}

	public int getMillis() {
		return calendar.get(Calendar.MILLISECOND);
	}

	public Time getDate() {
		Calendar result = getCalendar();
		result.set(Calendar.HOUR_OF_DAY, 0);
		result.set(Calendar.MINUTE, 0);
		result.set(Calendar.SECOND, 0);
		result.set(Calendar.MILLISECOND, 0);
		return new Time(result);
	}

	public Time toTimeZone(TimeZone timeZone) {
		return new Time(calendar, timeZone);
	}

	public Time toLocalTime() {
		return toTimeZone(TimeZone.getDefault());
	}

	public Time toUniversalTime() {
		return toTimeZone(TimeZone.getTimeZone("UTC"));
	}

	public Time toOriginatorTime() {
		return new Time(calendar);
	}

	public static int compare(Time first, Time second) {
		if (first == null || second == null) {
			return first == second ? 0 : (first == null ? -1 : 1);
		}
		return first.compareTo(second);
	}

	@Override
	public int compareTo(Time other) {
		return Long.compare(calendar.getTimeInMillis(), other.calendar.getTimeInMillis());
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Time && ((Time) obj).calendar.getTimeInMillis() == calendar.getTimeInMillis();
	}

	@Override
	public int hashCode() {
		return Long.hashCode(calendar.getTimeInMillis());
	}

	@Override
	public String toString() {
		return calendar.getTime().toString();
	}

	public String formatShortDate() {
		java.text.DateFormat format = java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT);
		format.setTimeZone(calendar.getTimeZone());
		return format.format(calendar.getTime());
	}

	public Time(int year, int month, int day) {
		this(year, month, day, 0, 0, 0);
	}

	public int getYear() {
		return calendar.get(Calendar.YEAR);
	}

	public int getMonth() {
		return calendar.get(Calendar.MONTH) + 1;
	}

	public int getDay() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	public int getHour() {
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	public int getMinute() {
		return calendar.get(Calendar.MINUTE);
	}

	public int getSecond() {
		return calendar.get(Calendar.SECOND);
	}

	public Time addMillis(long milliseconds) {
		return add(milliseconds);
	}

	public Time addSeconds(long seconds) {
		return add(seconds * 1000L);
	}

	public Time addHours(int hours) {
		return add(hours * 3600000L);
	}

	public Time addDays(int days) {
		Calendar result = getCalendar();
		result.add(Calendar.DAY_OF_MONTH, days);
		return new Time(result);
	}

	public Time addDays(long days) {
		return addDays(Math.toIntExact(days));
	}

	public Time add(long milliseconds) {
		Calendar result = getCalendar();
		result.setTimeInMillis(result.getTimeInMillis() + milliseconds);
		return new Time(result);
	}

	public long toLong() {
		return calendar.getTimeInMillis();
	}
}
