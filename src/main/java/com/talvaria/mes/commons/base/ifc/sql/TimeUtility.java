package com.talvaria.mes.commons.base.ifc.sql;

import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.dataobjects.DTimestamp;
import com.datasweep.plantops.common.utility.DataConverter;
import com.datasweep.plantops.common.utility.ISO8601CalendarFormat;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The TimeUtility class is used to convert between timezones and time formats.
 */
public class TimeUtility
{
	private static final Log LOGGER = LogFactory.getLog(TimeUtility.class);
	
	/**
	 * Length of a zero-padded timestamp with three millisecond digits. removeTimeZoneOffset looks
	 * for an offset sign at exactly this index. convertUtcArrayDataString cuts the input to this
	 * length, so shorter input throws StringIndexOutOfBoundsException.
	 */
	private static final int TIMESTAMP_LENGTH = 23; // YYYY-MM-DD hh:mm:ss.sss
	private static final String TIMESTAMP_UTC_TZ_SUFFIX = "Z;UTC";
	private static final int TIMESTAMP_LENGTH_WITH_UTC_SUFFIX = TIMESTAMP_LENGTH + TIMESTAMP_UTC_TZ_SUFFIX.length();
	
	private static final String ORACLE_TIMESTAMP_FORMAT = "YYYY-MM-DD HH24:MI:SS.FF";
	public static final String ORACLE_TIMESTAMP_FORMAT_NOMS = "YYYY-MM-DD HH24:MI:SS";
	
	private static final String JAVA_TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
	public static final String JAVA_TIMESTAMP_FORMAT_NOMS = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Maps the last millisecond digit to the replacement last digit, matching the SQL Server
	 * datetime steps of .000, .003 and .007 seconds. Keys 0 to 9 cover every result of a
	 * non-negative value modulo 10.
	 */
	private static final Map<Integer, Integer> AVAILABLE_MILLIS_MSSQL;
	
	static
	{
		// map of supported milliseconds for ms sql
		AVAILABLE_MILLIS_MSSQL = new HashMap<Integer, Integer>();
		AVAILABLE_MILLIS_MSSQL.put(0, 0);
		AVAILABLE_MILLIS_MSSQL.put(1, 0);
		AVAILABLE_MILLIS_MSSQL.put(2, 3);
		AVAILABLE_MILLIS_MSSQL.put(3, 3);
		AVAILABLE_MILLIS_MSSQL.put(4, 3);
		AVAILABLE_MILLIS_MSSQL.put(5, 7);
		AVAILABLE_MILLIS_MSSQL.put(6, 7);
		AVAILABLE_MILLIS_MSSQL.put(7, 7);
		AVAILABLE_MILLIS_MSSQL.put(8, 7);
		// A last digit of 9 maps to 10, which carries into the next ten, for example 999 becomes
		// 1000.
		AVAILABLE_MILLIS_MSSQL.put(9, 10);
	}
	
	/** no objects of this class should be created. */
	private TimeUtility() {
		super();
	}
	
	/**
	 * creates a Time object with local timezone instead the given timezone.
	 * The time of the given timezone will be the same as for the
	 * local timzone. See examples for clarification. If the input string is
	 * blank (null, empty, whitespace) the return value is null.
	 *
	 * example 0: given UTC timezoneId: "Mon May 02 11:56:15.000 2011 +00:00"
	 * example 1: given GMT timezoneId: "Mon May 02 11:56:15.000 2011 +00:00"
	 * example 2: given GMT+1 time: "Mon May 02 11:56:15.000 2011 +01:00"
	 * example 3: given PST time: "Mon May 02 11:56:15.000 2011 -07:00"
	 *
	 * example 0: local time but with UTC
	 * example 1: local time but with GMT
	 * example 2: local time but with GMT+1
	 * example 3: local time but with PST
	 *
	 * @param localTimeString as String in ISO format like 2011-5-11 15:4:7.100
	 * @param timeZone the timezone id
	 * @return the localized Time of the given time
	 */
	public static Time localTimeString2LocalTimeStamp(final String localTimeString, final String timeZone)
	{
		if (StringUtils.isBlank(localTimeString))
		{
			return null;
		}
		final String isoStringWithoutTimeZone = removeTimeZone(localTimeString);
		// The offset is forced to +00:00 so the wall-clock digits are taken as written. The zone
		// id after the semicolon only names the zone.
		final String isoStringWithHardcodedTimeZone = isoStringWithoutTimeZone + "+00:00;" + timeZone;
		final Time dummy = new Time(isoStringWithHardcodedTimeZone);
		return new Time(dummy.getCalendar(), TimeZone.getDefault());
	}
	
