package com.talvaria.mes.phase.getvalues.report;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Helper class for parsing the choice items contained in the Embedded Choice Value input report property.
 * This class also encode the choice items to be inserted in the Embedded Choice Value input report property.
 */
public class EmbeddedChoiceValueHelper0210 {
	/**
	 * These characters have meaning in the serialized form: ';' separates entries, '=' separates
	 * key from value, and '\' escapes any of the three.
	 */
	private enum SpecialChar {
		BACKSLASH("\\"), SEMICOLON(";"), EQUALSIGN("=");

		private final String theChar;


		private SpecialChar(final String specialChar) {
			this.theChar = specialChar;
		}


		private String getChar() {
			return this.theChar;
		}


		private String getEscapedChar() {
			return "\\" + this.theChar;
		}


		private String getPlaceholderChar() {
			return "PlaceholderFor" + this.name() + "PlaceHolder";
		}


		private static String escapeAllSpecialChars(final String originalString) {
			String s = originalString;

			// Order matters. BACKSLASH comes first in values(), so existing backslashes are
			// doubled before the escapes for ';' and '=' are added; otherwise the new escape
			// backslashes would be doubled too. Example: "a;b" becomes "a\;b".
			for (final SpecialChar sc : SpecialChar.values()) {
				s = s.replace(sc.getChar(), sc.getEscapedChar());
			}

			return s;
		}


		private static String replaceEscapeSpecialCharsWithPlaceholders(final String stringWithEscapedChars) {
			String s = stringWithEscapedChars;

			// Escaped pairs become placeholder text, so the later split sees only unescaped
			// separators. "\\" is handled first, so "a\\;b" reads as "a\" followed by a separator.
			for (final SpecialChar sc : SpecialChar.values()) {
				s = s.replace(sc.getEscapedChar(), sc.getPlaceholderChar());
			}

			return s;
		}


		private static String restoreOriginalChars(final String stringWithPlaceholderChars) {
			String s = stringWithPlaceholderChars;

			for (final SpecialChar sc : SpecialChar.values()) {
				s = s.replace(sc.getPlaceholderChar(), sc.getChar());
			}

			return s;
		}
	}

	/**
	 * Parses the choice items from a serialized form.
	 * @param choiceItemsAsString the serialized choice items
	 * @return the map of map choice items from the serialized text
	 */
	public static Map<String, String> parseChoiceItems(final String choiceItemsAsString) {
		// A LinkedHashMap keeps the serialized order. For a duplicate key, the later value wins
		// but the key keeps the position where it first appeared.
		final Map<String, String> map = new LinkedHashMap<>();
		if (choiceItemsAsString != null) {
			// String.split drops trailing empty strings, so a trailing ';' adds no entry. A null
			// input yields an empty map.
			final String[] ss = SpecialChar.replaceEscapeSpecialCharsWithPlaceholders(choiceItemsAsString).split(SpecialChar.SEMICOLON.getChar());

			for (int i = 0; i < ss.length; i++) {
				if (ss[i].contains(SpecialChar.EQUALSIGN.getChar())) {
					final String[] ss1 = ss[i].split(SpecialChar.EQUALSIGN.getChar());
					// Entries with more than one unescaped '=' or with an empty value ("x=") are
					// skipped. An empty key ("=x") is kept as "".
					if (ss1.length == 2) {
						map.put(SpecialChar.restoreOriginalChars(ss1[0]), SpecialChar.restoreOriginalChars(ss1[1]));
					}
				}
			}
		}
		return map;
	}


	/**
	 * Encode a map of choices items.
	 * @param choiceItemsMap the map to encode
	 * @return the serialized form of the map of choice items
	 */
	public static String encodeChoiceItems(final Map<String, String> choiceItemsMap) {
		final StringBuilder builder = new StringBuilder();

		// Keys and values must be non-null, since each is passed to String.replace.
		for (final Map.Entry<String, String> entry : choiceItemsMap.entrySet()) {
			// The separator goes only between entries. An empty map encodes to "".
			if (builder.length() > 0) {
				builder.append(SpecialChar.SEMICOLON.getChar());
			}
			builder.append(SpecialChar.escapeAllSpecialChars(entry.getKey()));
			builder.append(SpecialChar.EQUALSIGN.getChar());
			builder.append(SpecialChar.escapeAllSpecialChars(entry.getValue()));
		}

		return builder.toString();
	}

}
