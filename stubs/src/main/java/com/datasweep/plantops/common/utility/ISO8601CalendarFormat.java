// Stand-in for com.datasweep.plantops.common.utility.ISO8601CalendarFormat (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ISO8601CalendarFormat {

    public static String format(Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }
}
