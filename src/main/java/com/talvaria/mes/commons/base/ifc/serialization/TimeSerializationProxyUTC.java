package com.talvaria.mes.commons.base.ifc.serialization;

import com.datasweep.compatibility.ui.Time;

import java.io.Serializable;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Serialization proxy for {@link Time} that stores the time as UTC milliseconds.
 */
public class TimeSerializationProxyUTC implements Serializable
{
    private static final long serialVersionUID = 1954633237358758129L;

    /**
     * Holds UTC milliseconds, or Long.MIN_VALUE when the time was null.
     */
    private final long value;

    /**
     * Stores the given time as UTC milliseconds; a <code>null</code> time is stored as {@link Long#MIN_VALUE}.
     * <p>
     * On deserialization, <code>readResolve()</code> replaces the proxy by the {@link Time} it describes (or by
     * <code>null</code>).
     * 
     * @param time value to set
     */
    public TimeSerializationProxyUTC(final Time time)
    {
        if (time != null)
        {
            value = getTimeAsUTCMillis(time);
        }
        else
        {
            // Long.MIN_VALUE is the null marker. A time whose UTC millis equal it is read back as
            // null.
            value = Long.MIN_VALUE;
        }
    }

    /**
     * Gets as Universal Time Coordinated Time.
     * 
     * @param time value
     * @return time
     */
    public static long getTimeAsUTCMillis(final Time time)
    {
        return time.toUniversalTime().getCalendar().getTimeInMillis();
    }

    /**
     * Instantiates time
     * 
     * @return time
     */
    public Time createTime()
    {
        if (value != Long.MIN_VALUE)
        {
            return getUTCMillisAsTime(value);
        }
        else
        {
            return null;
        }
    }

    /**
     * Gets UTC milliseconds as time
     * 
     * @param utcTimeInMillis milliseconds
     * @return time
     */
    public static Time getUTCMillisAsTime(final long utcTimeInMillis)
    {
        Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")); //$NON-NLS-1$
        utcCalendar.setTimeInMillis(utcTimeInMillis);

        // The instant is preserved, but the zone is the reading JVM's default, not the writer's.
        return new Time(utcCalendar, TimeZone.getDefault());
    }

    /**
     * Replaces the proxy during deserialization, so readers get a Time or null and never this
     * class.
     */
    private Object readResolve()
    {
        return createTime();
    }

}
