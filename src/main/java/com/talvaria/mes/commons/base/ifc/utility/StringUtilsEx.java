package com.talvaria.mes.commons.base.ifc.utility;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.text.Collator;
import java.text.ParseException;
import java.text.RuleBasedCollator;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.StringTokenizer;
import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An extended version of {@link StringUtils}.
 * 
 */
public final class StringUtilsEx extends StringUtils {

    private static final Log LOGGER = LogFactory.getLog(StringUtilsEx.class);

    /**
     * Newline character sequence; usable for tooltips and Javascript alerts.
     * 
     * @deprecated use {@link MESHtmlUtils#LINE_SEPERATOR_MULTILINE_TOOLTIP}
     */
    @Deprecated
    public static final String LINE_SEPERATOR_MULTILINE_TOOLTIP = MESHtmlUtils.LINE_SEPERATOR_MULTILINE_TOOLTIP;

    // Older marker for empty string values persisted in the DB; still recognized when decoding.
    private static final String EMPTY_STRING_IN_DB_PS40 = "\b (empty value)";

    // Marker for empty string values persisted in the DB.
    private static final String EMPTY_STRING_IN_DB_PS50 = "\t (empty value)";

    // The string to be displayed on the UI, when the attribute has an empty string value.
    private static final String EMPTY_STRING_ON_UI = "";

    /**
     * Separator for the comma-separated list builders. Any item beyond the limit is followed by
     * the localized ellipsis, not by a further item.
     */
    private static final String ITEM_SEPARATOR = ", ";

    /**
     * Calls toString() on both elements, so a null element throws NullPointerException.
     */
    public static final Comparator STRING_SENSITIVE_COMPARATOR = (o1, o2) -> o1.toString().compareTo(o2.toString());

    /**
     * Ignores case only. "a" and "A" compare as equal, so their relative order is left to the sort
     * algorithm.
     */
    public static final Comparator STRING_INSENSITIVE_COMPARATOR = (o1, o2) -> String.CASE_INSENSITIVE_ORDER.compare(o1.toString(), o2.toString());

    /**
     * Default implementation of a first case-insensitive, then case-sensitive comparable algorithm.
     * {@see StringUtilsEx#STRING_ALPHABETICAL_ORDER_COMPARATOR}.
     */
    public static final Comparator<String> STRING_ALPHABETICAL_ORDER_COMPARATOR_SIMPLE = new Comparator<String>() {
        @Override
        public int compare(final String str1, final String str2) {
            // Nulls sort before all non-null strings.
            if (str1 == null && str2 == null) {
                return 0;
            }
            else if (str1 == null) {
                return -1;
            }
            else if (str2 == null) {
                return 1;
            }
            else {
                // IMPORTANT: Use case-insensitive compare first, then case-sensitive compare
                int compareResult = String.CASE_INSENSITIVE_ORDER.compare(str1, str2);
                if (compareResult == 0) {
                    compareResult = str1.compareTo(str2);
                }
                return compareResult;
            }
        }
    };

    /**
     * Comparator based on the default collator, which sorts the space character directly before
     * the underscore and places <code>null</code> values first.
     * {@see StringUtilsEx#STRING_ALPHABETICAL_ORDER_COMPARATOR_SIMPLE}.
     */
    public static final Comparator<String> STRING_ALPHABETICAL_ORDER_COMPARATOR;

    /** Object comparator, which uses {@link StringUtilsEx#STRING_ALPHABETICAL_ORDER_COMPARATOR}. */
    public static final Comparator<Object> OBJECT_ALPHABETICAL_ORDER_COMPARATOR;

