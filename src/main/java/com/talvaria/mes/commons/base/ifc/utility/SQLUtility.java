package com.talvaria.mes.commons.base.ifc.utility;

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

/**
 * Utility class that provides helper methods to deal with replacement parameters when composing e.g. SQL statements.
 * 
 */
public class SQLUtility {

    private static final Log LOGGER = LogFactory.getLog(SQLUtility.class);
    
    /**
     * The maximum number of items in one <code>IN</code> list.
     */
    public static final int MAX_IN_ITEMS = 999;
    
    /**
     * A private constructor is needed, because this class is a utility class 
     */
    private SQLUtility() {
    }
    
    /**
     * Replaces all occurrences in the input String of the form "{name}" or "{name:param=value,...}" with the
     * corresponding value in the Map. The parameters are used to resolve placeholders within the replacement value.
     * @param inStr A String with placeholders
     * @param paramMap A Map mapping the placeholder name to a value
     * @return A String with substituted values
     */
    public static String resolvePlaceHolders(String inStr, Map<String, String> paramMap) {
        StringBuilder sb = new StringBuilder();
        
        // Group 1 is the name (no ':' or '}'). Group 2 is the optional text after ':' up to the
        // first '}', so a parameter value cannot contain '}'.
        Pattern parentPat = Pattern.compile("[{]([^:}]+)[:]?([^}]+)?[}]");
        // Pairs are key=value separated by commas, so a value cannot contain ','.
        Pattern childPat = Pattern.compile("([^=]+)[=]([^,]*)[,]?");
        Matcher parentMat = parentPat.matcher(inStr);
        int pos = 0;
        // Example: "a {T:x=1,y=2} b" with T mapped to "{x}+{y}" gives "a 1+2 b".
        while(parentMat.find(pos)) {
            sb.append(inStr, pos, parentMat.start());
            pos = parentMat.end();

            String params = parentMat.group(2);
            Map<String, String> childParamMap = new HashMap<String, String>();
            if(params!=null) {
                Matcher childMat = childPat.matcher(params);
                int childPos = 0;
                while(childMat.find(childPos)) {
                    childParamMap.put(childMat.group(1), childMat.group(2));
                    childPos = childMat.end();
                }
            }

            String type = parentMat.group(1);
            String replaceStr = paramMap.get(type);
            if (replaceStr==null) {
                // Now we have no replacement for this type of parameter
                sb.append(inStr, parentMat.start(), parentMat.end());
                LOGGER.warn("No replacement string for parameter '" + type + "' found");
            } else {
                // We need to scan for further placeholders
                replaceStr = resolvePlaceHolders(replaceStr, childParamMap);
                sb.append(replaceStr);
            }
        }
        // Copies the text after the last placeholder, or the whole input if nothing matched.
        sb.append(inStr, pos, inStr.length());
        return sb.toString();
    }
    
    /**
     * This method can be used to construct SQL "where" clause like "x IN (value1, value2)".
     * If more than <code>MAX_IN_ITEMS</code> keys are given, several <code>IN</code> clauses are connected
     * with the <code>OR</code> operator.
     * If no keys are given, the result is "(keyName IN (-1))".
     *
     * @param keyName the key name to used for the IN clause 
     * @param keys list of which containing the key information as string
     * @return the keys separated by commas; prefixed by <code>keyname</code> in each <code>IN</code> clause that is needed
     */
    public static String constructSQLWithInOperator(String keyName, List<String> keys) {
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        // Keeps the clause valid SQL when there are no keys.
        if (keys == null || keys.isEmpty()) {
            sb.append(keyName);
            sb.append(" IN (-1)");
        } else {
            for(int idx=0; idx < keys.size(); idx++) {
                // Keys are appended as given, so each must already be an SQL literal.
                if((idx % SQLUtility.MAX_IN_ITEMS) == 0) {
                    // Close the previous IN clause and start a new one
                    if(idx>0) {
                        // Swaps the trailing ", " for ") ". With 1000 keys the result is "(k IN
                        // (a1, ..., a999)  OR k IN (a1000) )".
                        sb.replace(sb.length()-2, sb.length(), ") ");
                        sb.append(" OR ");
                    }
                    sb.append(keyName);
                    sb.append(" IN (");
                }
                String key = keys.get(idx);
                sb.append(key);
                sb.append(", ");
            }
            sb.replace(sb.length()-2, sb.length(), ") ");
        }
        sb.append(")");
        return sb.toString();
    }
    
