/*
 * Static helpers that turn text from the test UI's input fields into typed values. In each of
 * them, null and the literal text "null" count as no value. Every helper except the String one
 * also maps blank text to null, so "   " gives null while "12" gives 12L from
 * convertInputValueToLong.
 */
package com.talvaria.mes.services.externaleqm.impl.ui;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.apache.commons.lang3.StringUtils;
import org.apache.xmlbeans.GDuration;

public class UIHelper {

	/**
	 * Private constructor, since the class only has static helpers.
	 */
	private UIHelper() {
	}

	public static String convertInputValueToString(String inputValue) {
		// Blank text is not treated as null here, so "" and "  " are returned as they are.
		return isNullValue(inputValue) ? null : inputValue;
	}

	public static Time convertInputValueToTime(String inputValue) {
		// The input text only decides between null and a value; any other text yields a new
		// Time().
		return StringUtils.isBlank(inputValue) || isNullValue(inputValue) ? null : new Time();
	}

	private static boolean isNullValue(String inputValue) {
		// The comparison is case-sensitive, so "NULL" is passed on as ordinary text.
		return inputValue == null || "null".equals(inputValue);
	}

	public static BigDecimal convertInputValueToBigDecimal(String inputValue) {
		// Non-numeric text such as "abc" makes the BigDecimal constructor throw
		// NumberFormatException.
		return StringUtils.isBlank(inputValue) || isNullValue(inputValue) ? null : new BigDecimal(inputValue);
	}

	public static Long convertInputValueToLong(String inputValue) {
		return StringUtils.isBlank(inputValue) || isNullValue(inputValue) ? null : Long.valueOf(inputValue);
	}

	public static BigInteger convertInputValueToBigInteger(String inputValue) {
		return StringUtils.isBlank(inputValue) || isNullValue(inputValue) ? null : new BigInteger(inputValue);
	}

	public static Boolean convertInputValueToBoolean(String inputValue) {
		// parseBoolean returns true only for "true" in any letter case, so "yes" gives false, not
		// null.
		return StringUtils.isBlank(inputValue) || isNullValue(inputValue) ? null : Boolean.parseBoolean(inputValue);
	}

	public static GDuration convertInputValueToDuration(String inputValue) {
		return StringUtils.isBlank(inputValue) || isNullValue(inputValue) ? null : new GDuration(inputValue);
	}

	public static MeasuredValue convertInputValueToMeasuredValue(String inputValue) {
		return StringUtils.isBlank(inputValue) || isNullValue(inputValue) ? null : MeasuredValueUtilities.createMV(inputValue);
	}
}
