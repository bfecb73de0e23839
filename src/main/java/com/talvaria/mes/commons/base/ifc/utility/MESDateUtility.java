package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryElement;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.TimeUtility;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utilities related to Date or (and) Time values.
 * 
 * 
 */
@SuppressFBWarnings(value = "STCAL_STATIC_CALENDAR_INSTANCE")
public final class MESDateUtility {
    /** The logger of this class */
    private static final Log LOGGER = LogFactory.getLog(MESDateUtility.class);

    /** name of the message pack which contains the date-time format message IDs */
    private static final String MSG_PACK_OF_FIELD_FORMATS = "mes_FieldFormats";

    /**
     * message key of the fallback date-time pattern.
     */
    @Deprecated
    public static final String DATE_FULL = "Date_WithHoursMinutesSecondsTimezone";

    /** Fallback message ID to be used when no date-time format is configured */
    private static final MESDateUtility.MessageIDHolder FALLBACK_FORMAT_MESSAGE_ID =
                    new MESDateUtility.MessageIDHolder(DATE_FULL);

    /** Fallback pattern to be used when internationalized message is not found */
    private static final String FALLBACK_DATETIME_PATTERN = "MM/dd/yyyy hh:mm:ss a z";

    /** the oldest year allowed anywhere in MES Applications */
    public static final int YEAR_MINIMUM = 1900;

    /** the latest year allowed anywhere in MES Applications */
    public static final int YEAR_MAXIMUM = 9999;

    /** Calendar with date=1-Jan-1900 (used for date parsing) */
    public static final Calendar ERROR_CALENDAR;
    static {
        // The same instance is returned by stringToCalendar for every parse failure or
        // out-of-range year, so callers receive a shared object and must not modify it. Callers
        // can detect failure by comparing the result against it.
        ERROR_CALENDAR = Calendar.getInstance();
        // Only year through second are set. The millisecond field keeps whatever getInstance put
        // there.
        ERROR_CALENDAR.set(YEAR_MINIMUM, Calendar.JANUARY, 1, 0, 0, 0);
    }

    private static final int CALENDAR_LAST_HOUR24 = 23;

    private static final int CALENDAR_LAST_HOUR = 11;

    private static final int CALENDAR_LAST_MINUTESECOND = 59;

    private static final int CALENDAR_LAST_MILLISECOND = 997;

    /**
     * Not used private constructor.
     * 
     */
    private MESDateUtility() {}

    /**
     * Gives the currently used time zone of the client.
     * 
     * @return currently used time zone of the client
     */
    public static TimeZone getClientTimeZone() {
        return PCContext.getCurrentClientTime().getTimeZone();
    }

    /**
     * Gives the currently used time zone of the server.
     * 
     * @return currently used time zone of the server
     */
    public static TimeZone getServerTimeZone() {
        return PCContext.getCurrentServerTimeInServerTimeZone().getTimeZone();
    }

    /**
     * Returns the current server time in the server's own time zone, as the PCContext delivers it.
     */
    public static Time getCurrentServerTimeWithServerTimezone() {
        return PCContext.getCurrentServerTimeInServerTimeZone();
    }

    /**
     * Replaces an empty message ID by the fallback message ID.
     * 
     * @param dateTimeFormatMsgIDHolder
     * @return the given message ID, or the fallback message ID if the given one is empty
     */
    public static MESDateUtility.MessageIDHolder checkDateTimeMessageID(
                    final MESDateUtility.MessageIDHolder dateTimeFormatMsgIDHolder) {
        // A holder wrapping null or "" counts as empty. A null holder itself is not handled and
        // fails here.
        if (dateTimeFormatMsgIDHolder.isEmpty()) {
            return FALLBACK_FORMAT_MESSAGE_ID;
        }
        return dateTimeFormatMsgIDHolder;
    }

