package com.talvaria.mes.services.batchrecord.ifc;

import org.apache.commons.lang3.StringUtils;

/**
 * This utility class provides methods for encoding and decoding of B2MML documents.
 */
public class B2MMLConvertorHelper {

	/**
	 * replaceAll treats these markers as regular expressions; '<', '&' and '>' have no special
	 * meaning there, so they match literally.
	 */
	private static final String REPLACEMENT = "<&ESC>";

	// marker for new line
	private static final String NEW_LINE = "\n";
	private static final String NEW_LINE_CODED = REPLACEMENT + "n";

	// marker for carriage return
	private static final String CARRIAGE_RETURN = "\r";
	private static final String CARRIAGE_RETURN_CODED = REPLACEMENT + "r";

	//This is SEP
	public static final String SEPARATOR_REPLACEMENT = "<&SEP>";

	/**
	 * Replaces the escape sequences by the new line and carriage return characters they stand for.
	 * 
	 * @param stringValue the {@link String} to decode.
	 * @return the decoded {@link String}.
	 */
	public static String decodeNewLines(final String stringValue) {
		// Null and empty input are returned unchanged.
		if (stringValue != null && !stringValue.isEmpty()) {
			// One pass, so a collapsed marker is not decoded again as part of a newline code.
			return StringUtils.replaceEach(stringValue, new String[] {REPLACEMENT + REPLACEMENT, NEW_LINE_CODED, CARRIAGE_RETURN_CODED},
					new String[] {REPLACEMENT, NEW_LINE, CARRIAGE_RETURN});
		}
		return stringValue;
	}

	/**
	 * Replaces all newline (\n) and carriage returns (\r) w/ a code sequence (<&ESC>r)
	 * 
	 * @param stringValue the {@link String} to encode.
	 * @return the encoded {@link String}.
	 */
	public static String codeNewLines(final String stringValue) {
		// Null and empty input are returned unchanged.
		if (stringValue != null && !stringValue.isEmpty()) {
			// Markers already in the text are doubled first, so the markers added by the later
			// newline and carriage-return steps are not doubled too.
			return stringValue.replaceAll(REPLACEMENT, REPLACEMENT + REPLACEMENT).replaceAll(NEW_LINE, NEW_LINE_CODED).replaceAll(CARRIAGE_RETURN, CARRIAGE_RETURN_CODED);
		}
		return stringValue;
	}

	/**
	 * Returns a separator depending on parameter.
	 * 
	 * @param encodeDelimiters Boolean.
	 * @return separator as String.
	 */
	public static String getSeparator(boolean encodeDelimiters) {
		// Without encoding, the plain "." is used as the delimiter.
		return (encodeDelimiters) ? SEPARATOR_REPLACEMENT : ".";
	}

}