    static {
        // Uses the collator of the default locale. The cast throws ClassCastException if that
        // collator is not rule-based.
        final RuleBasedCollator defaultCollator = (RuleBasedCollator) Collator.getInstance();
        final String defaultCollatorRules = defaultCollator.getRules();
        String result = defaultCollatorRules;
        // Inserts the space as its own entry directly before the underscore in every matching
        // rule, so "a b" sorts just before "a_b". If the rules contain no "<'_'", they stay
        // unchanged.
        result = result.replaceAll("<'_'", "<\' \'<\'_\'");

        RuleBasedCollator uscoreOver = null;
        try {
            uscoreOver = new RuleBasedCollator(result) {
                @Override
                public synchronized int compare(final String str1, final String str2) {
                    if (str1 == null && str2 == null) {
                        return 0;
                    }
                    else if (str1 == null) {
                        return -1;
                    }
                    else if (str2 == null) {
                        return 1;
                    }
                    else {
                        return super.compare(str1, str2);
                    }
                }
            };
        }
        catch (ParseException e) {
            LOGGER.error("Failed to fix sorting spaces for default collator! ", e);
            // The fallback keeps the default rules, so the space ordering does not apply.
            // Collator.compare on a null string then throws NullPointerException.
            uscoreOver = defaultCollator;
        }
        // The double cast is needed because a Collator is declared as Comparator<Object>.
        STRING_ALPHABETICAL_ORDER_COMPARATOR = (Comparator<String>) (Comparator) uscoreOver;
        // toString() runs before the null-first rule, so a null element throws
        // NullPointerException.
        OBJECT_ALPHABETICAL_ORDER_COMPARATOR = (o1, o2) -> STRING_ALPHABETICAL_ORDER_COMPARATOR
                .compare(o1.toString(), o2.toString());
    }

    private StringUtilsEx() {
        super();
    }

    /**
     * Converts the given string of type word_word_word to a camel case string, e.g.
     * WordWordWord.
     * 
     * @param input the string to convert into camel case
     * @return the string in camel case
     */
    public static String toCamelCase(final String input) {
        StringBuilder result = new StringBuilder();

        // StringTokenizer skips empty tokens, so "ORDER__STATUS_" gives "OrderStatus". A null
        // input throws NullPointerException.
        StringTokenizer tokens = new StringTokenizer(input, "_");
        while (tokens.hasMoreTokens()) {
            final String token = tokens.nextToken();
            result.append(toCamelCaseSimple(token));
        }

        return result.toString();
    }

    /**
     * Converts the given string to its camel case.
     * 
     * @param input the string to convert into camel case.
     * @return the string in camel case
     */
    public static String toCamelCaseSimple(final String input) {
        String result;

        // An empty input throws StringIndexOutOfBoundsException. The rest is lowercased, so
        // "iPhone" becomes "Iphone".
        final String firstLetter = input.substring(0, 1);
        final String restLetters = input.substring(1);

        result = firstLetter.toUpperCase(Locale.US) + restLetters.toLowerCase(Locale.US);

        return result;
    }

    /**
     * Sorts alphabetical.
     * 
     * @param listToSort the list to sort
     */
    public static void sortAlphabeticalSimple(final List<?> listToSort) {
        // Collections.sort is stable. The case-insensitive second pass therefore keeps the
        // case-sensitive order among case-equal strings: "b", "B", "a" becomes "a", "B", "b".
        Collections.sort(listToSort, STRING_SENSITIVE_COMPARATOR);

        Collections.sort(listToSort, STRING_INSENSITIVE_COMPARATOR);
    }

    /**
     * Sorts alphabetical.
     * 
     * @param listToSort the list to sort
     */
    public static void sortAlphabetical(final List<?> listToSort) {
        Collections.sort(listToSort, OBJECT_ALPHABETICAL_ORDER_COMPARATOR);
    }

    /**
     * Builds a string of blanks for the given length.
     * 
     * @param length the length
     * @return the string of blanks.
     */
    public static String buildBlanks(int length) {

        // A negative length throws NegativeArraySizeException. Zero gives "".
        final char[] chars = new char[length];
        Arrays.fill(chars, ' ');
        return new String(chars);
    }