	/**
	 * Convert an utc time string into local time string. If the input string is blank (null, empty, whitespace) the
	 * return value is null.
	 *
	 * @param utcTimeString The utc time string in ISO format like 2011-5-11 15:4:7.100 or with timezone Z or
	 *        with timezone offset e.g. +02:00. If it contains a timezone, it is replaced by Z (UTC) and parsed.
	 * @return Time, local time in local timezone or null if String is blank.
	 */
	public static Time globalTimeString2LocalTimeStamp(final String utcTimeString)
	{
		if (StringUtils.isBlank(utcTimeString))
		{
			return null;
		}
		final String isoStringWithoutTimeZone = removeTimeZone(utcTimeString);
		// Any offset in the input is dropped, not applied. "+02:00" input is read as if its digits
		// were already UTC.
		final String isoStringWithUTCTimeZone = isoStringWithoutTimeZone + "Z";
		final Time dummy = new Time(isoStringWithUTCTimeZone);
		return dummy.toLocalTime();
	}

	/**
	 * Convert an utc time string into local time string replacing the given time zone. If the input string is blank
	 * (null, empty, whitespace) the return value is null.
	 *
	 * @param utcTimeString The utc time string in ISO format like 2011-5-11 15:4:7.100 or with timezone Z or
	 *        with timezone offset e.g. +02:00. If it contains a timezone, it is replaced by Z (UTC) and parsed.
	 * @param timeZone the time zone of the user.
	 * @return Time, local time in local timezone or null if String is blank.
	 */
	public static Time globalTimeString2LocalTimeStamp(final String utcTimeString, final String timeZone)
	{
		if (StringUtils.isBlank(utcTimeString))
		{
			return null;
		}
		final String isoStringWithoutTimeZone = removeTimeZone(utcTimeString);
		final String isoStringWithUTCTimeZone = isoStringWithoutTimeZone + "Z";
		// Converts the UTC instant into the user's zone, then rewraps that calendar with the
		// default zone.
		final Time dummy = (new Time(isoStringWithUTCTimeZone)).toTimeZone(TimeZone.getTimeZone(timeZone));
		return new Time(dummy.getCalendar(), TimeZone.getDefault());
	}
	

	/**
	 * replaces timezone in given String with given timezone.
	 *
	 * example : given UTC timezoneId: "Mon May 02 11:56:15.000 2011 +00:00"   <b>convertedTimeString
	 * example : given GMT timezoneId: "Mon May 02 11:56:15.000 2011 +00:00"   <b>.toTimeZone(cetTimeZone)
	 * example : given GMT+1 time: "Mon May 02 11:56:15.000 2011 +01:00" 
	 * example : given PST time: "Mon May 02 11:56:15.000 2011 -07:00"
	 *
	 * example :  <b>convertedTimeString : localTimeZone(UTC):          11:56:15.000
	 * example :   convertedTimeString : localTimeZone(GMT)          : 11:56:15.000
	 * example :   convertedTimeString : localTimeZone(GMT+1)time:   : 11:56:15.000
	 * example :   convertedTimeString  : localTimeZone(PST)    time:  11:56:15.000
	 * 
	 * example :   timeZone : cetTimeZone(CET)                      : 11:56:15.000
	 * example :   timeZone : cetTimeZone(CET)                      : 11:56:15.000
	 * example :   timeZone : cetTimeZone(CET)                      : 11:56:15.000
	 * example :   timeZone : cetTimeZone(CET)                      : 11:56:15.000, but timestamp changed!
	 * 
	 * @param timeString as String in ISO format
	 * @param timeZone the timezone id to set
	 * @return  converted time String usually not the same timezone but with the same physical time back.
	 */
	public static String replaceTimeZoneInTimeString(String timeString, String timeZone)
	{
		if (StringUtils.isBlank(timeString))
		{
			return null;
		}
		TimeZone tz = TimeZone.getTimeZone(timeZone);
		Calendar cal = null;
		try
		{
			cal = DataConverter.toCalendar(timeString);
		}
		catch (ParseException e)
		{
			LOGGER.error("conversion of <" + timeString + "> to Calendar failed", e);
			// On a parse failure the input comes back unchanged, so the return value alone does
			// not show whether the zone was replaced.
			return timeString;
		}
		// Calendar.setTimeZone keeps the instant and recomputes the fields in the new zone. The
		// result shows the same moment with different digits.
		cal.setTimeZone(tz);
		return DataConverter.fromCalendar(cal);
	}
	
