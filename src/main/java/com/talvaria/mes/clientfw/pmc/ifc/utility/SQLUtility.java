package com.talvaria.mes.clientfw.pmc.ifc.utility;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SQLUtility {
    private static final Log LOGGER = LogFactory.getLog(SQLUtility.class);
    /**
     * Upper bound on items per IN list: constructSQLWithInOperator splits longer lists, and
     * constructSQLList rejects them.
     */
    public final static int MAX_IN_ITEMS = 999;

    private SQLUtility() {
    }

    /**
     * resolves a selection statement with placeholders.
     * 
     * @param inStr
     *            the selection statement to resolve
     * @param paramMap
     *            a map of parameters to use for the resolving
     * @return the resolved statement
     */
    public static String resolvePlaceHolders(final String inStr, final Map<String, String> paramMap) {
        final StringBuilder sb = new StringBuilder();

        // Matches {name} or {name:params}. The name cannot contain ':' or '}', and params run up
        // to the next '}'.
        final Pattern parentPat = Pattern.compile("[{]([^:}]+)[:]?([^}]+)?[}]"); //$NON-NLS-1$ //$NON-NLS-2$

        // Splits params into key=value pairs separated by commas; a value may be empty but cannot
        // contain a comma.
        final Pattern childPat = Pattern.compile("([^=]+)[=]([^,]*)[,]?"); //$NON-NLS-1$

        final Matcher parentMat = parentPat.matcher(inStr);
        int pos = 0;
        while (parentMat.find(pos)) {
            sb.append(inStr, pos, parentMat.start());
            pos = parentMat.end();
            final String params = parentMat.group(2);
            final Map<String, String> childParamMap = new HashMap<String, String>();
            if (params != null) {
                final Matcher childMat = childPat.matcher(params);
                int childPos = 0;
                while (childMat.find(childPos)) {
                    childParamMap.put(childMat.group(1), childMat.group(2));
                    childPos = childMat.end();
                }
            }
            final String type = parentMat.group(1);
            // Example: "A {x:y=1} B" with x mapped to "C {y}" gives "A C 1 B". The replacement is
            // resolved only with the placeholder's own key=value pairs, not with paramMap.
            String replaceStr = paramMap.get(type);
            if (replaceStr == null) {
                // An unknown name is copied through unchanged, so the output can still contain
                // braces.
                sb.append(inStr, parentMat.start(), parentMat.end());
                LOGGER.warn("No replacement string for parameter '" + type + "' found"); //$NON-NLS-1$ //$NON-NLS-2$
            } else {
                replaceStr = resolvePlaceHolders(replaceStr, childParamMap);
                sb.append(replaceStr);
            }
        }
        // Appends the text after the last placeholder.
        sb.append(inStr, pos, inStr.length());

        return sb.toString();
    }

    /**
     * Constructs a SQL List for an IN Statements out of the passed key .<br>
     * <br>
     * The keys are split into several IN statements of at most 999 items each, joined by OR.
     * 
     * @param keyName
     *            The SQL Key value like NUM_KEY
     * @param keys
     *            list of all key Values. A List of Strings
     * @return the generated SQL List like (NUM_KEY IN (1,2,3) OR NUM_KEY IN (4,5,6)...)
     */
    public static String constructSQLWithInOperator(final String keyName, List<String> keys) {

        final StringBuilder sb = new StringBuilder();
        sb.append("(");
        // A null or empty list yields "(KEY IN (-1))", so the clause remains complete. Keys are
        // appended verbatim, without quoting.
        if (keys == null || keys.isEmpty()) {
            sb.append(keyName);
            sb.append(" IN (-1)");

        } else {
            for (int idx = 0; idx < keys.size(); idx++) {
                // A new IN list starts at index 0, 999, 1998 and so on. With 1000 keys this gives
                // "(K IN (k0, ..., k998)  OR K IN (k999) )".
                if (idx % MAX_IN_ITEMS == 0) {
                    //only more than 999 items
                    if (idx > 0) {
                        // Replaces the trailing ", " of the previous list with its closing
                        // bracket.
                        sb.replace(sb.length() - 2, sb.length(), ") ");
                        sb.append(" OR ");
                    }

                    sb.append(keyName);
                    sb.append(" IN (");
                }
                final String key = keys.get(idx);

                sb.append(key);
                sb.append(", ");
            }
            sb.replace(sb.length() - 2, sb.length(), ") ");
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * This method is used to construct a set of literals to be used in a SQL "set-statement".
     * 
     * @param entries
     *            the list of entries
     * @return the literals in brackets, or (NULL) if there are no entries
     */
    public static String constructSQLList(final List<?> entries) {
        final StringBuilder sb = new StringBuilder();
        sb.append("(");
        // A null or empty list gives "(NULL)". More than MAX_IN_ITEMS entries throws instead of
        // being split.
        if (entries == null || entries.isEmpty()) {
            sb.append("NULL");
        } else {
            if (entries.size() > MAX_IN_ITEMS) {
                throw new MESRuntimeException("Too many entries for one SQL list");
            }
            boolean isFirst = true;
            for (final Object entry : entries) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    sb.append(", ");
                }
                sb.append(constructSQLStringRepresentation(entry));
            }
        }
        sb.append(")");
        return sb.toString();
    }

    public static String constructSQLStringRepresentation(final Object object) {
        String stringRepr;
        // Longs and the keys of Keyed objects are written bare, and choice elements as their
        // value's toString(). Everything else, including other number types, becomes a quoted
        // string: it's becomes 'it''s'.
        if (object == null) {
            stringRepr = "NULL";
        } else if (object instanceof Long) {
            stringRepr = object.toString();
        } else if (object instanceof Keyed) {
            stringRepr = Long.toString(((Keyed) object).getKey());
        } else if (object instanceof IMESChoiceElement) {
            stringRepr = ((IMESChoiceElement) object).getValue().toString();
        } else {
            // quotes inside the literal are doubled
            stringRepr = "'" + String.valueOf(object).replace("'", "''") + "'";
        }
        return stringRepr;
    }

    /**
     * Builds the sql statement from its parts. The sql statement may contain alternatives
     *
     * @param sqlStatementParts
     *            the query parts
     * @param alternative
     *            the alternative to keep, or <code>null</code> to keep all parts
     * @return the statement, or <code>null</code> if there are no parts
     */
    public static String buildSQLStatementFromParts(final List<String> sqlStatementParts, final String alternative) {
        String sql = null;
        // Parts are trimmed and joined by single spaces, and parts starting with "--" are dropped
        // whole. ["SELECT *", "-- note", "FROM T"] gives "SELECT * FROM T". If every part is a
        // comment, the result is "" rather than null.
        final List<String> theParts = extractPartsForCurrentAlternative(sqlStatementParts, alternative);
        if (theParts != null && !theParts.isEmpty()) {
            final StringBuilder sqlStatementBuffer = new StringBuilder();
            for (String part : theParts) {
                part = part.trim();
                // strip comments
                if (part.startsWith("--")) {
                    continue;
                }
                sqlStatementBuffer.append(" ");
                sqlStatementBuffer.append(part);
            }
            sql = sqlStatementBuffer.toString().trim();
        }
        return sql;
    }

    /*
     * extract the alternatives in the parts. leaves all well known items in the originally order and removes unwanted
     * alternatives.
     */
    private static List<String> extractPartsForCurrentAlternative(final List<String> sqlStatementParts,
            final String alternative) {
        // With no alternative, tag parts such as "<A>" are returned unchanged along with
        // everything else.
        if (alternative == null || sqlStatementParts == null || sqlStatementParts.isEmpty()) {
            // we build the full set, so everything can be taken as is
            return sqlStatementParts;
        } else {
            final List<String> extractedParts = new ArrayList<String>();
            // Tags are dropped. Parts between "<A>" and "</A>" are kept only when A equals
            // alternative; parts outside any tag are always kept.
            final PartsParser parser = new PartsParser(sqlStatementParts, alternative);
            String nextPart;
            do {
                nextPart = parser.next();
                if (nextPart != null) {
                    extractedParts.add(nextPart);
                }
            } while (nextPart != null);
            return extractedParts;
        }
    }

    // some state to ease parsing
    private static class PartsParser {
        private final Iterator<String> currentPartIter;
        private final String alternativeToExtract;
        private String currentPart;
        private boolean extract;
        private String currentAlternative;

        public PartsParser(final List<String> parts, final String alternative) {
            currentPartIter = parts.iterator();
            alternativeToExtract = alternative;
            extract = true;
        }

        public String next() {
            // Reset so that an exhausted iterator returns null and reaches the
            // unclosed-alternative check below.
            currentPart = null;
            while (currentPartIter.hasNext()) {
                currentPart = currentPartIter.next();
                final String trimmedPart = currentPart.trim();
                // A tag is a whole part in angle brackets with no spaces, so SQL text containing
                // spaces is never taken as a tag.
                if (trimmedPart.startsWith("<") && trimmedPart.endsWith(">")
                        && !trimmedPart.contains(" ")) {
                    if (trimmedPart.charAt(1) == '/') {
                        // it's an end. strip off the closing angle bracket and then the starting slash so we end up
                        // with a string "AlternativeName", which we do compare to the current alternative
                        final String endingAlternative = trimmedPart.substring(2, trimmedPart.length() - (1));
                        // A closing tag must name the open alternative; a closing tag with none
                        // open also throws.
                        if (StringUtils.equals(endingAlternative, currentAlternative)) {
                            currentAlternative = null;
                            extract = true;
                        } else {
                            throw new MESRuntimeException(
                                    "Alternative not closed properly: '" + currentAlternative + "'");
                        }
                    } else {
                        // it's a start
                        if (currentAlternative != null) {
                            // Alternatives cannot be nested.
                            throw new MESRuntimeException(
                                    "Found a nested alternative in '" + currentAlternative + "'");
                        } else {
                            currentAlternative = trimmedPart.substring(1, trimmedPart.length() - (1));
                            // Inside a non-matching alternative, extract is false, so its parts
                            // are skipped until the closing tag.
                            extract = alternativeToExtract.equals(currentAlternative);
                        }
                    }
                    currentPart = null; // don't include tags
                } else {
                    if (extract) {
                        break; // normal part, send it out
                    }
                }// else skip unneeded part
            }
            // are we missing an end?
            if (currentPart == null && currentAlternative != null) {
                throw new MESRuntimeException("Alternative not closed at end of data: '" + currentAlternative + "'");
            }
            return currentPart;
        }
    }
}