    /**
     * Determine the storage size of a string.
     * 
     * @param s - the string to determine the storage size for
     * @return the storage size of the specified string
     */
    public static int getStorageSize(final String s) {
        // use the UTF-8 byte size, falling back to the character count
        final byte[] utf8 = MesXMLConstants.toUTF8Bytes(s);
        // Falls back to the character count only when the conversion returns no bytes. For "" both
        // counts are 0.
        return (utf8.length == 0) ? s.length() : utf8.length;
    }

    /**
     * Determine the storage size for a given length of user visible characters.
     * 
     * @param length - the valid length of a string to determine the maximum storage size for
     * @return the maximum storage size for a given length of user visible characters
     */
    public static int getMaxStorageSize(final int length) {
        // Upper bound of 4 UTF-8 bytes per character, e.g. 10 characters reserve 40 bytes.
        return 4 * length;
    }

    /**
     * Encodes a String before saving it to the DB,
     * as we need to distinguish between StringAttributeValues with empty string and without a value at all.
     * 
     * @param theString The string, which is wrapped when needed
     * @return The given string for all non-empty values, or a string containing a few special characters,
     *         in order to make clear, that the string has an empty value.
     */
    public static String encodeStringForDB(final String theString) {
        String encodedString = theString;
        // Only the exact empty string is replaced. null and whitespace-only strings pass through
        // unchanged.
        if ("".equals(theString)) {
            // use wrapper string value
            encodedString = EMPTY_STRING_IN_DB_PS50;
        }
        return encodedString;
    }

    /**
     * Decode a String for displaying it on the UI.
     * Especially, this method translates the wrapper string values into empty strings.
     * 
     * @param theString The string, which is unwrapped when needed
     * @return The original string, e.g. an empty string instead of a wrapper string equivalent.
     */
    public static String decodeStringForUI(final String theString) {
        // Accepts both the older and the current marker, but only as an exact match. A marker with
        // a suffix comes back unchanged.
        if (StringUtilsEx.EMPTY_STRING_IN_DB_PS40.equals(theString) || StringUtilsEx.EMPTY_STRING_IN_DB_PS50.equals(theString)) {
            return StringUtilsEx.EMPTY_STRING_ON_UI;
        }
        else {
            return theString;
        }
    }

    /**
     * Creates a string instance that can be safely used to persist string values into the DB.
     * In case that the {@code theString} contains only blanks, a predefined but unique string
     * is returned.
     * 
     * @param theString The string of which all the blanks should be wrapped, in order to be persisted
     * @param uniqueSuffix The suffix that will be appended to the unique string.
     * @return The given string for all non-blank values, or a unique string containing a few special characters.
     */
    public static String toUniqueStringForDB(final String theString, final String uniqueSuffix) {
        // isBlank covers null, "" and whitespace-only strings. The suffix keeps several blank
        // values distinct, e.g. the marker followed by "7".
        if (StringUtils.isBlank(theString)) {
            // use wrapper string value
            return StringUtilsEx.EMPTY_STRING_IN_DB_PS50 + uniqueSuffix;
        }
        else {
            return theString;
        }
    }

    /**
     * Transforms some special internal string values to something,
     * which can be used properly on the UI.
     * <p/>
     * Especially, this method translates the wrapper string values into empty strings.
     *
     * @param theString Any string
     * @return If {@code theString} starts with a string equivalent to a unique blank representation,
     *         then an empty string is returned. Otherwise, {@code theString} is just returned.
     */
    public static String fromUniqueStringForUI(final String theString) {
        if (theString == null) {
            return theString;
        }
        else if (theString.startsWith(EMPTY_STRING_IN_DB_PS50) || theString.startsWith(EMPTY_STRING_IN_DB_PS40)) {
            return StringUtilsEx.EMPTY_STRING_ON_UI;
        }
        else {
            return theString;
        }
    }

    /**
     * Create pretty list of comma separated strings.
     * 
     * @param items Collection of strings to add to the string
     * @return A readable string
     */
    public static String buildCommaSeparatedListForUI(List<String> items) {
        return buildCommaSeparatedListForUI((Iterable<String>) items);
    }