	/**
	 * Sets milliseconds of given argument Time to zero.
	 * @param argTimeStamp
	 * @return result Time object
	 */
	public static Time getTimeNoMillis(Time argTimeStamp)
	{
		Calendar calendar = argTimeStamp.getCalendar();
		// A cleared field is treated as 0 when the calendar recomputes its time.
		calendar.clear(Calendar.MILLISECOND);
		return new Time(calendar);
	}

	/**
	 * Rounds the milliseconds to the nearest value (up or down) that is supported by ms sql server.
	 * For example: 998 --> 997; 502 --> 503; 101 --> 100
	 * A last digit of 9 is rounded up: 999 --> 1000
	 */
	public static Time getTimeMSSQLMillis(Time argTimeStamp)
	{
		final int milliseconds = argTimeStamp.getMillis();
		final int correction = milliseconds % 10;
		// Example: 998 gives correction 8 and 990 + 7 = 997. 502 gives 500 + 3 = 503. 999 gives
		// 990 + 10 = 1000.
		final int msSqlSchaltSekunde = milliseconds - correction + AVAILABLE_MILLIS_MSSQL.get(correction);
		
		Calendar calendar =  argTimeStamp.getCalendar();
		calendar.set(Calendar.MILLISECOND, 0);
		// Adding rather than setting lets a result of 1000 roll over into the next second.
		calendar.add(Calendar.MILLISECOND, msSqlSchaltSekunde);
		Time time = new Time(calendar);
		
		return time;
	}
	
	/**
	 * Converts a time to the database accuracy by rounding or truncating the milliseconds.
	 *
	 * @param time the time
	 * @return the corresponding time with the same accuracy as the database
	 */
	public static Time convertToDatabaseAccuracy(final Time time)
	{
		// Only SQL Server values are rounded. Oracle values pass through unchanged, and any other
		// type throws.
		switch (DataBaseUtility.getDatabaseType())
		{
			case MS_SQL_SERVER:
				return getTimeMSSQLMillis(time);
			case ORACLE:
				return time;
			default:
				throw new MESRuntimeException("Unsupported database type " + DataBaseUtility.getDatabaseType());
		}
	}

	/**
	 * Is used in OEE macros. This method converts the time string from the defined originator timezone(of mes user) to client timezone.
	 *
	 * @param utcValue, utc time string in array interface!
	 * @param originatorTimezoneID, time zone of the given utcValue, which is the timezone of the mes user who has initiated this operation.
	 *
	 * @return the converted time at client, or null if utcValue or originatorTimezoneID is blank.
	 */
	public static Time convertUtcArrayDataString(String utcValue, String originatorTimezoneID)
	{
		if (StringUtils.isBlank(utcValue) || StringUtils.isBlank(originatorTimezoneID))
		{
			return null;
		}
		// data is UTC full with milliseconds without special time zone suffix
		StringBuilder builder = new StringBuilder(TIMESTAMP_LENGTH_WITH_UTC_SUFFIX);
		// Everything after the millisecond digits is discarded. The "Z;UTC" suffix then marks the
		// digits as UTC with zone id UTC.
		builder.append(utcValue.substring(0, TIMESTAMP_LENGTH));
		builder.append(TIMESTAMP_UTC_TZ_SUFFIX);

		// create time of matching time zone
		Time dummy = new Time(builder.toString()).toTimeZone(TimeZone.getTimeZone(originatorTimezoneID));

		// get data back to Time with calendars time zone is kept as id but e.g. GMT-8:00
		return new Time(dummy.getCalendar(), TimeZone.getDefault());
	}

	/**
	 * Converts the given time into a {@link DTimestamp} in the time zone of the server.
	 *
	 * @param time the time to convert
	 * @return The timestamp, or null if time is null.
	 */
	public static DTimestamp toDTimestamp(Time time)
	{
		if (time == null)
		{
			return null;
		}

		// Uses the server's time zone, not the client default, for both the formatted value and
		// the stored id.
		TimeZone tzDef = PCContext.getServerImpl().getTimeZone();
		DTimestamp dts = new DTimestamp();
		dts.setTimestamp(ISO8601CalendarFormat.format(time.getCalendar(tzDef)));
		dts.setTimezone(tzDef.getID());

		return dts;
	}

