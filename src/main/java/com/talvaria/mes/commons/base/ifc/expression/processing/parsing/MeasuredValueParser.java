package com.talvaria.mes.commons.base.ifc.expression.processing.parsing;

import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueData;
import com.talvaria.mes.commons.base.ifc.functional.MESTimeUnitUtility;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Used to parse String into {@link IMeasuredValueData}.
 */
public final class MeasuredValueParser {

  /**
   * A fixed locale makes the same text parse the same way whatever the default locale is.
   */
  private static final Locale REF_LOCALE = Locale.US;

  /**
   * Additional (internal, not relative to User) Units that should not be parsed.
   */
  private static final List<String> ALLOWED_NUMBER_SUFFIXES = new ArrayList<String>();

  static {
    ALLOWED_NUMBER_SUFFIXES.add("BDecimal");
    ALLOWED_NUMBER_SUFFIXES.add("Float");
  }

  private MeasuredValueParser() {}

  /**
   * Parses a String that should express a Measured Value and returns the parsed object in
   * success, <code>null</code> otherwise.
   * 
   * @param value String to be parsed.
   * @return Instance of Measured Value parsed from the String, <code>null</code> if parse
   *         failed.
   */
  public static IMeasuredValueData parseMeasuredValue(String value) {
    IMeasuredValueData result = MeasuredValueUtilities.parseConstant(value, REF_LOCALE);
    // Accepts only a result that has a unit, where that unit is neither a time unit nor the
    // "BDecimal" or "Float" suffix. A plain number, a duration or a suffixed number literal
    // therefore never counts as a measured value.
    if ((result != null) && (result.getUom() != null)
        && (MESTimeUnitUtility.getUnit(result.getUomSymbol()) == null)
        && !ALLOWED_NUMBER_SUFFIXES.contains(result.getUomSymbol())) {
      // result is correctly parsed and its Unit is neither a Time unit, nor a number suffix
      return result;
    }
    // Null covers both a failed parse and an excluded unit; canParse depends on that.
    return null;
  }

  /**
   * Checks if the given <code>String</code> can be parsed by this Parser. In fact this means
   * the String represents a Measured Value.
   * 
   * @param value String to check for Measured Value
   * @return <code>true</code> the String represent valid Measured Value; <code>false</code>
   *         otherwise
   */
  public static boolean canParse(String value) {
    return parseMeasuredValue(value) != null;
  }

}