    /**
     * Create pretty list of comma separated strings.
     * 
     * @param items Iterable of strings to add to the string
     * @return A readable string
     */
    public static String buildCommaSeparatedListForUI(Iterable<String> items) {
        return buildCommaSeparatedListForUI(items, Integer.MAX_VALUE);
    }

    /**
     * Create pretty list of separated strings.
     * 
     * @param items Collection of strings to add to the string
     * @param itemSeparator item separator string
     * @return A readable string
     */
    public static String buildSeparatedListForUI(List<String> items, String itemSeparator) {
        return buildSeparatedListForUI((Iterable<String>) items, itemSeparator);
    }

    /**
     * Create pretty list of separated strings.
     * 
     * @param items Iterable of strings to add to the string
     * @param itemSeparator item separator string
     * @return A readable string
     */
    public static String buildSeparatedListForUI(Iterable<String> items, String itemSeparator) {
        return buildSeparatedListForUI(items, Integer.MAX_VALUE, itemSeparator);
    }

    /**
     * Create pretty list of comma separated strings.
     * For the time being, this method doesn't work for any list of more than 2147483647 items.
     * 
     * @param items Collection of strings to add to the string
     * @param maxItemsToAdd Maximum number of items to add to the string
     * @return A readable string containing the {@code maxItemsToAdd} list items at most
     */
    public static String buildCommaSeparatedListForUI(List<String> items, int maxItemsToAdd) {
        return buildCommaSeparatedListForUI((Iterable<String>) items, maxItemsToAdd);
    }

    /**
     * Create pretty list of comma separated strings.
     * For the time being, this method doesn't work for any list of more than 2147483647 items.
     * 
     * @param items Iterable of strings to add to the string
     * @param maxItemsToAdd Maximum number of items to add to the string
     * @return A readable string containing the {@code maxItemsToAdd} list items at most
     */
    public static String buildCommaSeparatedListForUI(final Iterable<String> items, final int maxItemsToAdd) {
        return buildSeparatedListForUI(items, maxItemsToAdd, ITEM_SEPARATOR);
    }

    /**
     * Create pretty list of separated strings.
     * For the time being, this method doesn't work for any list of more than 2147483647 items.
     * 
     * @param items Collection of strings to add to the string
     * @param maxItemsToAdd Maximum number of items to add to the string
     * @param itemSeparator item separator string
     * @return A readable string containing the {@code maxItemsToAdd} list items at most
     */
    public static String buildSeparatedListForUI(List<String> items, int maxItemsToAdd, String itemSeparator) {
        return buildSeparatedListForUI((Iterable<String>) items, maxItemsToAdd, itemSeparator);
    }

    /**
     * Create pretty list of separated strings.
     * For the time being, this method doesn't work for any list of more than 2147483647 items.
     * 
     * @param items Iterable of strings to add to the string
     * @param maxItemsToAdd Maximum number of items to add to the string
     * @param itemSeparator item separator string
     * @return A readable string containing the {@code maxItemsToAdd} list items at most
     */
    public static String buildSeparatedListForUI(final Iterable<String> items, final int maxItemsToAdd, final String itemSeparator) {
        StringBuilder result = new StringBuilder();
        int itemCount = 0;
        for (String item : items) {
            if (itemCount > 0) {
                result.append(itemSeparator);
            }

            itemCount++;
            // The separator is appended before the limit check. With a limit of 2, [a, b, c] gives
            // "a, b, " followed by the ellipsis. With a limit of 0, a non-empty list gives only
            // the ellipsis.
            if (itemCount > maxItemsToAdd) {
                result.append(EllipsisHolder.ELLIPSIS);
                break;
            }
            else {
                result.append(item);
            }
        }

        return result.toString();
    }

