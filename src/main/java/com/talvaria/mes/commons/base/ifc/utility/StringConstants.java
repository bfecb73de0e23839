package com.talvaria.mes.commons.base.ifc.utility;

/**
 * String constants used in this application space.
 */
public final class StringConstants {

    /** OS-specific new-line Character String */
    public static final String LINE_BREAK = System.getProperty("line.separator");
    /**
     * Only the LINE-FEED Character of a new-line.
     * <p>
     * <b>ATTENTION:</b><br>
     * <i>This value is resistant against any OS-specific settings. For the OS-specific new-line Character String
     * use {@link #LINE_BREAK} instead.</i>
     * </p>
     * @see #LINE_BREAK
     */
    public static final String NEW_LINE = "\n";
    /**
     * Only the CARRIAGE-RETURN Character of a new-line.
     * <p>
     * <b>ATTENTION:</b><br>
     * <i>This value is resistant against any OS-specific settings. For the OS-specific new-line Character String
     * use {@link #LINE_BREAK} instead.</i>
     * </p>
     * @see #LINE_BREAK
     */
    public static final String CARRIAGE_RETURN = "\r";
    /**
     * CARRIAGE-RETURN + LINE-FEED Character combination.
     * <p>
     * <b>ATTENTION:</b><br>
     * <i>This value is resistant against any OS-specific settings. For the OS-specific new-line Character String
     * use {@link #LINE_BREAK} instead.</i>
     * </p>
     * @see #LINE_BREAK
     */
    public static final String CR_LF = CARRIAGE_RETURN + NEW_LINE;

    /**
     * TAB Character (<code>ASCII Characterset number 9</code>).
     * @see #TAB_CHAR
     */
    public static final String TAB = "\t";


    /**
     * <code>ASCII Characterset number 8</code>.
     */
    public static final char BACK_SPACE_CHAR = 8;

    /**
     * <code>ASCII Characterset number 9</code>.
     * @see #TAB
     */
    public static final char TAB_CHAR = 9;

    /**
     * <code>ASCII Characterset number 10</code>.
     * @see #NEW_LINE
     */
    public static final char NEW_LINE_CHAR = 10;

    /**
     * <code>ASCII Characterset number 12</code>.
     */
    public static final char FORM_FEED_CHAR = 12;

    /**
     * <code>ASCII Characterset number 13</code>.
     * @see #CARRIAGE_RETURN
     */
    public static final char CARRIAGE_RETURN_CHAR = 13;

    /**
     * Single quote character.
     */
    public static final String SINGLE_QUOTE = "'";

    /**
     * Two single quotes, e.g. to escape a single quote.
     */
    public static final String DOUBLE_QUOTE = SINGLE_QUOTE + SINGLE_QUOTE;

    /**
     * Slash character.
     */
    public static final String SLASH_CHAR = "/";

    /**
     * The empty string.
     */
    public static final String STRING_EMPTY = "";


    /**
     * No instances; all members are constants. LINE_BREAK is read from the line.separator property
     * once, when the class loads. The *_CHAR members are of type char, so appending them to a
     * String inserts the character itself, not its number. DOUBLE_QUOTE is two single quotes, not
     * the double-quote character.
     */
    private StringConstants() {
        // no instances, pure utility class!
    }

}
