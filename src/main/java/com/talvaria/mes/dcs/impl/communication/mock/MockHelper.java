/*
 * Turns the strings tests store as mock values into typed values for responses. Every converter
 * maps null and the literal text null to null. All converters except the String one also map blank
 * text to null, so an empty string survives only as a String.
 */
package com.talvaria.mes.dcs.impl.communication.mock;

import com.talvaria.mes.dcs.ifc.data.DCSDuration;
import com.talvaria.mes.dcs.ifc.data.IDCSDuration;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.apache.xmlbeans.GDuration;

/**
 * Helper class for converting mock values.
 *
 *
 */
public class MockHelper {

    /**
     * Private constructor to prevent instantiation.
     */
    private MockHelper() {
    }

    public static String convertMockValueToString(String mockValue) {
        return isNullValue(mockValue) ? null : mockValue;
    }

    public static Calendar convertMockValueToCalendar(String mockValue) {
        return StringUtils.isBlank(mockValue) || isNullValue(mockValue) ? null : parse(mockValue);
    }

    private static Calendar parse(String mockValue) {
        // The pattern needs month/day/year, a 12-hour time, an AM/PM marker and a time zone. It is
        // read with the default locale, so the marker text depends on that locale. A new formatter
        // per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a z", Locale.getDefault());
        Date date;
        try {
            date = formatter.parse(mockValue);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
            // for now we just set mock value to current date if mockValue is not in a correct format
            return Calendar.getInstance();
        }
    }

    private static boolean isNullValue(String mockValue) {
        return mockValue == null || "null".equals(mockValue);
    }

    public static BigDecimal convertMockValueToBigDecimal(String mockValue) {
        return StringUtils.isBlank(mockValue) || isNullValue(mockValue) ? null : new BigDecimal(mockValue);
    }

    public static BigInteger convertMockValueToBigInteger(String mockValue) {
        return StringUtils.isBlank(mockValue) || isNullValue(mockValue) ? null : new BigInteger(mockValue);
    }

    public static Boolean convertMockValueToBoolean(String mockValue) {
        // Boolean.parseBoolean gives true only for true in any letter case. Any other non-blank
        // text, such as yes, gives false.
        return StringUtils.isBlank(mockValue) || isNullValue(mockValue) ? null : Boolean.parseBoolean(mockValue);
    }

    public static IDCSDuration convertMockValueToDuration(String mockValue) {
        // Input must be an XML Schema duration such as P1DT2H, which GDuration parses.
        return StringUtils.isBlank(mockValue) || isNullValue(mockValue) ? null : new DCSDuration(new GDuration(mockValue));
    }

}