    /**
     * Create pretty list of comma separated strings.
     * For the time being, this method doesn't work for any list of more than 2147483647 items.
     * 
     * @param items Collection of items
     * @param toStringMapper function, which maps the item to a string
     * @param maxItemsToAdd Maximum number of items to add to the string
     * @return A readable string containing the {@code maxItemsToAdd} list items at most
     */
    public static <I> String buildCommaSeparatedListForUI(Iterable<I> items, Function<? super I, String> toStringMapper, int maxItemsToAdd) {
        StringBuilder result = new StringBuilder();
        int itemCount = 0;
        for (I item : items) {
            if (itemCount > 0) {
                result.append(ITEM_SEPARATOR);
            }

            itemCount++;
            // Same limit rule as the String variant: the mapper is never applied to items beyond
            // the limit.
            if (itemCount > maxItemsToAdd) {
                result.append(EllipsisHolder.ELLIPSIS);
                break;
            }
            else {
                result.append(toStringMapper.apply(item));
            }
        }

        return result.toString();
    }

    /**
     * Create pretty list of comma separated strings.
     * For the time being, this method doesn't work for any list of more than 2147483647 items.
     * 
     * @param items Collection of strings to add to the string
     * @param maxLength Maximum length of the string
     * @return A readable string not longer than {@code maxLength} characters
     */
    public static String buildCommaSeparatedListForUIWithMaxLength(List<String> items, int maxLength) {
        StringBuilder result = new StringBuilder();
        int itemCount = 0;
        for (String item : items) {
            if (itemCount > 0) {
                result.append(ITEM_SEPARATOR);
            }

            itemCount++;
            result.append(item);
            // The loop stops at the first item that pushes the length past maxLength. The later
            // replace then trims the text back.
            if (result.length() > maxLength) {
                break;
            }
        }
        if (result.length() > maxLength) {
            // The tail is replaced so the result is exactly maxLength long. With maxLength 10 and
            // a 3-character ellipsis, 7 characters are kept. If maxLength is shorter than the
            // ellipsis, the result is just the ellipsis, which is then longer than maxLength.
            result.replace(Math.max(maxLength - EllipsisHolder.ELLIPSIS.length(), 0), result.length(), EllipsisHolder.ELLIPSIS);
        }
        return result.toString();
    }

    /**
     * Builds a multiline tooltip for a given string.
     *
     * @param tooltipLine string
     * @deprecated use {@link MESHtmlUtils#buildMultilineToolTip(String)}
     * 
     * @return tooltip
     */
    @Deprecated
    public static String buildMultilineToolTip(final String tooltipLine) {
        return MESHtmlUtils.buildMultilineToolTip(tooltipLine);
    }

    /**
     * Builds a multiline tooltip for a given list of strings.
     * 
     * @param tooltipLines set of string
     * @deprecated use {@link MESHtmlUtils#buildMultilineToolTip(String...)}
     *
     * @return tooltip
     */
    @Deprecated
    public static String buildMultilineToolTip(final String... tooltipLines) {
        return MESHtmlUtils.buildMultilineToolTip(tooltipLines);
    }

    /**
     * Builds a multiline tooltip for a given list of strings.
     * 
     * @param tooltipLines list of string
     * @return tooltip
     * 
     * @deprecated use {@link MESHtmlUtils#buildMultilineToolTip(List)}
     */
    @Deprecated
    public static String buildMultilineToolTip(final List<String> tooltipLines) {
        return MESHtmlUtils.buildMultilineToolTip(tooltipLines);
    }

    /**
     * Builds an HTML string for the given text, escaping the text.
     * 
     * @param text string value
     * @deprecated use {@link MESHtmlUtils#buildHTML(String, boolean)}
     * @return HTML string
     */
    @Deprecated
    public static String buildHTML(final String text) {
        return buildHTML(text, true);
    }

    /**
     * Builds an HTML string for the given text.
     * 
     * @param text string value
     * @param escapeText if true the text is escaped.
     * @deprecated use {@link MESHtmlUtils#buildHTML(String, boolean)}
     * @return HTML string
     */
    @Deprecated
    public static String buildHTML(final String text, final boolean escapeText) {
        return MESHtmlUtils.buildHTML(text, escapeText);
    }

