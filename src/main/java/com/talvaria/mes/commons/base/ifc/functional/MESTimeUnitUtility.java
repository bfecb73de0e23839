package com.talvaria.mes.commons.base.ifc.functional;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Utility class that contains allowed time units and related utility methods
 */
public final class MESTimeUnitUtility {

    /**
     * List of allowed {@link TimeUnit} values
     */
    public static final List<TimeUnit> ALLOWED_TIME_UNITS = Collections.unmodifiableList(
            Arrays.asList(TimeUnit.DAYS, TimeUnit.HOURS, TimeUnit.MINUTES, TimeUnit.SECONDS, TimeUnit.MILLISECONDS));
    
    /** Label for days. */
    static final String LABEL_DAYS = "d";

    /** Label for hours. */
    static final String LABEL_HOURS = "h";

    /** Label for minutes. */
    static final String LABEL_MINUTES = "min";

    /** Label for seconds. */
    static final String LABEL_SECONDS = "s";

    /**
     * Label for milliseconds.
     */
    static final String LABEL_MILLISECONDS = "ms";

    /**
     * Label for microseconds.
     */
    static final String LABEL_MICROSECONDS = "µs";

    /**
     * Label for nanoseconds.
     */
    static final String LABEL_NANOSECONDS = "ns";

    /**
     * Label for time units
     */
    private static final Map<TimeUnit, String> STRING_REP_OF_UNIT = new EnumMap<>(TimeUnit.class);

    /**
     * Maximum value for days.
     */
    static final long MAX_DAYS = 100000;

    /** Maximum value for hours. */
    static final long MAX_HOURS = 24;

    /** Maximum value for minutes. */
    static final long MAX_MINUTES = 60;

    /** Maximum value for seconds. */
    static final long MAX_SECONDS = 60;

    /** Maximum value for milliseconds. */
    static final long MAX_MILLISECONDS = 1000;

    /** Maximum value for microseconds. */
    static final long MAX_MICROSECONDS = 1000;

    /** Maximum value for nanoseconds. */
    static final long MAX_NANOSECONDS = 1000;

    /**
     * Maximum for time units
     */
    private static final Map<TimeUnit, Long> TIME_UNIT_MAXIMA;
    static {
        // Labels cover all seven TimeUnit constants, including MICROSECONDS and NANOSECONDS, which
        // are not in ALLOWED_TIME_UNITS. So getUnit("µs") returns MICROSECONDS even though most
        // methods here reject that unit.
        STRING_REP_OF_UNIT.put(TimeUnit.DAYS, LABEL_DAYS);
        STRING_REP_OF_UNIT.put(TimeUnit.HOURS, LABEL_HOURS);
        STRING_REP_OF_UNIT.put(TimeUnit.MINUTES, LABEL_MINUTES);
        STRING_REP_OF_UNIT.put(TimeUnit.SECONDS, LABEL_SECONDS);
        STRING_REP_OF_UNIT.put(TimeUnit.MILLISECONDS, LABEL_MILLISECONDS);
        STRING_REP_OF_UNIT.put(TimeUnit.MICROSECONDS, LABEL_MICROSECONDS);
        STRING_REP_OF_UNIT.put(TimeUnit.NANOSECONDS, LABEL_NANOSECONDS);
        // Maxima also cover every TimeUnit constant, so getMaximum works for units that
        // checkTimeUnitAllowed would reject.
        TIME_UNIT_MAXIMA = new EnumMap<>(TimeUnit.class);
        TIME_UNIT_MAXIMA.put(TimeUnit.DAYS, MAX_DAYS);
        TIME_UNIT_MAXIMA.put(TimeUnit.HOURS, MAX_HOURS);
        TIME_UNIT_MAXIMA.put(TimeUnit.MINUTES, MAX_MINUTES);
        TIME_UNIT_MAXIMA.put(TimeUnit.SECONDS, MAX_SECONDS);
        TIME_UNIT_MAXIMA.put(TimeUnit.MILLISECONDS, MAX_MILLISECONDS);
        TIME_UNIT_MAXIMA.put(TimeUnit.MICROSECONDS, MAX_MICROSECONDS);
        TIME_UNIT_MAXIMA.put(TimeUnit.NANOSECONDS, MAX_NANOSECONDS);
    }