    /**
     * @param dataDictElem
     * @return the message ID to be used for internationalization lookup
     */
    public static MESDateUtility.MessageIDHolder getDateTimeMessageID(final DataDictionaryElement dataDictElem) {
        final String dateTimeFormat = MESNamedUDADataDictionaryElement.getDateTimeFormat(dataDictElem);
        final MESDateUtility.MessageIDHolder msgIDHolder;
        // Only a null format takes the fallback here. An empty format is wrapped as it is and
        // replaced later by checkDateTimeMessageID.
        if (null == dateTimeFormat) {
            msgIDHolder = FALLBACK_FORMAT_MESSAGE_ID;
        } else {
            msgIDHolder = new MESDateUtility.MessageIDHolder(dateTimeFormat);
        }
        return msgIDHolder;
    }

    /**
     * @param ddElementName
     * @return datadictionary Element of the sponsor class {@link MESDateFormatConfig}
     */
    public static DataDictionaryElement
                    getDataDictElement(final IMESDateFormatConfig.DataDictElementNameHolder ddElementName) {
        return DataDictionaryUtility.fetchDataDictionaryClass(MESDateFormatConfig.class).getDataDictionaryElement(
                        ddElementName.getName());
    }

    /**
     * @param dateTimeFormatMsgID
     * @return selected date pattern (internationalized where applicable)
     */
    public static MESDateUtility.DatePatternHolder
                    getDateTimePattern(final MESDateUtility.MessageIDHolder dateTimeFormatMsgID) {
        // get i18n string of date time format
        String pattern =
                        getLocalizedMessage(checkDateTimeMessageID(dateTimeFormatMsgID),
                                        null);
        // depending on message problems a further fallback is necessary
        final boolean usedFallBack =
                        (null == pattern)
                                        // messageKey does not exist in bundle!?
                                        | I18nMessageUtility.getFallBackValue(MSG_PACK_OF_FIELD_FORMATS,
                                                        dateTimeFormatMsgID.getMessageID()).equals(pattern);
        // The single "|" evaluates both operands, so getFallBackValue runs even when pattern is
        // null. A null pattern compares unequal and does not throw. Either case ends in
        // FALLBACK_DATETIME_PATTERN rather than a raw message key being used as a pattern.
        if (usedFallBack) {
            pattern = FALLBACK_DATETIME_PATTERN;
        }
        return new MESDateUtility.DatePatternHolder(pattern);
    }

    /**
     * Provides the localized {@link DatePatternHolder} of given data dictionary element.
     * 
     * @param ddElementName
     *            the English name of the data dictionary element
     * @return the data dictionary element's format (localized where applicable)
     */
    public static MESDateUtility.DatePatternHolder
                    getDateTimePattern(final IMESDateFormatConfig.DataDictElementNameHolder ddElementName) {
        return getDateTimePattern(getDataDictElement(ddElementName));
    }

    /**
     * Provides the localized {@link DatePatternHolder} of given data dictionary element.
     * 
     * @param ddElement
     * @return the data dictionary element's format (localized where applicable)
     */
    public static MESDateUtility.DatePatternHolder getDateTimePattern(final DataDictionaryElement ddElement) {
        return getDateTimePattern(getDateTimeMessageID(ddElement));
    }

    /**
     * Provides the standard full date-time format.
     * 
     * Note: do not confuse with the sponsor class {@link MESDateFormatConfig}.
     * 
     * @return Date-time format fullDateTime
     */
    public static DateFormat getDateTimeFormatFull() {
        return getDateTimeFormat(IMESDateFormatConfig.FULL_DATETIME_SECONDS);
    }

    /**
     * Used for English name of the data dictionary element. This method determines the {@link MESSimpleDateFormat}
     * 
     * @param ddElementName
     *            the English name of the format
     * @return the date format (localized where applicable)
     */
    public static DateFormat getDateTimeFormat(final IMESDateFormatConfig.DataDictElementNameHolder ddElementName) {
        return getDateTimeFormat(ddElementName, null);
    }

    private static DateFormat getDateTimeFormat(final
                    IMESDateFormatConfig.DataDictElementNameHolder ddElementName, final Locale locale) {
        return getDateTimeFormat(getDataDictElement(ddElementName), locale);
    }

    /**
     * Used for message key that is contained in message pack {@link MESDateUtility#MSG_PACK_OF_FIELD_FORMATS}.
     * 
     * @param dateTimeFormatMsgID
     *            the message ID which is not input-checked
     * @return pure date-time pattern string (fallback applied)
     * @deprecated use the then mandatory {@link DatePatternHolder} instead
     */
    @Deprecated
    public static String getDateTimeFormat(final String dateTimeFormatMsgID) {
        return getDateTimePattern(new MESDateUtility.MessageIDHolder(dateTimeFormatMsgID)).getPattern();
    }

