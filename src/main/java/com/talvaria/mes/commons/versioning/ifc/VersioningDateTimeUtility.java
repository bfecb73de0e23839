package com.talvaria.mes.commons.versioning.ifc;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;

import java.util.Calendar;

public class VersioningDateTimeUtility {
    /**
     * as the final date of versioning in Production Centre.
     */
    private static final int CALENDAR_MAX_YEAR = 9999;
    private static final int CALENDAR_MAX_MONTH = 12;
    private static final int CALENDAR_MAX_DAY = 30;

    /**
     * The time that will be set as the final date and time of versioning.
     */
    private static final Time END_OF_TIME;

    static {
        // initialize static time
        final Calendar calendar = PCContext.getCurrentServerTime().getCalendar();
        // The date is set first and the time of day second, giving 30 December 9999 at end of day.
        // The other calendar fields come from the server time.
        setMaximumDate(calendar);
        MESDateUtility.setEndOfDayTime(calendar);
        END_OF_TIME = new Time(calendar);
    }

    public static void setMaximumDate(final Calendar calendar) {
        calendar.set(Calendar.YEAR, CALENDAR_MAX_YEAR);
        // Calendar months are zero-based, so 12 becomes index 11, December.
        calendar.set(Calendar.MONTH, CALENDAR_MAX_MONTH - 1);
        calendar.set(Calendar.DAY_OF_MONTH, CALENDAR_MAX_DAY);
    }

    /**
     * Returns timestamp ts with time part set to zero.
     *
     * @param ts - timestamp
     * @return timestamp with time part set to zero
     */
    public static Time getStartTimeOfDay(final Time ts) {
        return MESDateUtility.getStartTimeOfDay(ts);
    }

    /**
     * Returns timestamp ts with time part set to maximum.
     *
     * @param ts - timestamp
     * @return timestamp with time part set to maximum
     */
    public static Time getEndTimeOfDay(final Time ts) {
        return MESDateUtility.getEndTimeOfDay(ts);
    }

    /**
     * Return the start time of today.
     *
     * @return The start time of today.
     */
    public static Time getStartOfToday() {
        return getStartTimeOfDay(PCContext.getCurrentServerTime());
    }

    /**
     * Return the end of time. Will return the same static object on every call.
     *
     * @return Static object representing the end of time
     */
    public static Time getEndOfTime() {
        // Computed once when the class is loaded, so every call shares this instance.
        return END_OF_TIME;
    }
}
