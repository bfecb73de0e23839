package com.talvaria.mes.commons.base.ifc.choicelist;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Special mechanism to escape special characters in the line-items string. It
 * escapes all elements that are used as a separator.
 */
public class MESLineItemHelper {

    /**
     * The special characters together with their escaped and placeholder
     * forms.
     */
    private enum SpecialChar {
        /**
         * BACKSLASH must stay first. Escaping runs in declaration order, so the backslashes added
         * for ';' and '=' are not escaped again: "a;b" becomes "a\;b", not "a\\;b".
         */
        BACKSLASH("\\"), 
        SEMICOLON(";"), 
        EQUALSIGN("=");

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
            // When decoding, any literal occurrence of this text in an item is turned back into
            // the character.
            return "PlaceholderFor" + this.name() + "PlaceHolder";
        }

        private static String escapeAllSpecialChars(
                final String originalString) {
            String escapedString = originalString;

            for (final SpecialChar specialChar : SpecialChar.values()) {
                escapedString = escapedString.replace(specialChar.getChar(), 
                        specialChar.getEscapedChar());
            }

            return escapedString;
        }

        private static String replaceEscapedSpecialCharsWithPlaceholders(
                final String stringWithEscapedChars) {
            String stringWithPlaceholders = stringWithEscapedChars;

            // Backslash first here too. In x\\=y the escaped backslash is consumed before \= can
            // match, so '=' stays a separator and the entry decodes to key x\ and value y.
            for (final SpecialChar specialChar : SpecialChar.values()) {
                stringWithPlaceholders = stringWithPlaceholders.replace(specialChar
                        .getEscapedChar(), specialChar.getPlaceholderChar());
            }

            return stringWithPlaceholders;
        }

        private static String restoreOriginalChars(
                final String stringWithPlaceholderChars) {
            String originalString = stringWithPlaceholderChars;

            for (final SpecialChar specialChar : SpecialChar.values()) {
                originalString = originalString.replace(specialChar
                        .getPlaceholderChar(), specialChar.getChar());
            }

            return originalString;
        }

    }

    /**
     * The separator for list based line-items.
     */
    private static final String LIST_ITEM_SEPARATOR = ";\u200E";

    /**
     * @param choiceElements
     *            The map with the choice items, the key is the choice element
     *            display value and the value is name of the choice element.
     * @return The string that represents the choice items.
     */
    public static String encodeChoiceItems(
            final Map<String, String> choiceElements) {
        final StringBuilder encodedChoiceItems = new StringBuilder();

        // Entries are written in the map's iteration order, and an empty map gives "". A null map,
        // key or value throws NullPointerException.
        for (final Map.Entry<String, String> entry : choiceElements.entrySet()) {
            if (encodedChoiceItems.length() > 0) {
                encodedChoiceItems.append(SpecialChar.SEMICOLON.getChar());
            }
            encodedChoiceItems.append(SpecialChar.escapeAllSpecialChars(entry.getKey()));
            encodedChoiceItems.append(SpecialChar.EQUALSIGN.getChar());
            encodedChoiceItems.append(SpecialChar.escapeAllSpecialChars(entry.getValue()));
        }

        return encodedChoiceItems.toString();
    }

    /**
     * @param choiceItems
     *            The string with the encoded choice items that should be
     *            decoded.
     * @return <code>Map</code> that represents the choice items. The map can be
     *         used in the same way like a <code>LinkedHashMap</code>. The key is
     *         the choice element display value and the value is name of the
     *         choice element.
     */
    public static Map<String, String> parseChoiceItems(
            final String choiceItems) {
        // Null gives an immutable empty map; any other input gives a new LinkedHashMap.
        if (choiceItems == null) {
            return Collections.emptyMap();
        }

        final Map<String, String> decodedChoiceItems = new LinkedHashMap<String, String>();
        final String stringWithPlaceholders = SpecialChar.replaceEscapedSpecialCharsWithPlaceholders(choiceItems);

        // split takes a regex, but ';' has no special meaning there. Escaped separators are
        // placeholders by now, so only real separators split.
        final String[] keyValuePairs = stringWithPlaceholders.split(SpecialChar.SEMICOLON.getChar());
        for (int index = 0; index < keyValuePairs.length; index++) {
            if (keyValuePairs[index].contains(SpecialChar.EQUALSIGN.getChar())) {
                final String[] keyAndValue = keyValuePairs[index].split(SpecialChar.EQUALSIGN.getChar());
                // "k=" splits into one part and is dropped, while "=v" is kept with an empty key.
                // A repeated key keeps its first position and takes the last value.
                if (keyAndValue.length == 2) {
                    decodedChoiceItems.put(SpecialChar.restoreOriginalChars(keyAndValue[0]), 
                            SpecialChar.restoreOriginalChars(keyAndValue[1]));
                }
            }
        }

        return decodedChoiceItems;
    }

    /**
     * @param strList
     *            The list of Strings that should be encoded.
     * @return The string that represents the list of items.
     */
    public static String encodeListItems(final List<String> strList) {
        // Items are joined without escaping. Only the full two-character sequence separates them,
        // so a lone ';' inside an item survives. Null elements become empty strings.
        return StringUtils.join(strList, LIST_ITEM_SEPARATOR);
    }

    /**
     * @param listItems
     *            The string with the encoded items that should be decoded.
     * @return The list of Strings that represents the line items.
     */
    public static List<String> parseListItems(final String listItems) {
        // listItems must not be null. split drops trailing empty strings: ["a", ""] encodes to "a"
        // plus the separator and parses back to ["a"]. "" parses to [""], and the returned list is
        // fixed-size.
        return Arrays.asList(listItems.split(LIST_ITEM_SEPARATOR));
    }
}
