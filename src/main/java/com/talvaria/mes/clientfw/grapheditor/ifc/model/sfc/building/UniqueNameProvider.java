package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * A utility class to create names that are unique in a collection of existing names
 * by adding a separator and a number suffix to a prefix.
 */
public class UniqueNameProvider {

    /**
     * Joins the prefix and the number. removeSuffix and NUMBER_SUFFIX_PATTERN rely on the same
     * separator.
     */
    private static final String SEPARATOR = "-";

    /**
     * Matches a whole name ending in the separator and digits. The greedy group keeps everything
     * before the last such suffix, so "a-b-12" gives "a-b".
     */
    private static final Pattern NUMBER_SUFFIX_PATTERN = Pattern.compile("(.*)" + SEPARATOR + "\\d+$");
    /**
     * The suffix may grow to five digits, so the length check reserves five characters for it.
     */
    private static final int NUMBER_SUFFIX_LENGTH = 5;
    /**
     * 10^5 - 1 = 99999 is the largest suffix number.
     */
    private static final int MAX_SUFFIX_NUMBER = (int) (Math.pow(10, NUMBER_SUFFIX_LENGTH) - 1);

    /**
     * Creates a name that is not contained in existingNames by adding a separator and a
     * number suffix of at least two digits to the given prefix. The prefix is truncated so
     * that the name fits into maxLength.
     *
     * @param prefix short name to use on the left hand side
     * @param maxLength maximum length of the created name
     * @param existingNames names to consider
     * @return a unique name with a number suffix
     * @throws IllegalArgumentException if maxLength is too small or there are too many
     *             existing names with the prefix
     */
    public static String createUniqueName(String prefix, int maxLength, Collection<String> existingNames) {
        // One trailing separator is dropped, so "step-" and "step" both give "step-01".
        String prefixWithoutSeparator = StringUtils.removeEnd(prefix, SEPARATOR);
        // Example: maxLength 12 gives 12 - 5 - 1 = 6 prefix characters, so any maxLength below 7
        // throws.
        int maxPrefixLength = maxLength - NUMBER_SUFFIX_LENGTH - SEPARATOR.length();
        if (maxPrefixLength < 1) {
            throw new IllegalArgumentException("Maximum length to small for a number suffix with at most " + NUMBER_SUFFIX_LENGTH + " digits.");
        }
        // Example: "transition" with maxLength 10 is cut to "tran", giving names like "tran-01".
        // The variable holds no separator despite its name.
        String prefixWithSeparator = StringUtils.truncate(prefixWithoutSeparator, maxPrefixLength);
        Set<String> existingNamesLexicographicallyAfterPrefix = new HashSet<>();
        // Any name beginning with the truncated prefix is counted, such as "steps" for prefix
        // "step". This only raises the starting number.
        for (String name : existingNames) {
            // only names starting with the prefix can collide with a created name
            if (name != null && name.startsWith(prefixWithSeparator)) {
                existingNamesLexicographicallyAfterPrefix.add(name);
            }
        }
        // The first candidate is one more than the number of matching names. With {"step-01",
        // "step-03"} it tries "step-03", which is taken, and then returns "step-04".
        for (int suffixNumber = existingNamesLexicographicallyAfterPrefix.size() + 1; true; suffixNumber++) {
            // Stops with IllegalArgumentException once 99999 is passed, since longer suffixes
            // would no longer fit maxLength.
            if (suffixNumber > MAX_SUFFIX_NUMBER) {
                throw new IllegalArgumentException("Too many existing names with prefix " + prefixWithSeparator);
            }
            // %02d pads to at least two digits: 3 gives "03", 123 gives "123".
            String name = String.format("%s%s%02d", prefixWithSeparator, SEPARATOR, Integer.valueOf(suffixNumber));
            if (!existingNamesLexicographicallyAfterPrefix.contains(name)) {
                return name;
            }
        }
    }