    /**
     * @param ddElement
     * @return date-time format based on given data dictionary element
     */
    public static DateFormat getDateTimeFormat(final DataDictionaryElement ddElement) {
        return getDateTimeFormat(ddElement, null);
    }

    /**
     * @param ddElement
     * @param locale
     *            null to get i18n format
     * @return date-time format based on given data dictionary element
     */
    private static DateFormat getDateTimeFormat(final DataDictionaryElement ddElement, final Locale locale) {
        return getDateTimeFormat(getDateTimePattern(getDateTimeMessageID(ddElement)), locale);
    }

    /**
     * Creates a locale-aware formatter for the given pattern using the current locale.
     * 
     * @param datePatternHolder
     *            holder around the original date-time pattern - used only internally
     * @return locale-aware date-time/date formatter
     */
    public static DateFormat getDateTimeFormat(final MESDateUtility.DatePatternHolder datePatternHolder) {
        return getDateTimeFormat(datePatternHolder, null);
    }

    /**
     * @param datePatternHolder
     *            holder around the original date-time pattern - used only internally
     * @param locale
     *            null to get i18n format
     * @return locale-aware date-time/date formatter
     */
    private static DateFormat getDateTimeFormat(final MESDateUtility.DatePatternHolder datePatternHolder,
                    final Locale locale) {
        // A null locale means the current i18n locale. Each call builds a new formatter, so
        // callers never share one SimpleDateFormat instance.
        final Locale locale1 = (locale == null) ? I18nMessageUtility.getCurrentLocale() : locale;
        return new MESSimpleDateFormat(datePatternHolder.getPattern(), locale1);
    }

    /**
     * Applies the date-time pattern which corresponds to given key for the user's current client time zone according to
     * internationalization (i18n) settings.
     * 
     * @param ddElementName
     *            the English name of the data dictionary element
     * @return the current client time according to given format
     */
    public static String getLocalizedClientDateTime(final
                    IMESDateFormatConfig.DataDictElementNameHolder ddElementName) {
        return getLocalizedDateTime(PCContext.getCurrentClientTime(), ddElementName);
    }

    /**
     * @param time
     * @param ddElementName
     * @return localized result
     */
    public static String getLocalizedDateTime(final Time time,
                    final IMESDateFormatConfig.DataDictElementNameHolder ddElementName) {
        return getLocalizedDateTime(time, ddElementName, null);
    }

    /**
     * @param time
     * @param ddElementName
     * @param locale
     *            null to get i18n format
     * @return localized result
     */
    public static String getLocalizedDateTime(final Time time,
                    final IMESDateFormatConfig.DataDictElementNameHolder ddElementName, final Locale locale) {
        return getLocalizedDateTime(time, getDateTimeFormat(ddElementName, locale));
    }

    /**
     * @param time
     * @param beanClass
     * @param propertyName
     * @return localized type-agnostic date value
     */
    public static String getLocalizedDateTime(final Time time, final Class beanClass, final String propertyName) {
        return getLocalizedDateTime(time,
                        getDateTimeFormat(ExtendedBeanUtility.getPropertyDescriptor(beanClass, propertyName)
                                        .getDataDictionaryElement(), null));
    }

    /**
     * Internal i18n accessor helper to reduce the number of useful but ugly unchecked messages.
     * 
     * @param msgIDHolder
     *            the message ID to be used for internationalization lookup
     * @param args
     *            optional args for the i18n message used as format
     * @return the localized message
     */
    @SuppressWarnings("unchecked")
    private static String getLocalizedMessage(final MESDateUtility.MessageIDHolder msgIDHolder, final Object[] args) {
        return I18nMessageUtility.getLocalizedMessage(MSG_PACK_OF_FIELD_FORMATS, msgIDHolder.getMessageID(), args);
    }

