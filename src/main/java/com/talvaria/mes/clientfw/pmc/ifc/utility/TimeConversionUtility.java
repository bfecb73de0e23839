package com.talvaria.mes.clientfw.pmc.ifc.utility;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.text.DecimalFormat;

public class TimeConversionUtility
{
    /**
     * These count colon-separated fields ("D", "D:H", "D:H:M"). They are not time units.
     */
    private static final int MINUTES = 3;
    private static final int HOURS = 2;
    private static final int DAYS = 1;
    /**
     * 86,400,000 fits in an int. The products below stay long because days, hours and minutes are
     * long.
     */
    public static final int MILLIS_PER_DAY = 24 * 60 * 60 * 1000;
    public static final int MILLIS_PER_HOUR = 60 * 60 * 1000;
    public static final int MILLIS_PER_MINUTE = 60 * 1000;


    private TimeConversionUtility()
    {
    }

    //-------------------------------------------------------------------------
    /**
     * Parse a formatted time string into millis.
     * @param time any of the following formats are parseable: "D", "D:H", or "D:H:M"
     * @return value in millis
     */
    @SuppressFBWarnings(value = "SF_SWITCH_FALLTHROUGH", justification = "fall-through intentionally and documented")
    public static long parseMillis(String time)
    {
        long returnValue = 0;
        long hours = 0;
        long minutes = 0;
        long days = 0;
        // A null time throws NullPointerException. split drops trailing empty fields, so "1:"
        // parses as "1".
        String result[] = time.split(":");
        try
        {
            // Fall-through accumulates fields. Example: "1:2:30" gives 86,400,000 + 7,200,000 +
            // 1,800,000 = 95,400,000. More than three fields returns 0.
            switch (result.length)
            {
                case MINUTES:
                    // A non-numeric field throws NumberFormatException, which is not caught here.
                    minutes= Long.parseLong(result[2]);
                    // fall-through intentionally and documented
                case HOURS:
                    hours= Long.parseLong(result[1]);
                //fall-through intentionally and documented
                case DAYS:
                    days= Long.parseLong(result[0]);
                    returnValue = (days * MILLIS_PER_DAY)
                            + (hours * MILLIS_PER_HOUR)
                            + (minutes * MILLIS_PER_MINUTE);
                    break;
                default:
                    // invalid string
                    return 0;
            }
        }
        catch (ArrayIndexOutOfBoundsException err)
        {
            // invalid string
            return 0;
        }

        return returnValue;
    }

    //-------------------------------------------------------------------------
    /**
     * Convert millis into a formatted string for display purposes.
     * @param value value in millis.
     * @return a formatted string in "DDD:HH:MM".
     */
    public static String millisToString(long value)
    {
        // Seconds and millis are dropped. Example: 95,400,000 gives "001:02:30". More than 999
        // days widens the day field past three digits.
        long ms = value;
        long days = ms/MILLIS_PER_DAY;
        ms = ms - (days*MILLIS_PER_DAY);
        long hours = ms/MILLIS_PER_HOUR;
        ms = ms - (hours*MILLIS_PER_HOUR);
        long minutes = ms/MILLIS_PER_MINUTE;
        ms = ms - (minutes*MILLIS_PER_MINUTE);
        DecimalFormat threedigit = new DecimalFormat("000");
        DecimalFormat twodigit = new DecimalFormat("00");
        return threedigit.format(days) + ':' 
                + twodigit.format(hours) + ':' + twodigit.format(minutes);
    }

}
