/*
 * Reads and writes the single encoded string of a parameter that names a status-graph purpose and
 * its allowed trigger identifiers. The text has the form purpose:trigger;trigger;, where a
 * backslash escapes a backslash, colon or semicolon inside a value. encodeEqAllowedTriggers builds
 * that text. decodeEqAllowedTriggers splits it only at unescaped separators and looks the purpose
 * up in the S88StatusGraphPurpose choice list. getTriggers and getPurpose decode the stored column
 * afresh on each call.
 */
package com.talvaria.mes.parameter.allowedgraphtriggers;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MESParamEqAllowedTrig0100 extends MESGeneratedParamEqAllowedTrig0100 implements
        IMESProcessParameterData {

    private enum SpecialChar {
        ESCAPE("\\"), COLON(":"), SEMICOLON(";");

        private final static String ESCAPE_REGEX_ESCAPED = ESCAPE.getEscapedChar();

        private final String c;

        private static String escapeSpecialChars(String s) {
            String retStr = s;
            for (SpecialChar curr : SpecialChar.values()) {
                // Backslash comes first in values(), so it is doubled before the colon and
                // semicolon escapes add their own backslashes; for example, a:b\c becomes a\:b\\c.
                retStr = retStr.replace(curr.getChar(), curr.getEscapedChar());
            }

            return retStr;
        }

        private static String unescapeSpecialChars(String s) {
            String retStr = s;

            for (SpecialChar curr : SpecialChar.values()) {
                retStr = retStr.replace(curr.getEscapedChar(), curr.getChar());
            }

            return retStr;
        }

        SpecialChar(String c) {
            this.c = c;
        }

        private String getChar() {
            return c;
        }

        private String getEscapedChar() {
            return ESCAPE.getChar() + c;
        }

        /**
         * Matches c only when it is not escaped, i.e. preceded by an even number of backslashes.
         * Use this only with COLON and SEMICOLON.
         */
        private String getUnescapedRegex() {
            // The lookbehind allows at most 100 pairs of backslashes, so a separator preceded by
            // more than 200 backslashes is not recognized as unescaped.
            return "(?<=(?<!" + ESCAPE_REGEX_ESCAPED + ")(?:" + ESCAPE_REGEX_ESCAPED + ESCAPE_REGEX_ESCAPED + "){0,100})" + c;
        }
    }

    public static EqAllowedTrigDecoded decodeEqAllowedTriggers(String encoded) {

        EqAllowedTrigDecoded result = new EqAllowedTrigDecoded();

        // A null input gives an object with no purpose and an empty trigger list.
        if (null != encoded) {
            // With the default limit, split drops trailing empty strings, so P: yields just [P]
            // and P:a;b; yields [P, a;b;].
            String[] res = encoded.split(SpecialChar.COLON.getUnescapedRegex());
            if (res.length > 0) {
                String p = "";
                String sp = res[0];
                if (!StringUtils.isEmpty(sp)) {
                    p = SpecialChar.unescapeSpecialChars(sp);
                }
                result.setPurpose(MESChoiceListHelper.getChoiceElement(
                        "S88StatusGraphPurpose", p));
            }

            // Triggers are read only when exactly one unescaped colon splits the text; with more
            // colons, only the purpose is set.
            if (res.length == 2) {
                List<String> triggersIds = Arrays.asList(res[1].split(SpecialChar.SEMICOLON.getUnescapedRegex()));
                for (String curr : triggersIds) {
                    result.addAllowedTrigger(SpecialChar.unescapeSpecialChars(curr));
                }
            }
        }

        return result;
    }

    public static String encodeEqAllowedTriggers(String purpose, List<String> allowedTriggers) {

        // An empty or null purpose yields null whatever the triggers are, and a null trigger list
        // throws NullPointerException in the loop below.
        if (StringUtils.isEmpty(purpose)) {
            return null;
        }

        String p = "";
        if (!StringUtils.isEmpty(purpose)) {
            p = SpecialChar.escapeSpecialChars(purpose);
        }

        StringBuilder result = new StringBuilder(p);
        result.append(SpecialChar.COLON.getChar());
        // Each trigger is followed by a semicolon, so the text always ends with one; for example,
        // P with [a:b, c] gives P:a\:b;c;.
        for (String curr : allowedTriggers) {
            result.append(SpecialChar.escapeSpecialChars(curr));
            result.append(SpecialChar.SEMICOLON.getChar());
        }

        return result.toString();
    }

    public static class EqAllowedTrigDecoded {

        /**
         * The getter returns this list directly, so callers see and change this same list.
         */
        private List<String> allowedTriggerIdentifiers = new ArrayList<String>();
        private IMESChoiceElement purpose = null;

        void addAllowedTrigger(String triggerIdentifier) {
            allowedTriggerIdentifiers.add(triggerIdentifier);
        }

        public List<String> getAllowedTriggerIdentifiers() {
            return allowedTriggerIdentifiers;
        }

        public IMESChoiceElement getPurpose() {
            return purpose;
        }

        void setPurpose(IMESChoiceElement purpose) {
            this.purpose = purpose;
        }

    }

    /**
     * Decodes on every call, so the list returned is new each time and is not linked to the stored
     * column.
     */
    public List<String> getTriggers() {
        return decodeEqAllowedTriggers(getAllowedGraphTriggers()).getAllowedTriggerIdentifiers();
    }

    public IMESChoiceElement getPurpose() {
        return decodeEqAllowedTriggers(getAllowedGraphTriggers()).getPurpose();
    }

    /********************************************
     * Standard Constructors
     ********************************************/

    /**
     * Constructor
     */
    public MESParamEqAllowedTrig0100(long oid) {
        super(oid);
    }

    /**
     * Copy Constructor
     */
    public MESParamEqAllowedTrig0100(MESParamEqAllowedTrig0100 original) {
        super(original);
    }

    /**
     * Construct from AtRow
     */
    public MESParamEqAllowedTrig0100(ATRow atrow) {
        super(atrow);
    }

    /**
     * Default Constructor
     */
    public MESParamEqAllowedTrig0100() {
        super();
    }

    public String getDataAsString() {
        return getAllowedGraphTriggers();
    }

}
