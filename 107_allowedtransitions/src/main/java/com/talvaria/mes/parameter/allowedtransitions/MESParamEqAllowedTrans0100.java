package com.talvaria.mes.parameter.allowedtransitions;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Process parameter whose stored value is "type:t1;t2;". Colon, semicolon and backslash inside
 * names carry a leading backslash.
 */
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

		private static String escapeSpecialChars(String fromString) {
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

		/** Splits like String.split, on this character only where it is not escaped. */
		private String[] splitUnescaped(String input) {
			List<String> parts = new ArrayList<String>();
			char separator = value.charAt(0);
			int start = 0;
			for (int i = 0; i < input.length(); i++) {
				char c = input.charAt(i);
				if (c == ESCAPE.value.charAt(0)) {
					i++;
				} else if (c == separator) {
					parts.add(input.substring(start, i));
					start = i + 1;
				}
			}
			if (parts.isEmpty()) {
				return new String[] { input };
			}
			parts.add(input.substring(start));
			int size = parts.size();
			while (size > 0 && parts.get(size - 1).isEmpty()) {
				size--;
			}
			return parts.subList(0, size).toArray(new String[size]);
		}
	}

	/**
	 * Null input gives a result with a null type and no transitions. Splitting "Pump:Start;Stop;"
	 * gives type "Pump" and [Start, Stop], because split drops trailing empty pieces. "Pump:"
	 * yields one piece and so no transitions.
	 */
	public static EqAllowedTransDecoded decodeEqAllowedTrans(String storedValue) {
		EqAllowedTransDecoded result = new EqAllowedTransDecoded();

		if (storedValue != null) {
			String[] colonSeparated = SpecialChar.COLON.splitUnescaped(storedValue);
			if (colonSeparated.length > 0) {
				result.setPropertyType(SpecialChar.unescapeSpecialChars(colonSeparated[0]));
			}
			// Transitions are read only when there are exactly two pieces; a second unescaped
			// colon drops them all.
			if (colonSeparated.length == 2) {
				String sTransitions = colonSeparated[1];
				List<String> sAllowedTransitions = Arrays
						.asList(SpecialChar.SEMICOLON.splitUnescaped(sTransitions));

				for (String sAllowedTransition : sAllowedTransitions) {
					String allowedTransition = SpecialChar.unescapeSpecialChars(sAllowedTransition);
					result.addAllowedTransition(allowedTransition);
				}
			}
		}
		return result;
	}

	/**
	 * A null property type encodes to null. Every transition, the last included, is followed by
	 * ';', and an empty list gives "Pump:".
	 */
	public static String encodeEqAllowedTrans(String propertyType, List<String> allowedTransitions) {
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

	/**
	 * Returns the stored encoded string as it is, not decoded.
	 */
	public String getDataAsString() {
		return this.getAllowedTransitions();
	}
}