    /**
     * Checks whether there are html tags in the attribute string.
     *
     * @param stringToCheck string value
     * @return true if the value starts with an html start tag and ends wit an html end tag.
     * @deprecated use {@link MESHtmlUtils#isHTML(String)}
     */
    @SuppressWarnings("squid:S4829")
    @Deprecated
    public static boolean isHTML(String stringToCheck) {
        return MESHtmlUtils.isHTML(stringToCheck);
    }

    /**
     * Builds a html line break separated list of String values
     * 
     * @param text string value
     * @return HTML string
     * @deprecated use {@link MESHtmlUtils#buildMultilineHTML(String)}
     */
    @Deprecated
    public static String buildMultilineHTML(String text) {
        return MESHtmlUtils.buildMultilineHTML(text);
    }

    /**
     * Builds a html line break separated list of String values
     * 
     * @param text string value
     * @param escapeText if true the text is escaped.
     * @return HTML string
     * @deprecated use {@link MESHtmlUtils#buildMultilineHTML(String, boolean)}
     */
    @Deprecated
    public static String buildMultilineHTML(final String text, final boolean escapeText) {
        return MESHtmlUtils.buildMultilineHTML(text, escapeText);
    }

    /**
     * Builds a html line break separated list of String values
     * 
     * @param texts string value
     * @return HTML string
     * @deprecated use {@link MESHtmlUtils#buildMultilineHTML(boolean, String...)}
     */
    @Deprecated
    public static String buildMultilineHTML(final String... texts) {
        return buildMultilineHTML(true, texts);
    }

    /**
     * Builds a html line break separated list of String values
     * 
     * @param escapeText if true the texts are escaped.
     * @param texts string value
     * @return HTML string
     * @deprecated use {@link MESHtmlUtils#buildMultilineHTML(boolean, String...)}
     */
    @Deprecated
    public static String buildMultilineHTML(final boolean escapeText, final String... texts) {
        return MESHtmlUtils.buildMultilineHTML(escapeText, texts);
    }

