/*
 * Parses time stamp literals with TimeStampParser and reads the resulting Calendar fields. The
 * parts after '@' set hours, minutes, seconds and milliseconds, and parts that are left out
 * default to zero. Out-of-range fields give null instead of rolling over into the next day or
 * month, and text in another layout cannot be parsed.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.parsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Calendar;

import org.junit.Test;

/**
 * Time stamp literals of expressions, e.g. "20-Dec-2013@8:58:20.11", read strictly and in UTC.
 */
public class TimeStampParserTest {

    @Test
    public void theSeparatorsChooseTheFormatAndTheValuesAreUtc() {
        Calendar full = TimeStampParser.parseCalendar("20-Dec-2013@8:58:20.11");
        assertEquals(2013, full.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, full.get(Calendar.MONTH));
        assertEquals(8, full.get(Calendar.HOUR_OF_DAY));
        assertEquals(20, full.get(Calendar.SECOND));
        assertEquals(11, full.get(Calendar.MILLISECOND));

        Calendar minutes = TimeStampParser.parseCalendar("1-Jan-2020@23:05");
        assertEquals(23, minutes.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, minutes.get(Calendar.MINUTE));
        assertEquals(0, minutes.get(Calendar.SECOND));

        // Midnight of 1-Jan-1970 is 0 ms only if the value is read in UTC.
        assertEquals(0, TimeStampParser.parseCalendar("1-Jan-1970").getTimeInMillis());
    }

    @Test
    public void invalidDatesAreNotRolledOver() {
        assertNull(TimeStampParser.parseDate("32-Dec-2013"));
        assertNull(TimeStampParser.parseDate("20-Dec-2013@25:00"));
        assertFalse(TimeStampParser.canParse("2013-12-20"));
    }
}
