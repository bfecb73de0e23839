/*
 * Undoes escapes with one replace per constant, and getUnescapedRegex builds a lookbehind pattern
 * that finds only unescaped separators.
 */
package com.talvaria.mes.services.s88.impl.recipeimport.checks;

/**
 * Special characters of the encoded list values that the allowed-transition and graph-trigger
 * parameters store ("purpose:trigger;trigger;", "type:transition;transition;"). A special character
 * inside a name is escaped with a backslash. ESCAPE stays first in declaration order, because
 * values() drives the unescape loop.
 */
enum SpecialChar {
    ESCAPE("\\"), COLON(":"), SEMICOLON(";");

    /** As a Java string two backslashes, which as a regex matches one literal backslash. */
    private static final String ESCAPE_REGEX_ESCAPED = ESCAPE.getEscapedChar();

    private final String c;

    SpecialChar(String c) {
        this.c = c;
    }

    static String unescapeSpecialChars(String s) {
        String retStr = s;
        for (SpecialChar curr : values()) {
            retStr = retStr.replace(curr.getEscapedChar(), curr.getChar());
        }
        return retStr;
    }

    private String getChar() {
        return c;
    }

    private String getEscapedChar() {
        // The escaped form is a backslash followed by the character, e.g. \; for SEMICOLON and \\
        // for ESCAPE.
        return ESCAPE.getChar() + c;
    }

    /**
     * Matches the character only where it is not escaped, i.e. preceded by an even number of
     * backslashes. Use this only with COLON and SEMICOLON.
     */
    String getUnescapedRegex() {
        // The lookbehind allows 0 to 100 backslash pairs that are not preceded by another
        // backslash. In a\\;b the semicolon follows one pair, so it matches; in a\;b it is escaped
        // and does not. The finite bound is needed because Java lookbehind must have a bounded
        // maximum length.
        return "(?<=(?<!" + ESCAPE_REGEX_ESCAPED + ")(?:" + ESCAPE_REGEX_ESCAPED + ESCAPE_REGEX_ESCAPED + "){0,100})" + c;
    }
}