    /**
     * Applies given pattern in the time zone of the given time according to internationalization (i18n) settings.
     * 
     * @param time
     * @param datePatternHolder
     * @return the given date or time according to given format, localized by the current i18n
     */
    public static String getLocalizedDateTime(final Time time, final
                    MESDateUtility.DatePatternHolder datePatternHolder) {
        // A null time or an empty pattern yields null rather than an exception. A null holder is
        // not handled.
        if ((null != time) && (!datePatternHolder.isEmpty())) {
            return getLocalizedDateTime(time, datePatternHolder, I18nMessageUtility.getCurrentLocale());
        }
        return null;
    }

    /**
     * Formats the given time with the given pattern and locale.
     * 
     * @param time
     * @param datePatternHolder
     * @param locale
     * @return the given date or time according to given format
     */
    private static String getLocalizedDateTime(final Time time, final
                    MESDateUtility.DatePatternHolder datePatternHolder, final Locale locale) {
        return getLocalizedDateTime(time, new MESSimpleDateFormat(datePatternHolder.getPattern(), locale));
    }

    /**
     * Applies given format in the time zone of the given time.
     * 
     * @param time
     * @param dateTimeFormat
     * @return the given date or time according to given format
     */
    public static String getLocalizedDateTime(final Time time, final DateFormat dateTimeFormat) {
        if ((null != time) && (null != dateTimeFormat)) {
            // This changes the time zone of the caller's format object, and the change persists
            // after the call. The output is in the zone carried by the time, not in the client
            // zone.
            dateTimeFormat.setTimeZone(time.getTimeZone());
            return dateTimeFormat.format(time.getCalendar().getTime());
        }
        return null;
    }

    /**
     * Only for logging and temporary debugging treatment!
     * 
     * @param time
     * @return a human readable representation of the given time value
     */
    public static String getFormattedTimeForDebugging(final Time time) {
        // Uses the current i18n locale and the time zone of the given time, like all
        // getLocalizedDateTime variants.
        return getFormattedTimeForDebugging(time, "dd.MM.yyyy HH:mm:ss.SSS");
    }

    /**
     * Only for logging and temporary debugging treatment!
     * 
     * @param time
     * @return a human readable representation of the given time value
     */
    public static String getFormattedTimeForDebuggingWithoutMillis(final Time time) {
        return getFormattedTimeForDebugging(time, "dd.MM.yyyy HH:mm:ss");
    }

    /**
     * Only for logging and temporary debugging treatment!
     * 
     * @param time
     * @param pattern
     * @return a human readable representation of the given time value
     */
    public static String getFormattedTimeForDebugging(final Time time, final String pattern) {
        return getLocalizedDateTime(time, new DatePatternHolder(pattern));
    }

    /**
     * Internal DB-formatted standard date without timezone! Shall not be exposed to end-users!
     * 
     * @return SQL-compatible SimpleDateFormat
     */
    public static DateFormat getDbStandardDateTimeFormat() {
        // No time zone is set, so the format uses the JVM default zone. The 24-hour "HH" matches
        // the Oracle mask HH24 used in getDbDateTimeValue(String).
        final Locale locale = Locale.getDefault();
        return new MESSimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
    }

    /**
     * Returns string corresponding to the parameter passed as aDate, formatted as needed for use in a database
     * statement.
     * 
     * @param aDate
     *            a date to be converted into a date constant formatted for use in a database query.
     * @return date constant formatted for use in database query
     */
    public static String getDbDateTimeValue(final Date aDate) {
        return getDbDateTimeValue(getDbStandardDateTimeFormat().format(aDate));
    }

    /**
     * Returns the parameter passed as value, formatted as needed for use in a database query.
     * 
     * @param value
     *            The value to be formatted
     * @return The formatted value.
     */
    public static String getDbDateTimeValue(final String value) {
        final String pattern;
        // The value is inserted as given between single quotes. It must already be in the
        // "yyyy-MM-dd HH:mm:ss" layout that the Oracle mask expects.
        if (DataBaseUtility.isOracleDatabase()) {
            pattern = "TO_DATE('%s', 'YYYY-MM-DD HH24:MI:SS')";
        } else {
            pattern = "'%s'";
        }
        return String.format(pattern, value);
    }