    /**
     * Checks whether a given string can be parsed as an integer.
     * 
     * @param stringValue string to check
     * @return {@code true} if {@code stringValue} is an integer, otherwise {@code false}
     */
    public static boolean isNumeric(String stringValue) {
        try {
            // Accepts only an optional sign and digits within the int range. "2147483648", " 1",
            // "1.0" and null all give false.
            int intValue = Integer.parseInt(stringValue);
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Converted '" + stringValue + "' to integer: " + intValue);
            }
            return true;
        }
        catch (NumberFormatException e) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Could not convert '" + stringValue + "' to integer.");
            }
            return false;
        }
    }

    /**
     * Retrieves the longest common prefix of the given strings as given by the specified collection.
     * 
     * @param strings - the strings to process
     * @return the longest common prefix or an empty string if there is none or if the collection is empty
     */
    public static String getLongestCommonPrefix(final Collection<String> strings) {
        if (strings.isEmpty()) {
            return "";
        }

        // Starts from the first element, which is also compared against itself first. Any empty or
        // null element reduces the result to "".
        String prefix = CollectionUtility.getFirstElement(strings);
        for (String string : strings) {
            prefix = getLongestCommonPrefix(prefix, string);
        }

        return prefix;
    }

    /**
     * Retrieves the longest common prefix of the given strings.
     * 
     * @param string1 - the first string to process
     * @param string2 - the second string to process
     * @return the longest common prefix or an empty string if there is none or if either string is empty
     */
    public static String getLongestCommonPrefix(final String string1, final String string2) {
        if (isEmpty(string1) || isEmpty(string2)) {
            return "";
        }

        int i = 0;
        while ((i < string1.length()) && (i < string2.length()) && (string1.charAt(i) == string2.charAt(i))) {
            i++;
        }

        // When one string is a prefix of the other, the shorter string is returned as it is
        // instead of a substring.
        if (i == string1.length()) {
            return string1;
        }
        else if (i == string2.length()) {
            return string2;
        }

        return string1.substring(0, i);
    }

    /**
     * Determines if given <code>possiblePrefix</code> is the prefix of the given <code>stringToCheck</code>.
     * 
     * @param possiblePrefix - the string to test for being the prefix
     * @param stringToCheck - the full string
     * @param caseSensitive - if <code>true</code> the test is done with case sensitivity
     * @return <code>true</code> if possiblePrefix is the prefix of stringToCheck, <code>false</code> otherwise
     */
    public static boolean isPrefix(final String possiblePrefix, final String stringToCheck, boolean caseSensitive) {
        if (!caseSensitive) {
            // left() returns a shorter string when stringToCheck is shorter than the prefix, so
            // the match fails. A null possiblePrefix throws NullPointerException.
            return possiblePrefix.equalsIgnoreCase(left(stringToCheck, possiblePrefix.length()));
        }
        else {
            return stringToCheck.startsWith(possiblePrefix);
        }
    }

    /**
     * Ellipsis holder to be lazy about usage of l10n.
     */
    private static class EllipsisHolder {
        /**
         * Class initialization is lazy, so the localized text is only looked up on first use of
         * the ellipsis.
         */
        private static final String ELLIPSIS = I18nMessageUtility.getLocalizedMessage("ui_Common", "Ellipsis_Label");
    }

    /**
     * Cut the given string to a maximum length by cutting it if necessary and appending
     * an ellipsis (aka three dots).
     *
     * @param value the string, which might be cut.
     * @param maxLength the maximum length
     * @return a string, which fulfills the length constraints.
     */
    public static String cutToMaxLengthIfNecessary(String value, int maxLength) {
        if (value == null) {
            return value;
        }
        else if (value.length() <= maxLength) {
            return value;
        }
        else {
            // maxLength includes the ellipsis, e.g. 10 keeps 7 characters plus a 3-character
            // ellipsis. A maxLength shorter than the ellipsis gives a negative index, and
            // substring throws StringIndexOutOfBoundsException.
            int index = maxLength - EllipsisHolder.ELLIPSIS.length();
            return value.substring(0, index) + EllipsisHolder.ELLIPSIS;
        }
    }

    /**
     * Puts first letter to upper case
     *
     * @param name String
     * @return capitalized string
     */
    public static String capitalize(String name) {
        if (isEmpty(name)) {
            return name;
        }
        else {
            // toUpperCase() without an argument uses the default locale, unlike toCamelCaseSimple,
            // which uses Locale.US.
            return name.substring(0, 1).toUpperCase() + name.substring(1);
        }
    }

    /**
     * Convert given object to string using {@link Objects#toString(Object, String)}, but
     * returning an empty string instead of null.
     * 
     * @param obj object
     * @return string
     */
    public static String toDefaultString(Object obj) {
        return Objects.toString(obj, "");
    }

    /**
     * Compare if s1 is equivalent to s2. Blank Strings will be treated as equal. Null+Blank will be treated
     * as equal.
     * 
     * @param s1 first string
     * @param s2 second string
     * @return true if s1 and s2 are (at least) equivalent.
     */
    public static boolean areEquivalent(String s1, String s2) {
        // null, "" and whitespace-only strings are all equivalent. Non-blank strings must match
        // exactly, so " a" and "a" differ.
        if (StringUtils.isBlank(s1) && StringUtils.isBlank(s2)) {
            return true;
        }
        return StringUtils.equals(s1, s2);
    }

    /**
     * Oposite of {@link #areEquivalent(String, String)}.
     * 
     * @param s1 first string
     * @param s2 second string
     * @return true if s1 and s2 are not equivalent.
     */
    public static boolean areNotEquivalent(String s1, String s2) {
        return !areEquivalent(s1, s2);
    }

    /**
     * Joins the elements of an <tt>Iterable</tt> together with some separator.
     * <p/>
     * <ul>
     * <li>{@code StringUtilsEx.join([null], ",", "")} = {@code "null"}</li>
     * <li>{@code StringUtilsEx.join([], ",", "")} = {@code ""}</li>
     * <li>{@code StringUtilsEx.join([a,b], ",", "")} = {@code "a,b"}</li>
     * <li>{@code StringUtilsEx.join([a,null], ",", "")} = {@code "a,"}</li>
     * <li>{@code StringUtilsEx.join([a,b], ", ", "'")} = {@code "'a', 'b'"}</li>
     * <li>{@code StringUtilsEx.join([a,b], null, "")} = {@code "ab"}</li>
     * <li>{@code StringUtilsEx.join([a,b,c], ",", null)} = {@code "a,b,c"}</li>
     * </ul>
     * <p/>
     * <ul>
     * <li>{@code null} iterable returns a {@code null} string</li>
     * <li>Joining with a {@code null} separator treats this like an empty String</li>
     * <li>Joining with a {@code null} item delimiter handles this like empty item delimiter</li>
     * <li>A single {@code null} item is translated into "null"; {@code null} items among several items are left empty.</li>
     * </ul>
     *
     * @param elements the iterable of strings to join
     * @param concatItems the string, which should combine the elements
     * @param enclosementForItems the delimiter, which encloses the elements
     * @return the joined String, {@code null} if null iterator input
     */
    @SuppressWarnings("ConstantConditions")
    public static String join(Iterable<?> elements, String concatItems, String enclosementForItems) {
        if (elements == null) {
            return null;
        }

        Iterator<?> it = elements.iterator();
        if (!it.hasNext()) {
            return "";
        }
        else {
            // The enclosure is normalized here, but the separator only in the multi-item branch,
            // where it is used.
            enclosementForItems = enclosementForItems == null ? "" : enclosementForItems;

            StringBuilder result = new StringBuilder(256);
            Object first = it.next();
            // A single null item is appended as "null". In the multi-item branch below, null items
            // are left empty between their enclosures.
            if (!it.hasNext()) {
                result.append(enclosementForItems);
                result.append(first);
                result.append(enclosementForItems);
            }
            else {
                result.append(enclosementForItems);
                if (first != null) {
                    result.append(first);
                }
                result.append(enclosementForItems);

                concatItems = concatItems == null ? "" : concatItems;

                while (it.hasNext()) {
                    result.append(concatItems);
                    Object obj = it.next();
                    result.append(enclosementForItems);
                    if (obj != null) {
                        result.append(obj);
                    }
                    result.append(enclosementForItems);
                }
            }

            return result.toString();
        }
    }

    // Returns the localized label for a missing value if inputString is null.
    public static String stringOrDashes(String inputString) {
        if (inputString == null) {
            // Only null is replaced. "" is returned as it is.
            return MissingExpectedValueHolder.MISSING_EXPECTED_VALUE;
        }
        else {
            return inputString;
        }
    }

    public static class MissingExpectedValueHolder {

        public static final String MISSING_EXPECTED_VALUE = I18nMessageUtility.getLocalizedMessage("ui_Common",
                                                                                                  "MissingExpectedValue_Label");

        private MissingExpectedValueHolder() {
            super();
        }
    }

    public static String getLocalizedEllipsis() {
        return StringUtilsEx.EllipsisHolder.ELLIPSIS;
    }

    public static String megaByteFormat(long numberOfBytes) {
        // Uses binary megabytes: 1572864 bytes gives "1.50 MB". String.format uses the default
        // locale, so the decimal separator may be a comma.
        double numberMbs = numberOfBytes / 1024.0 / 1024.0;
        return String.format("%.2f", numberMbs) + " MB";
    }

    /**
     * Returns a hex string corresponding to the hashCode of the given object.
     *
     * @param o object
     * @return the hexadecimal String of the hash code.
     */
    public static String toHexString(Object o) {
        // A null argument throws NullPointerException. Different objects may share a hash code, so
        // the result is not unique.
        return Integer.toHexString(o.hashCode());
    }

}