    /**
     * Constructs a list of entries which can be used in SQL statements after a <code>IN</code> operator in a
     * '<code>WHERE</code>' clause.
     * <br>
     * If no data is set for the list the result will look like: <code>(NULL)</code>
     * <br>
     * At most <code>MAX_IN_ITEMS</code> entries are allowed.
     *
     * @param entries - list of entries
     * @return sql string of the '<code>list</code>'
     */
    public static String constructSQLList(List<?> entries) {
        StringBuilder sb = new StringBuilder();

        sb.append("(");
        if (entries == null || entries.isEmpty()) {
            sb.append("NULL");
        } else {
            // Larger lists are rejected here; constructSQLWithInOperator splits them instead.
            if(entries.size() > SQLUtility.MAX_IN_ITEMS) {
                throw new MESRuntimeException("Too many entries for one SQL list");
            }
            
            boolean isFirst = true;
            for(Object entry : entries) {
                if(isFirst == true) {
                    isFirst = false;
                } else {
                    sb.append(", ");
                }
				sb.append(SQLUtility.constructSQLStringRepresentation(entry));
            }
        }
        sb.append(")");

        return sb.toString();
    }
    
    
    /**
     * Constructs a SQL string representation to be used within a SQL statement for the passed object.<br>
     * <br>The following cases are handled:<br>
     * <ul> 
     * <li>{@link Long}: Simply use the string conversion method.
     * <li>{@link Keyed}: The key of the object.
     * <li>{@link IMESChoiceElement}: The value of the choice element.
     * </ul>
     * Otherwise a String, enclosed with "'" (like '<i>This is a String</i>') will be produced.<br>
     *  
     * @param object the object to represent
     * @return constructed SQL String
     */
    public static String constructSQLStringRepresentation(Object object) {
        // Among numbers only Long is written unquoted; an Integer 5 becomes '5'. A string O'Brien
        // becomes 'O''Brien'.
        String rc = null;
        if (object == null) {
            rc = "NULL";
        } else if(object instanceof Long) {
            rc = object.toString();
        } else if (object instanceof Keyed) {
            rc = Long.toString(((Keyed)object).getKey());
        } else if (object instanceof IMESChoiceElement) {
            // A null choice value throws NullPointerException here.
            rc = ((IMESChoiceElement)object).getValue().toString();
        } else {
            // Single quotes are doubled so the value cannot end the SQL string literal
            rc = "'" + String.valueOf(object).replace("'", "''") + "'";
        }
        return rc;
    }

    /**
     * This method concatenates the different parts of a sqlStatement to a single String.
     * Parts enclosed with a tag like "&lt;MyAlternative&gt;" ... "&lt;/MyAlternative&gt;" are only added
     * if the tag name matches the given alternative. Alternatives must not be nested.
     * Parts starting with "--" are skipped.
     * 
     * @param sqlStatementParts a list of SQL string parts
     * @param alternative current alternative
     * @return the build sql statement, or null if there are no parts.
     */ 
    public static String buildSQLStatementFromParts(List<String> sqlStatementParts, String alternative) {
        String sql = null;
        List<String> theParts = extractPartsForCurrentAlternative(sqlStatementParts, alternative);
        if (theParts != null && !theParts.isEmpty()) {
            StringBuilder sqlStatementBuffer = new StringBuilder();
            for (String part : theParts) {
                // Parts are trimmed and joined with one space: ["select a", " -- x", "from t "]
                // gives "select a from t".
                part = part.trim();
                // Only a part that starts with "--" after trimming is dropped; "--" later in a
                // part stays.
                if (part.startsWith("--")) {
                    // we have a comment line, so we skip it.
                    continue;
                } else {
                    sqlStatementBuffer.append(" ");
                    sqlStatementBuffer.append(part);
                }
            }
            sql = sqlStatementBuffer.toString().trim();
        } 
        // null when there are no parts; an empty string when every part is a comment.
        return sql;
    }    
    
