package com.talvaria.mes.commons.base.ifc.functional;

import com.datasweep.compatibility.client.MeasuredValue;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParsePosition;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class to (re)produce stringified BigDecimals and Measured Values.
 * 1) String to BigDecimal: parse user input values
 * 2) BigDecimal to String: generate string representations (for UI) 
 */
public class NumericStringConversionHelper {

	protected static final Log LOGGER = LogFactory.getLog(NumericStringConversionHelper.class);
	
	private NumericStringConversionHelper() {};

	/**
	 * Convert a BigDecimal to a String in the locale's format
	 * Note: this "as decimal" variant pads the result to scale 1 (even when value is an integer)
	 * @param value BigDecimal to convert
	 * @param defString (default) String in case of null value
	 * @return String in the current locale or the defString (if value is null)
	 */
	public static String convertBigDecimalToString(BigDecimal value, String defString) {
		String retString = defString;
		if (value != null) {
			// format as BigDecimal 
			retString = BigDecimalUtilities.toStringAsDecimal(value);
		}
		return retString;
	}


	/**
	 * Convert a BigDecimal WITHOUT FRACTIONAL DIGITS to a String in the locale's format
	 * @param value BigDecimal to convert
	 * @param defString (default) String in case of null value
	 * @return String (parsable w.r.t. the current locale) or the defString (if value is null)
	 */
	public static String convertWholeNumberToString(BigDecimal value, String defString) {
		String retString = defString;
		if (value != null) {
			// format as BigDecimal
			retString = BigDecimalUtilities.toStringAsInteger(value);
		}
		return retString;
	}


	/**
	 * Convenience method to parse a BigDecimal with fractional digits from a String
	 * @param inString input String
	 * @return BigDecimal value or null (if parsing was not possible)
	 */
	public static BigDecimal convertStringToBigDecimal(final String inString) {
		return (convertStringToBigDecimal(inString, true));
	}
	
	/**
	 * Central method to parse a BigDecimal from a String
	 * @param inString input String
	 * @param allowFractionalDigits if FALSE, then <b>no</b> fractional digits will be parsed
	 * @return BigDecimal value or null (if parsing was not possible)
	 */
	private static BigDecimal convertStringToBigDecimal(final String inString, final boolean allowFractionalDigits) {
		BigDecimal result = null;
		DecimalFormat fmt = BigDecimalUtilities.getDecimalFormat();
        ParsePosition pos = new ParsePosition(0);
        // inString must be non-null. An empty string yields a null parse result and is rejected
        // below.
        Number value = fmt.parse(inString, pos);
        // Any unconsumed trailing characters make the whole input invalid rather than partially
        // parsed.
        if (value == null || pos.getIndex() < inString.length()) {
            LOGGER.info("Could not parse number " + inString);
            return null;
        }

        // Without fractional digits the scale is forced to 0. Otherwise it is capped at the
        // format's maximum fraction digits.
        BigDecimal bigDecimal = BigDecimalUtilities.adjustScale(new BigDecimal(value.toString()), 
        		allowFractionalDigits ? fmt.getMaximumFractionDigits() : 0);
        if (bigDecimal != null) {
        	// stripTrailingZeros turns 1.50 into 1.5, but also turns 100 into 1E+2 with negative
        	// scale. Callers formatting the result must allow for that.
        	result = bigDecimal.stripTrailingZeros();
        }
        return result;
	}
	
	/**
	 * Method to parse <b>integer</b> BigDecimals from a String
	 * @param inString input String
	 * @return BigDecimal value without fractional digits or null (if parsing was not possible)
	 */
	public static BigDecimal convertStringToWholeNumber(final String inString) {
		return (convertStringToBigDecimal(inString, false));
	}
	
	/**
	 * Map a String (typically a value received from the WEB UI) to a Measured Value (obeying the specified UoM)
	 * @param valueFromUI
	 * @param uom
	 * @return the measured value or null (if parsing was not possible)
	 */
	public static MeasuredValue convertUserInputToMeasuredValue(String valueFromUI, String uom) {
		BigDecimal value = convertUserInputToBigDecimal(valueFromUI);
		if (value != null) {
			// Null input values never reach createMV; a failed parse returns null instead.
			return MeasuredValueUtilities.createMV(value, uom);
		}
		return null;
	}

	/**
	 * Map a String (typically a value received from the WEB UI) to a BigDecimal
	 * @param valueFromUI
	 * @return BigDecimal value or null (if parsing was not possible)
	 */
	public static BigDecimal convertUserInputToBigDecimal(String valueFromUI) {
		// All whitespace is removed, including inside the number, so "1 000" becomes "1000".
		// valueFromUI must be non-null.
		return convertStringToBigDecimal(valueFromUI.replaceAll("\\s", "")); // remove superfluous whitespace
	}

}
