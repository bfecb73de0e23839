/*
 * Stored equipment allowed-transitions parameter, plus the codec that packs a property type and a
 * list of transition names into one string. The format is the escaped type, a colon, then each
 * escaped transition followed by a semicolon; a backslash escapes a backslash, a colon or a
 * semicolon. Decoding splits only on unescaped separators and then undoes the escaping.
 * getDataAsString returns the stored text unchanged.
 */
package com.talvaria.mes.parameter.allowedtransitions;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MESParamEqAllowedTrans0100 extends MESGeneratedParamEqAllowedTrans0100 implements IMESProcessParameterData {

	public static class EqAllowedTransDecoded {
		private List<String> allowedTransitions = new ArrayList<String>();
		private String propertyType = null;

		void addAllowedTransition(String allowedTransition) {
			allowedTransitions.add(allowedTransition);
		}

		public List<String> getAllowedTransitions() {
			return allowedTransitions;
		}

		public String getPropertyType() {
			return propertyType;
		}

		void setPropertyType(String propertyType) {
			this.propertyType = propertyType;
		}
	}

	private enum SpecialChar {
		COLON(":"), ESCAPE("\\"), SEMICOLON(";");

		/**
		 * One backslash written twice, which a regex reads as a single literal backslash.
		 */
		private static final String ESCAPE_REGEX_ESCAPED = ESCAPE.getEscapedChar();

		private static String escapeSpecialChars(String fromString) {
			// Backslashes are doubled first so that the ones added for colon and semicolon are not
			// doubled again: a\b;c becomes a\\b;c, then a\\b\;c.
			String result = fromString.replace(ESCAPE.getChar(), ESCAPE.getEscapedChar());
			for (SpecialChar specialChar : values()) {
				if (specialChar != ESCAPE) {
					result = result.replace(specialChar.getChar(), specialChar.getEscapedChar());
				}
			}
			return result;
		}

		private static String unescapeSpecialChars(String fromEscapedString) {
			String result = fromEscapedString;
			for (SpecialChar specialChar : values()) {
				// Works through COLON, ESCAPE, SEMICOLON in that order. For example, \\\: becomes
				// \\: and then \:.
				result = result.replace(specialChar.getEscapedChar(), specialChar.getChar());
			}
			return result;
		}

		private final String value;

		SpecialChar(String value) {
			this.value = value;
		}

		private String getChar() {
			 return this.value;
		}
		private String getEscapedChar() {
			 return ESCAPE.getChar() + this.value;
		}

		/** Regex matching this character only where it is not escaped, i.e. preceded by an even number of backslashes. */
		private String getUnescapedRegex() {
			// Java lookbehind needs a bounded length, so up to 100 escaped pairs, that is 200
			// backslashes, are accepted rather than any number.
			return "(?<=(?<!" + ESCAPE_REGEX_ESCAPED + ")(?:" + ESCAPE_REGEX_ESCAPED + ESCAPE_REGEX_ESCAPED + "){0,100})" + value;
		}
	}

	public static EqAllowedTransDecoded decodeEqAllowedTrans(String storedValue) {
		EqAllowedTransDecoded result = new EqAllowedTransDecoded();

		if (storedValue != null) {
			// Example: A\:B:t1;x\;y; splits at its one unescaped colon into A\:B and t1;x\;y;,
			// which gives type A:B and transitions t1 and x;y. split drops the trailing empty
			// piece.
			String[] colonSeparated = storedValue.split(SpecialChar.COLON.getUnescapedRegex());
			if (colonSeparated.length > 0) {
				result.setPropertyType(SpecialChar.unescapeSpecialChars(colonSeparated[0]));
			}
			// An encoding with no transitions, such as A:, splits into one piece and yields only
			// the type. Three or more pieces also keep only the type.
			if (colonSeparated.length == 2) {
				String sTransitions = colonSeparated[1];
				List<String> sAllowedTransitions = Arrays
						.asList(sTransitions.split(SpecialChar.SEMICOLON.getUnescapedRegex()));

				for (String sAllowedTransition : sAllowedTransitions) {
					String allowedTransition = SpecialChar.unescapeSpecialChars(sAllowedTransition);
					result.addAllowedTransition(allowedTransition);
				}
			}
		}
		return result;
	}

	public static String encodeEqAllowedTrans(String propertyType, List<String> allowedTransitions) {
		// A null type yields null. allowedTransitions must be non-null, and every name gets a
		// trailing semicolon.
		if (propertyType == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder().append(SpecialChar.escapeSpecialChars(propertyType))
				.append(SpecialChar.COLON.getChar());
		for (String allowedTransition : allowedTransitions) {
			sb.append(SpecialChar.escapeSpecialChars(allowedTransition))
					.append((SpecialChar.SEMICOLON.getChar()));
		}
		return sb.toString();
	}

	public MESParamEqAllowedTrans0100(long rowID) {
		super(rowID);
	}

	public MESParamEqAllowedTrans0100(MESParamEqAllowedTrans0100 other) {
		super(other);
	}

	public MESParamEqAllowedTrans0100(ATRow atRow) {
		super(atRow);
	}

	public MESParamEqAllowedTrans0100() {
		super();
	}

	public String getDataAsString() {
		return this.getAllowedTransitions();
	}
}