    /**
     * Returns all parts of a SQL statement which should appear in the final statement based on the name of the
     * non-default alternative to be used. Tags are never returned, only the data (if there is any).
     *
     * @param sqlStatementParts The full list of parts to pick from.
     * @param alternative The alternative to use. If this is null, the parts are returned unchanged.
     * @return The parts without alternatives.
     */
    private static List<String> extractPartsForCurrentAlternative(List<String> sqlStatementParts, String alternative) {
        if (alternative == null || sqlStatementParts == null || sqlStatementParts.isEmpty()) {
            // Quick return - the parts are used as they are.
            return sqlStatementParts;
        }

        List<String> extractedParts = new ArrayList<String>();
        // Tag parts are dropped; untagged parts and parts inside the matching alternative are kept
        // in their order.
        PartsParser parser = new PartsParser(sqlStatementParts, alternative);
        String nextPart;
        do {
            nextPart = parser.next();
            if (nextPart != null) {
                extractedParts.add(nextPart);
            }
        } while(nextPart != null);
        
        return extractedParts;
    }
    
    /**
     * A helper class which does the real work when extracting the parts of a SQL statement to be 
     * put together using {@link SQLUtility#extractPartsForCurrentAlternative(List, String)}. The
     * parser iterates over all parts and returns only the ones which should appear, i.e. the
     * untagged parts and those with the given alternative.
     */
    private static class PartsParser {
        /** The name of the alternative to be extracted. */
        private final String alternativeToExtract;
        /** Iterator over all parts. */
        private final Iterator<String> currentPartIter;
        /** The current part. */
        private String currentPart;
        /** Defines whether the current part should be extracted. */
        private boolean extract;
        /** The current active alternative. */
        private String currentAlternative;
        
        /**
         * Creates a new parser. You can then call {@link #next()} as long as it returns an entry.
         * @param parts The list of the parts to choose from. 
         * @param alternative Name of the alternative to include. Must not be null!
         */
        public PartsParser(List<String> parts, String alternative) {
            currentPartIter = parts.iterator();
            alternativeToExtract = alternative;
            // Parts before the first tag are kept.
            extract = true;
        }
        
        /**
         * Returns a fitting part, or null if there are no more.
         * @return A fitting part or null if there are no more parts at all.
         */
        public String next() {
            currentPart = null;
            while (currentPartIter.hasNext()) {
                currentPart = currentPartIter.next();
                String trimmedPart = currentPart.trim();
                // A tag is a part with no spaces wrapped in '<' and '>', such as
                // "<MyAlternative>"; a condition like "a < b" has spaces and stays data.
                if (trimmedPart.startsWith("<") && trimmedPart.endsWith(">") && !trimmedPart.contains(" ")) {
                    // Seems like we have a tag so we need to check in details.
                    if (trimmedPart.charAt(1) == '/') {
                        String endingAlternative = trimmedPart.substring(2, trimmedPart.length() - 1);
                        // A closing tag with no open alternative also fails here, since null never
                        // equals its name.
                        if (!StringUtils.equals(endingAlternative, currentAlternative)) {
                            // Just allows for a single nesting in the sense of data inclusive detail
                            // alternatives in a more or less top-level alternative. If you need more,
                            // parsing should become recursive.
                            throw new MESRuntimeException("Alternative not closed properly: '" + currentAlternative + "'");
                        }
                        currentAlternative = null; // Close the tag.
                        extract = true; // Continue with untagged parts.
                    } else {
                        if (currentAlternative != null) {
                            // Just allows for a single nesting in the sense of data inclusive detail
                            // alternatives in a more or less top-level alternative. If you need more,
                            // parsing should become recursive.
                            throw new MESRuntimeException("Found a nested alternative in '" + currentAlternative + "'");
                        }
                        // Is an opening tag.
                        currentAlternative = trimmedPart.substring(1, trimmedPart.length() - 1);
                        // Check if this is the one we want to have.
                        extract = alternativeToExtract.equals(currentAlternative);
                    }
                    // Tags are never returned; clearing here makes a trailing tag end the
                    // iteration with null.
                    currentPart = null;
                } else {
                    if (extract) {
                        // We found one and should return this one.
                        break;
                    }
                }
            }
            if (currentPart == null && currentAlternative != null) {
                throw new MESRuntimeException("Alternative not closed at end of data: '" + currentAlternative + "'");
            }
            return currentPart;
        }
    }
}