    /**
     * @param tu a {@link TimeUnit}.
     * @return The label for the time unit.
     */
    public static String getUnitLabel(TimeUnit tu) {
        // Every TimeUnit constant is mapped, so null comes back only for a null argument.
        return STRING_REP_OF_UNIT.get(tu);
    }

    /**
     * @param unitString a time unit label.
     * @return The {@link TimeUnit} corresponding to the label or <code>null</code> if no unit was found.
     */
    public static TimeUnit getUnit(final String unitString) {
        // The match is exact and case-sensitive: "MIN" or " min" gives null. Labels are unique, so
        // the EnumMap iteration order does not change the result.
        for (Map.Entry<TimeUnit, String> entry : STRING_REP_OF_UNIT.entrySet()) {
            if (Objects.equals(unitString, entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * @param tu the concerned {@link TimeUnit}.
     * @return The maximum value for the time unit.
     */
    public static long getMaximum(TimeUnit tu) {
        // A null tu makes get return null, and unboxing that null throws NullPointerException.
        return TIME_UNIT_MAXIMA.get(tu);
    }

    /**
     * <p>
     * Returns the maximum resulting from the product of all maxima of allowed time units for the time units. For
     * example, if only hours, minutes, seconds were allowed this would return the result of
     * {@link #getMaximum(TimeUnit) getMaximum(TimeUnit.HOURS)} *
     * {@link #getMaximum(TimeUnit) getMaximum(TimeUnit.MINUTES)} *
     * {@link #getMaximum(TimeUnit) getMaximum(TimeUnit.SECONDS)}.
     * </p>
     * <p>
     * The result is actually calculated and not hard coded: Thus this is also valid if the allowed time units would be
     * extended.
     * </p>
     * 
     * @param tu a time unit.
     * @return The maximum for that time unit.
     */
    public static long getMaximumOfHighestSection(TimeUnit tu) {
        // The loop multiplies maxima from DAYS down to and including tu, which relies on
        // ALLOWED_TIME_UNITS running from largest to smallest. For HOURS it gives 100000 * 24 =
        // 2,400,000. For MILLISECONDS it gives 100000 * 24 * 60 * 60 * 1000 = 8,640,000,000,000,
        // which still fits in a long.
        checkTimeUnitAllowed(tu);
        long result = 1;
        for (TimeUnit unit : ALLOWED_TIME_UNITS) {
            result *= getMaximum(unit);
            if (unit.equals(tu)) {
                break;
            }
        }
        return result;
    }

    /**
     * @param tu a {@link TimeUnit}.
     * @return The precedence index of the time unit in relation to other time units.
     */
    public static int getIndex(TimeUnit tu) {
        checkTimeUnitAllowed(tu);
        // Index 0 is DAYS and 4 is MILLISECONDS, so a smaller index means a larger unit.
        return ALLOWED_TIME_UNITS.indexOf(tu);
    }

    /**
     * @return The highest time unit.
     */
    public static TimeUnit getHighestUnit(){
        // Relies on the list being ordered from largest to smallest unit.
        return ALLOWED_TIME_UNITS.get(0);
    }

    /**
     * @return The lowest time unit.
     */
    public static TimeUnit getLowestUnit(){
        return ALLOWED_TIME_UNITS.get(ALLOWED_TIME_UNITS.size() - 1);
    }
	
    /**
     * @param tu
     * @return <code>true</code> if tu is the lowest time unit.
     */
    public static boolean isLowestUnit(TimeUnit tu) {
    	// Identity comparison is sufficient for enum constants, and a null tu gives false.
    	return tu == getLowestUnit();
    }

    /**
     * Checks if the passed time unit is allowed. If the time unit is not allowed, a {@link MESRuntimeException} is
     * thrown.
     * 
     * @param tu The {@link TimeUnit} to check.
     * @throws MESRuntimeException If the time unit is not in {@link #ALLOWED_TIME_UNITS}.
     */
    private static void checkTimeUnitAllowed(TimeUnit tu) {
        // A null unit fails this check and then throws NullPointerException from tu.toString()
        // while the message is being built.
        if (!ALLOWED_TIME_UNITS.contains(tu)) {
            throw new MESRuntimeException("Time unit '" + tu.toString() + "' not supported.");
        }
    }

}