    /**
     * Returns the parameter passed as {@link Time} value, formatted as needed for use in a database query as date-time
     * string.
     * 
     * @param time
     *            The value to be formatted as {@link Time}
     * @return The formatted value as database standard date-time string.
     */
    public static String getDbDateTimeValue(final Time time) {
        return TimeUtility.timeStamp2DbDateTimeString(time);
    }

    /**
     * Parses the given string to convert it into a Calendar. A message is displayed in the log console if the specified
     * date format is inconsistent with the content of the string. If the string cannot be parsed or represents a date
     * out of the interval [YEAR_MINIMUM..YEAR_MAXIMUM], then {@link #ERROR_CALENDAR} is result; for a blank string
     * null is result.
     * 
     * @param timeString
     *            The date string.
     * @param dateFormat
     *            The date format.
     * @return Calendar instance corresponding to parameterized string.
     */
    public static Calendar stringToCalendar(final String timeString, final DateFormat dateFormat) {
        return stringToCalendar(timeString, dateFormat, false);
    }

    /**
     * Parses the given string to convert it into a Calendar. If the string cannot be parsed or represents a date out of
     * the interval [YEAR_MINIMUM..YEAR_MAXIMUM], then {@link #ERROR_CALENDAR} is result; for a blank string null is
     * result.
     * 
     * @param timeString
     *            The date string.
     * @param dateFormat
     *            The date format.
     * @param lenient
     *            if true, shorter inputs are also accepted by cutting the pattern
     * @return Calendar instance corresponding to parameterized string.
     */
    public static Calendar stringToCalendar(final String timeString, final DateFormat dateFormat, final boolean lenient) {
        // Blank means null, empty or whitespace only. Blank input gives null, unlike the
        // ERROR_CALENDAR result for unparseable text.
        final boolean empty = StringUtils.isBlank(timeString);
        if (empty) {
            return null;
        }
        final Date date;
        // Lenient parsing needs the stored locale of MESSimpleDateFormat to rebuild shortened
        // formats. Any other DateFormat is always parsed restrictively, even when lenient is true.
        if (lenient && (dateFormat instanceof MESSimpleDateFormat)) {
            date = parseSimpleDateFormatLenient(timeString, (MESSimpleDateFormat) dateFormat);
        } else {
            date = parseDateFormatRestrictive(timeString, dateFormat);
        }
        final Calendar result;
        if (null == date) {
            result = ERROR_CALENDAR;
        } else {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            final int year = calendar.get(Calendar.YEAR);
            // Inclusive bounds: years 1900 through 9999 are accepted, and anything else becomes
            // ERROR_CALENDAR.
            final boolean yearValid = (year >= YEAR_MINIMUM) && (year <= YEAR_MAXIMUM);
            if (yearValid) {
                result = calendar;
            } else {
                result = ERROR_CALENDAR;
            }
        }
        return result;
    }

    /**
     * Convert a {@link Date} instance into a {@link Time} instance.
     * 
     * @param date
     *            The date instance
     * @return Time instance corresponding to the date instance
     */
    public static Time dateToTime(final Date date) {
        if (null == date) {
            return null;
        }
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new Time(calendar);
    }

    /**
     * Convert a {@link Time} instance into a {@link Date} instance.
     * 
     * @param time
     *            The time instance
     * @return Date instance corresponding to the time instance
     */
    public static Date timeToDate(final Time time) {
        if (null == time) {
            return null;
        }
        // A new Date is built from the epoch millis, so later changes to the returned Date do not
        // touch the calendar.
        return new Date(time.getCalendar().getTime().getTime());
    }

