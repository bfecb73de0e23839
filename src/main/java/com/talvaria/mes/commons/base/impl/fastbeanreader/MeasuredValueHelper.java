package com.talvaria.mes.commons.base.impl.fastbeanreader;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.math.BigDecimal;

/**
 * This internal class builds the DB representation of a measured value
 * attribute:
 * <ul>
 * <li>15 digits before and 10 digits after the decimal separator.
 * <li>the unit symbol from the unit, which may be an empty string
 * <li>blanks are padded as needed to fill 36 characters
 * </ul>
 */
final class MeasuredValueHelper {
	public static final int MV_DB_DIGITS_BEFORE_DECIMAL = 15;
	public static final int MV_DB_DIGITS_AFTER_DECIMAL = 10;
	public static final int MV_DB_DECIMAL_DIGITS_TOTAL = 36;

	/**
	 * Appends the DB representation of the measured value, padding with blanks from left and right as needed.  
	 * The value is padded with blanks on the left so that the decimal dot is always at the same position.
	 * Blanks are appended after the digits so that the unit symbol always starts at the same position.
	 * Blanks are appended after the unit to form a block of 36 characters.
	 * @param theMV
	 * @param theStringBuilder
	 * @throws MESRuntimeException  in case of invalid MeasuredValue representation.
	 */
	public static void appendDBRepresentation(IMeasuredValue theMV, final StringBuilder theStringBuilder) {
		BigDecimal myValue = theMV.getValue();
		if (myValue == null) {
			myValue = BigDecimal.ZERO;
		}

		// At most 9 decimal places are accepted. A negative scale gives plain text without a dot.
		if (myValue.scale() >= MV_DB_DIGITS_AFTER_DECIMAL) {
			throw new MESRuntimeException("Maximum of 9 decimal places are allowed");
		}
		int rightPadding;
		// Measured from the current length, so appending to a non-empty builder still adds at
		// least 36 characters.
		final int desiredMVStringLength = MV_DB_DECIMAL_DIGITS_TOTAL + theStringBuilder.length();
		String mvValueString = myValue.toPlainString();
		int leftPadding;
		int decimalPointPos = mvValueString.indexOf('.');
		// Example: "12.5" with the dot at index 2 gives 13 blanks on the left and 9 on the right.
		// "100" gives 12 and 11. Both make 26 characters, so the dot column and the start of the
		// unit always line up.
		if (decimalPointPos < 0) {
			leftPadding = MV_DB_DIGITS_BEFORE_DECIMAL - mvValueString.length();
			rightPadding = MV_DB_DIGITS_AFTER_DECIMAL + 1;
		}
		else {
			leftPadding = MV_DB_DIGITS_BEFORE_DECIMAL - decimalPointPos;
			rightPadding = MV_DB_DIGITS_AFTER_DECIMAL - myValue.scale();
		}

		// A minus sign takes one of the 15 positions before the decimal point.
		if (leftPadding < 0) {
			throw new MESRuntimeException("Maximum of 15 digits before decimal place are allowed");
		}

		for (int i = 0; i < leftPadding; i++) {
			theStringBuilder.append(' ');
		}
		theStringBuilder.append(mvValueString);
		for (int i =0; i< rightPadding; i++) {
			theStringBuilder.append(' ');
		}
		// A symbol longer than 10 characters makes the result longer than 36, because nothing is
		// cut off.
		theStringBuilder.append(theMV.getSymbol());

		//we need to fill for the case that theMV has no symbol
		while (theStringBuilder.length() < desiredMVStringLength) {
				theStringBuilder.append(' ');
		}
	}

	/**
	 * Calls {@link #appendDBRepresentation(IMeasuredValue, StringBuilder)} and returns the result.
	 * @param theMV
	 * @return String
	 */
	public static String getDBRepresentation(IMeasuredValue theMV) {
		StringBuilder myStringBuilder = new StringBuilder(MV_DB_DECIMAL_DIGITS_TOTAL);
		appendDBRepresentation(theMV, myStringBuilder);
		return myStringBuilder.toString();
	}
}
