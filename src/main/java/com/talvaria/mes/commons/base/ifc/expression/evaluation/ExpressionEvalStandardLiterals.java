package com.talvaria.mes.commons.base.ifc.expression.evaluation;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Builds typed literal values from plain numbers and strings. Unlike the functions, crDec throws
 * on bad input instead of returning null.
 */
abstract class ExpressionEvalStandardLiterals
{

    /**
     * Creates a BigDecimal from a decimal number given as a string.
     * @param decimalNumAsString number as decimal. Must be a valid representation, 
     * e.g. "0.0", "42", "-12.345"
     * @return a BigDecimal created from {@code decimalNumAsString}, never {@code null}
     * @throws NumberFormatException if {@code decimalNumAsString} is not a valid representation of a number
     * in base 10.
     */
    public BigDecimal crDec(final String decimalNumAsString)
    {
        // The string's scale is kept, so "1.50" has scale 2 and does not compare equal to "1.5"
        // through equals. A null argument throws NullPointerException.
        return new BigDecimal(decimalNumAsString);
    }

    /**
     * Creates a {@link Time} with a defined date at exactly midnight (GMT).
     * @param year {@code Calendar.YEAR}
     * @param month {@code Calendar.MONTH}
     * @param day {@code Calendar.DAY_OF_MONTH}
     * @return a {@link Time} representing the given date at midnight
     */
    public Time crTS(final int year, final int month, final int day)
    {
        // Time fields default to zero, so the result is midnight GMT, which need not be midnight
        // locally.
        return crTS(year, month, day, 0, 0, 0, 0);
    }

    /**
     * Creates a {@link Time} with a defined date at minute resolution.
     * @param year {@code Calendar.YEAR}
     * @param month {@code Calendar.MONTH}
     * @param day {@code Calendar.DAY_OF_MONTH}
     * @param hour {@code Calendar.HOUR_OF_DAY}
     * @param minute {@code Calendar.MINUTE}
     * @return a {@link Time} representing the given date and time at minute resolution
     */
    public Time crTS(final int year, final int month, final int day, final int hour, final int minute)
    {
        return crTS(year, month, day, hour, minute, 0, 0);
    }

    /**
     * Creates a {@link Time} with a defined date at second resolution.
     * @param year {@code Calendar.YEAR}
     * @param month {@code Calendar.MONTH}
     * @param day {@code Calendar.DAY_OF_MONTH}
     * @param hour {@code Calendar.HOUR_OF_DAY}
     * @param minute {@code Calendar.MINUTE}
     * @param second {@code Calendar.SECOND}
     * @return a {@link Time} representing the given date and time at second resolution
     */
    public Time crTS(final int year, final int month, final int day, final int hour, final int minute, final int second)
    {
        return crTS(year, month, day, hour, minute, second, 0);
    }

    /**
     * Creates a {@link Time} with a defined date at millisecond resolution.
     * The fields are interpreted in GMT; the result is converted to local time.
     * @param year {@code Calendar.YEAR}
     * @param month {@code Calendar.MONTH}
     * @param day {@code Calendar.DAY_OF_MONTH}
     * @param hour {@code Calendar.HOUR_OF_DAY}
     * @param minute {@code Calendar.MINUTE}
     * @param second {@code Calendar.SECOND}
     * @param millisecond {@code Calendar.MILLISECOND}
     * @return a {@link Time} representing the given date and time
     */
    public Time crTS(
            final int year,
            final int month,
            final int day,
            final int hour,
            final int minute,
            final int second,
            final int millisecond)
    {
        // Every field is set below, including milliseconds, so nothing of the current time taken
        // from getInstance leaks into the result.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.set(Calendar.YEAR, year);
        // MONTH is zero-based: 0 is January and 11 is December. Calendar is lenient by default, so
        // month 12 rolls into January of the next year and day 0 becomes the last day of the
        // previous month.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, millisecond);
        // The fields were read in GMT, so the same instant shows a different wall-clock hour in a
        // zone with an offset.
        return new Time(calendar).toLocalTime();
    }

    /**
     * Creates a {@link MESDuration} from a {@code long}-representation.
     * @param durationAsLong duration as {@code long}-value
     * @return the {@link MESDuration} represented by {@code durationAsLong}
     */
    public MESDuration crDur(final long durationAsLong)
    {
        return MESDuration.fromLong(durationAsLong);
    }

    /**
     * Creates a {@link MESDuration} defined in days
     * @param days number of days
     * @return a {@link MESDuration} of the defined duration
     */
    public MESDuration crDurD(final long days)
    {
        return MESDuration.create(days, TimeUnit.DAYS);
    }

    /**
     * Creates a {@link MESDuration} defined in hours
     * @param hours number of hours
     * @return a {@link MESDuration} of the defined duration
     */
    public MESDuration crDurH(final long hours)
    {
        return MESDuration.create(hours, TimeUnit.HOURS);
    }

    /**
     * Creates a {@link MESDuration} defined in minutes
     * @param minutes number of minutes
     * @return a {@link MESDuration} of the defined duration
     */
    public MESDuration crDurM(final long minutes)
    {
        return MESDuration.create(minutes, TimeUnit.MINUTES);
    }

    /**
     * Creates a {@link MESDuration} defined in seconds
     * @param seconds number of seconds
     * @return a {@link MESDuration} of the defined duration
     */
    public MESDuration crDurS(final long seconds)
    {
        return MESDuration.create(seconds, TimeUnit.SECONDS);
    }

    /**
     * Creates a {@link MeasuredValue} from a decimal value given as a string and the symbol 
     * of the unit of measure {@code uomSymbol}.
     * @param decimalNumAsString number as decimal.
     * @param uomSymbol symbol of the unit of measure
     * @return a {@link MeasuredValue} with unit of measure defined by {@code uomSymbol}
     */
    public MeasuredValue crMV(final String decimalNumAsString, final String uomSymbol)
    {
        return MeasuredValueUtilities.createMV(decimalNumAsString, uomSymbol);
    }
}