    /**
     * Parses the given string to convert it into a Date. Working also if input has less characters then the parsed
     * date's format size.<br>
     * For example if the date format is MM/dd/yyyy hh:mm:ss a z, then parsing also 'MM/dd/yyyy hh:mm:ss' format.
     * 
     * @param timeString
     *            The date string.
     * @param dateFormat
     *            The date format.
     * @return the parsed date, or null if the string could not be parsed
     */
    private static Date parseSimpleDateFormatLenient(final String timeString, final MESSimpleDateFormat dateFormat) {
        // Tries the full pattern first, then cuts one character off its end after each failure.
        // The first (longest) prefix that parses wins. With "MM/dd/yyyy hh:mm:ss a z" (23
        // characters) and input lacking the marker and zone, the first prefix that parses is
        // "MM/dd/yyyy hh:mm:ss" (19 characters). Fields that were cut off fall back to
        // SimpleDateFormat defaults, such as AM when "a" is gone.
        Date date = null;
        MESSimpleDateFormat currentFormat = dateFormat;
        int formatSize = dateFormat.toPattern().length();
        while (true) {
            try {
                date = currentFormat.parse(timeString);
                break;
            } catch (final ParseException e) {
                --formatSize;
                // Bounds the loop to at most pattern-length attempts. If every prefix fails, the
                // result is null, and the warning shows the full pattern.
                if (formatSize <= 0) {
                    LOGGER.warn("Could not parse string " + timeString + " using data format: "
                                    + dateFormat.toPattern());
                    break;
                }
                final String pattern = dateFormat.toPattern().substring(0, formatSize);
                // The rebuilt format keeps the locale of the original, which is why
                // MESSimpleDateFormat stores it.
                try {
                    currentFormat = new MESSimpleDateFormat(pattern, dateFormat.getLocale());
                } catch (final IllegalArgumentException iae) {
                    // A prefix ending inside a quoted literal is no valid pattern; the previous
                    // format is kept and the next shorter prefix is tried.
                    LOGGER.debug("Skipping invalid pattern prefix " + pattern);
                }
            }
        }
        return date;
    }

    /**
     * Parses the given string to convert it into a Date.
     * 
     * @param timeString
     *            The date string.
     * @param dateFormat
     *            The date format.
     * @return The date.
     */
    private static Date parseDateFormatRestrictive(final String timeString, final DateFormat dateFormat) {
        Date date;
        try {
            date = dateFormat.parse(timeString);
        } catch (final ParseException e) {
            date = null;
            // The toString of MESSimpleDateFormat adds the locale to the logged pattern.
            LOGGER.warn("Could not parse string " + timeString + " using data format: " + dateFormat.toString());
        }
        return date;
    }

    /**
     * Convenience method.
     * 
     * @return the accurate <em>current</em> server's time as {@link Calendar}
     */
    public static Calendar getNow() {
        return PCContext.getCurrentServerTime().getCalendar();
    }

    /**
     * Convenience method: determines current date (without time information)
     * 
     * @return the current date without time information
     */
    public static Calendar getStartOfToday() {
        final Calendar calendar = getNow();
        setStartOfDayTime(calendar);
        return calendar;
    }

    /**
     * Convenience method: determines current date (end of day)
     * 
     * @return the current date with time information set to the end of the day
     */
    public static Calendar getEndOfToday() {
        final Calendar calendar = getNow();
        setEndOfDayTime(calendar);
        return calendar;
    }

    /**
     * Convenience method: determines current date (without time information)
     * 
     * @return the current date with time information set to 0 respecting the current timeZone (as for finding Time's
     *         date!)
     */
    public static Time getToday() {
        final Calendar calendar = getStartOfToday();
        return new Time(calendar);
    }

