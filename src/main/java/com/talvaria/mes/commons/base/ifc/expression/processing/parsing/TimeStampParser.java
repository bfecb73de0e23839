package com.talvaria.mes.commons.base.ifc.expression.processing.parsing;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Used to parse String into {@link Calendar}, to process Calendar delegates from Floor can be
 * reused by the Expression Processing back after the Calendar is constructed from the String.
 */
public final class TimeStampParser {

  private static final Locale REF_LOCALE = Locale.US;
  /**
   * All formats parse in UTC, so the resulting instant does not depend on the default time zone.
   */
  private static final TimeZone REF_TIME_ZONE = TimeZone.getTimeZone("UTC");

  // date and time ~ e.g. "20-Dec-2013@8:58:20.11" (no time in case there is only the Date part)
  private static final DateFormat DF_DATE_ONLY = new SimpleDateFormat("d-MMM-yyyy", REF_LOCALE);
  private static final DateFormat DF_DATE_HM = new SimpleDateFormat("d-MMM-yyyy@H:m", REF_LOCALE);
  private static final DateFormat DF_DATE_HMS = new SimpleDateFormat("d-MMM-yyyy@H:m:s", REF_LOCALE);
  /**
   * "S" counts milliseconds, not a decimal fraction: ".11" in "20-Dec-2013@8:58:20.11" gives 11
   * ms, not 110 ms.
   */
  private static final DateFormat DF_FULL =
      new SimpleDateFormat("d-MMM-yyyy@H:m:s.S", REF_LOCALE);

  static {
    // Non-lenient parsing throws ParseException for out-of-range fields such as "32-Dec-2013"
    // instead of rolling them over into the next month.
    for (final DateFormat iDf : Arrays.asList(DF_DATE_ONLY, DF_DATE_HM, DF_DATE_HMS, DF_FULL)) {
      iDf.setTimeZone(REF_TIME_ZONE);
      iDf.setLenient(false);
    }
  }

  private TimeStampParser() {}

  /**
   * Parses the given <code>String</code> into Date.
   * 
   * @param value String of the time stamp representing a Date
   * @return Date for the parsed <code>String</code> or <code>null</code> when the String does not
   *         represent valid Formatted Time stamp
   */
  @SuppressFBWarnings(value = "STCAL_INVOKE_ON_STATIC_DATE_FORMAT_INSTANCE",
      justification = "multi-threading not supported")
  public static Date parseDate(String value) {
    // The formats are shared static instances without synchronization, so this must not run on
    // several threads at once. A null value throws NullPointerException, which is not caught.
    try {
      // The format is chosen by separators. Without "@" only the date is parsed. A "." anywhere
      // selects the full format. A second ':' selects the format with seconds. Otherwise
      // hour:minute is used. Text after the part a format matches is not rejected.
      if (!value.contains("@")) {
        // there is only the Date part, no Time part
        return DF_DATE_ONLY.parse(value);
      } else if (value.contains(".")) {
        // time part contains also parts under the second
        return DF_FULL.parse(value);
      } else if (value.indexOf(':', value.indexOf(':') + 1) >= 0) {
        // time with seconds
        return DF_DATE_HMS.parse(value);
      } else {
        // time with without seconds
        return DF_DATE_HM.parse(value);
      }
    } catch (ParseException e) {
      return null;
    }
  }

  /**
   * Parses the given <code>String</code> into Calendar.
   * 
   * @param value String of the time stamp representing a Calendar
   * @return Calendar for the parsed <code>String</code> or <code>null</code> when the String does
   *         not represent valid Formatted Time stamp
   */
  public static Calendar parseCalendar(String value) {
    final Date date = parseDate(value);
    if (date == null) {
      return null;
    }
    // A UTC calendar in the reference locale, so its fields show the parsed values rather than
    // local time.
    final Calendar result = Calendar.getInstance(REF_TIME_ZONE, REF_LOCALE);
    result.setTime(date);
    return result;
  }

  /**
   * Checks if the given <code>String</code> can be parsed by this Parser. In fact this means
   * the String represents a Time stamp.
   * 
   * @param value String to check for Time stamp
   * @return <code>true</code> the String represent valid Formatted Time stamp; <code>false</code>
   *         otherwise
   */
  public static boolean canParse(String value) {
    return parseDate(value) != null;
  }

  /**
   * Used when formatting Floor delegates value to String for parsing Expression Processing Syntax
   * Tree in case no value evaluation is necessary.
   * 
   * @param value Floor Time delegate
   * @return String representation of given Time Floor delegate value
   */
  public static String toString(Time value) {
    // This reuses the shared DF_FULL instance, so the same single-thread rule as parseDate
    // applies.
    return MESDateUtility.getLocalizedDateTime(value, DF_FULL);
  }

}