    /**
     * Creates a name that is not contained in existingNames, starting with a two-digit suffix
     * and using one more digit whenever all numbers of the current suffix length are taken.
     */
    public static String createUniqueNameNew(String prefix, int maxLength, Collection<String> existingNames) {
        // Tries the two-digit suffixes 01 to 99 first. When all of them are taken it tries 100 to
        // 999 with three digits, and so on.
        String prefixWithoutSeparator = StringUtils.removeEnd(prefix, SEPARATOR);
        // 5 - 3 = 2 digits to start with.
        int numberSuffixLength = NUMBER_SUFFIX_LENGTH - 3;
        int firstIndex = 1;
        String newName = createUniqueNameNew(prefixWithoutSeparator, maxLength, numberSuffixLength, firstIndex, existingNames);
        // null means every number of the current length is taken. The only other way out of the
        // loop is the exception thrown once the suffix leaves no room for the prefix.
        while (newName == null) {
            // Starting at 10^n skips the numbers already tried with fewer digits: after 01 to 99,
            // three-digit numbering starts at 100.
            firstIndex = (int) Math.pow(10, numberSuffixLength);
            numberSuffixLength++;
            newName = createUniqueNameNew(prefixWithoutSeparator, maxLength, numberSuffixLength, firstIndex, existingNames);
        }
        return newName;
    }

    /**
     * Returns the first unused name with a suffix of the given length, starting at firstIndex,
     * or null if all numbers of that length are taken.
     */
    private static String createUniqueNameNew(String prefix, int maxLength, int numberSuffixLength, int firstIndex, Collection<String> existingNames) {
        // The prefix shrinks as the suffix grows. Example: maxLength 8 allows 5 prefix characters
        // with two digits and 4 with three.
        int maxPrefixLength = maxLength - numberSuffixLength - SEPARATOR.length();
        if (maxPrefixLength < 1) {
            throw new IllegalArgumentException("Too many existing names with prefix " + prefix
                    + " / current suffix length " + numberSuffixLength);
        }
        String prefixWithSeparator = StringUtils.truncate(prefix, maxPrefixLength);
        // For two digits this is "%s%s%%0" + 2 + "d". After formatting with "step" it becomes
        // "step-%02d".
        String suffixFormat = "%s%s%%0" + numberSuffixLength + "d";
        String formatString = String.format(suffixFormat, prefixWithSeparator, SEPARATOR);
        Set<String> existingNamesLexicographicallyAfterPrefix = new HashSet<>();
        for (String name : existingNames) {
            // only names starting with the prefix can collide with a created name
            if (StringUtils.startsWith(name, prefixWithSeparator)) {
                existingNamesLexicographicallyAfterPrefix.add(name);
            }
        }
        // Example: 10^2 - 1 = 99 for a two-digit suffix.
        int maxSuffixNumber = (int) (Math.pow(10, numberSuffixLength) - 1);
        for (int suffixNumber = firstIndex; suffixNumber <= maxSuffixNumber; suffixNumber++) {
            String name = String.format(formatString, Integer.valueOf(suffixNumber));
            if (!existingNamesLexicographicallyAfterPrefix.contains(name)) {
                return name;
            }
        }
        // Tells the caller to try again with one more digit.
        return null;
    }

    /**
     * Removes the suffix created for a unique step name by
     * {@link #createUniqueName(String,int,Collection)}.
     *
     * @param uniqueName the name with a suffix
     * @return the unique name without the suffix, if possible, or the full name otherwise
     */
    public static String removeSuffix(String uniqueName) {
        // matches() needs the whole name to fit the pattern. "step-03" gives "step", while "step"
        // and "step-x" are returned unchanged.
        Matcher matcher = NUMBER_SUFFIX_PATTERN.matcher(uniqueName);
        if (matcher.matches()) {
            return matcher.group(1);
        } else {
            return uniqueName;
        }
    }

    /**
     * Only static methods, so no instances are created.
     */
    private UniqueNameProvider() {
        // prevent instantiation
    }
}