    /**
     * Sets time information of the given calendar to start of day.
     * 
     * @param calendar
     *            in place modified
     */
    public static void setStartOfDayTime(final Calendar calendar) {
        // date-only
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        // Both the 24-hour field and the 12-hour HOUR/AM_PM pair are set, so they agree at
        // midnight whichever fields Calendar uses when it recomputes.
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.AM_PM, Calendar.AM);
    }

    /**
     * Sets time information of the given calendar to end of the logical day.
     * 
     * @param calendar
     *            in place modified
     */
    public static void setEndOfDayTime(final Calendar calendar) {
        // As in setStartOfDayTime, the 12-hour fields are set to match: HOUR 11 plus PM equals
        // HOUR_OF_DAY 23.
        calendar.set(Calendar.HOUR_OF_DAY, CALENDAR_LAST_HOUR24);
        calendar.set(Calendar.HOUR, CALENDAR_LAST_HOUR);
        calendar.set(Calendar.MINUTE, CALENDAR_LAST_MINUTESECOND);
        calendar.set(Calendar.SECOND, CALENDAR_LAST_MINUTESECOND);
        calendar.set(Calendar.MILLISECOND, CALENDAR_LAST_MILLISECOND);
        calendar.set(Calendar.AM_PM, Calendar.PM);
    }

    /**
     * Retrieves the start of day time for the given time.
     * 
     * @param time
     *            input
     * @return the time where the date information is same as in given time, but the time information is relating to the
     *         start of that day
     */
    public static Time getStartTimeOfDay(final Time time) {
        return time.getDate();
    }

    /**
     * Retrieves the end of day time for the given time.
     * 
     * @param time
     *            input
     * @return the time where the date information is same as in given time, but the time information is relating to the
     *         end of that day's logical time range
     */
    public static Time getEndTimeOfDay(final Time time) {
        // The end-of-day fields are applied to the calendar returned by time.getCalendar(), and
        // the result is wrapped in a new Time.
        final Calendar calendar = time.getCalendar();
        setEndOfDayTime(calendar);
        return new Time(calendar);
    }

    /**
     * Type holding an i18n-id.
     * 
     */
    public static class MessageIDHolder extends MESDateUtility.StringHolder {
        /**
         * A distinct wrapper type, so overloads can tell a message ID apart from a date pattern
         * although both are plain strings.
         */
        public MessageIDHolder(final String theMessageID) {
            super(theMessageID);
        }

        /**
         * Returns the message ID's value.
         * 
         * @return the ID stored inside.
         */
        public String getMessageID() {
            return this.getStringValue();
        }

        /**
         * @return true if the contained value is empty
         */
        @Override
        public boolean isEmpty() {
            // Overridden only to widen the protected base method to public.
            return super.isEmpty();
        }
    }

    /**
     * Type to hold an ordinary date-time pattern.
     * 
     */
    public static class DatePatternHolder extends MESDateUtility.StringHolder {
        /**
         * A distinct wrapper type, so a date pattern cannot be passed where a message ID is
         * expected.
         */
        public DatePatternHolder(final String thePattern) {
            super(thePattern);
        }

        /**
         * Provides the pattern.
         * 
         * @return this object's inner pattern string
         */
        public String getPattern() {
            return super.getStringValue();
        }

        /**
         * @return true if the contained value is empty
         */
        @Override
        public boolean isEmpty() {
            // Overridden only to widen the protected base method to public.
            return super.isEmpty();
        }
    }

    /**
     * Types holding a string.
     * 
     */
    private static class StringHolder {
        /** The value accessed via all holders' getter. */
        private final String stringValue;

        public StringHolder(final String theStringValue) {
            // Null is accepted and later reported by isEmpty as empty.
            this.stringValue = theStringValue;
        }

        /**
         * Returns the value stored inside (common case).
         * 
         * @return the value stored inside.
         */
        protected String getStringValue() {
            return this.stringValue;
        }

        /**
         * @return true if the contained value is empty
         */
        protected boolean isEmpty() {
            return StringUtils.isEmpty(this.stringValue);
        }

        /**
         * @return the value contained
         */
        @Override
        public String toString() {
            return this.stringValue;
        }

    }

    /**
     * The also not-synchronized {@code SimpleDateFormat} with locale awareness.
     * 
     */
    @SuppressFBWarnings(value = "EQ_DOESNT_OVERRIDE_EQUALS", justification = "no additional info in this subclass")
    private static class MESSimpleDateFormat extends SimpleDateFormat {
        /**
         * serialVersionUID
         */
        private static final long serialVersionUID = 1L;

        /** the stored locale */
        private final Locale myLocale;

        /**
         * @see SimpleDateFormat#SimpleDateFormat(String, Locale)
         * @param pattern
         * @param locale
         */
        public MESSimpleDateFormat(final String pattern, final Locale locale) {
            super(pattern, locale);
            this.myLocale = locale;
        }

        /**
         * SimpleDateFormat does not expose its locale, so the one passed in is kept for rebuilding
         * shortened patterns during lenient parsing.
         */
        public Locale getLocale() {
            return this.myLocale;
        }

        /**
         * @return the pattern extended by the locale's string
         */
        @Override
        public String toString() {
            return this.toPattern() + " (" + this.myLocale.toString() + ")";
        }
    }
}
