package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.DCSStringConstants;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A Helper class for data formatting.
 */
public class DataHelper {

  /**
   * Milliseconds plus an XXX offset: Z for UTC, otherwise a form such as +01:00.
   */
  private static final String XML_CALENDAR_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";

  private DataHelper() {
    // Prevent instantiation
  }

  static void appendField(final StringBuilder sb, final String name, final Object value) {
    appendFieldWOLineBreak(sb, name, value);
    sb.append(DCSStringConstants.LINE_BREAK);
  }

  static void appendFieldWOLineBreak(final StringBuilder sb, final String name, final Object value) {
    sb.append(name);
    if (value == null) {
      sb.append("null");
    } else {
      sb.append(valueToString(value));
    }
  }

  /**
   * Convert any object to string. Works also with null.
   *
   * @param value The value to convert to string.
   * @return The string.
   */
  public static String valueToString(final Object value) {
    if (value instanceof Calendar) {
      // A new formatter is created on every call because SimpleDateFormat is not thread-safe. It
      // formats in the JVM default time zone, not the Calendar's own.
      return new SimpleDateFormat(XML_CALENDAR_FORMAT, Locale.US).format(((Calendar) value).getTime());
    }
    return (value == null) ? "null" : value.toString();
  }

  /**
   * Generate a string representation of a BigDecimal and a unit.
   *
   * @param value The value of the quantity.
   * @param unit The unit.
   * @return A string representation of both.
   */
  public static String quantityAsString(final BigDecimal value, final String unit) {
    // A null value gives an empty string and drops the unit. A null unit is printed as "null".
    // Example: 1E+3 with unit "kg" gives "1000 kg".
    if (value == null) {
      return "";
    }
    // toPlainString avoids scientific notation
    final StringBuilder sb = new StringBuilder();
    sb.append(value.toPlainString());
    sb.append(" ");
    sb.append(unit);
    return sb.toString();
  }

}