	/**
	 * Converts the given Time instance into an SQL Date/Time literal
	 * string for UTC. If this is used to access objects timestamps
	 * stored in the database the original UTC timestamp is
	 * returned.
	 * @param time the time to convert
	 * @return Literal to address Database UTC time.
	 */
	public static String timeStamp2DbDateTimeString(final Time time)
	{
		final Calendar localCal = time.getCalendar();
		final Calendar defaultCal = Calendar.getInstance();
		// Set to the same instant so both calendars report the offsets, including DST, in effect
		// at that moment.
		defaultCal.setTimeInMillis(localCal.getTimeInMillis());

		// shift by the difference between the offsets of the time's zone and the default zone
		final long time2 =
				localCal.getTimeInMillis() +
				localCal.get(Calendar.ZONE_OFFSET) + localCal.get(Calendar.DST_OFFSET) -
				defaultCal.get(Calendar.ZONE_OFFSET) -  defaultCal.get(Calendar.DST_OFFSET);

		final String result;
		if (DataBaseUtility.isOracleDatabase())
		{
			// Three millisecond digits match the FF element of the Oracle pattern.
			final String dtStr = new SimpleDateFormat(JAVA_TIMESTAMP_FORMAT, PCContext.getEnvironment().getCurrentLocale()).format(new Timestamp(time2));
			result = "TO_TIMESTAMP('" + dtStr + "', '" + ORACLE_TIMESTAMP_FORMAT + "')";
		}
		else
		{
			// Timestamp.toString prints yyyy-mm-dd hh:mm:ss.fffffffff in the default zone, which
			// the shift above makes show the time's own wall clock.
			result = "'" + new Timestamp(time2).toString() + "'";
		}

		return result;
	}
	/**
	 * Create the current time function for different databases [MS SQL Server, Oracle]
	 * @return The SQL statement for the database
	 */
	public static String getDBCurrentUTCTimeFunction()
	{
		switch (DataBaseUtility.getDatabaseType())
		{
			case MS_SQL_SERVER:
				return "GETUTCDATE()";
			case ORACLE:
				return "sys_extract_utc(current_timestamp)";
			default:
				throw new MESRuntimeException("Unsupported database type " + DataBaseUtility.getDatabaseType());
		}
	}
	
	/**
	 * Create a literal containing the current UTC time.
	 * @return the SQL literal of the current UTC time.
	 */
	public static String getDBCurrentUTCTimeString()
	{
		// Converting to universal time first makes the literal show the UTC wall clock.
		return timeStamp2DbDateTimeString(PCContext.getCurrentServerTime().toUniversalTime());
	}

	/**
	 * Method removeTimeZone removes the timeZone from a timeString.
	 *
	 * @param timeString timeString with timezone information
	 *
	 * @return String time string without timezone information
	 */
	public static String removeTimeZone(final String timeString)
	{
		// The id must be removed first. The offset check only finds an offset at index 23, which
		// it reaches only after a trailing ";id" is gone. Example: "2011-05-11
		// 15:04:07.100+02:00;Europe/Berlin" becomes "2011-05-11 15:04:07.100".
		return removeTimeZoneOffset(removeTimeZoneId(timeString));
	}

	/**
	 * removes the timezone id from a timeString
	 * @param timeString
	 * @return String timestring without timezone id
	 */
	public static String removeTimeZoneId(final String timeString)
	{
		int semiColonIndex = timeString.indexOf(';');
		// A semicolon at index 0 is not treated as a separator. A trailing "Z" is stripped
		// after any ";id" part is removed.
		if(semiColonIndex > 0)
			return removeTimeZoneId(timeString.substring(0, semiColonIndex));
		if (timeString.endsWith("Z"))
			return timeString.substring(0, timeString.length() - 1);
		return timeString;
	}

	/**
	 * removes the timezone offset from a timeString
	 * @param timeStringWithoutTimeZone the ISO-8601-time-string without id part
	 * @return String timestring without offset
	 */
	public static String removeTimeZoneOffset(final String timeStringWithoutTimeZone)
	{
		// An offset is recognised only when it starts exactly at index 23. Unpadded strings such
		// as "2011-5-11 15:4:7.100+02:00" keep their offset.
		if (timeStringWithoutTimeZone.length() > TIMESTAMP_LENGTH)
		{
			final char firstPart = timeStringWithoutTimeZone.charAt(TIMESTAMP_LENGTH);
			if (firstPart == '+' || firstPart == '-')
			{
				// timestamp + timezone
				return timeStringWithoutTimeZone.substring(0, TIMESTAMP_LENGTH);
			}
		}
		return timeStringWithoutTimeZone;
	}

}
