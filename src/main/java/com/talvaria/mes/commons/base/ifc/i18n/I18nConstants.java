package com.talvaria.mes.commons.base.ifc.i18n;

import com.datasweep.compatibility.pnuts.Environment;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * All values below are read once, when the class loads, from the locale current at that moment.
 */
public final class I18nConstants {

    /**
     * The suffix used to retrieve a message ID or others, depending on the context.
     */
    public static final String SUFFIX_MENULABEL = "_Menu";

    /**
     * The suffix used to retrieve a message ID or others, depending on the context.
     */
    public static final String SUFFIX_TOOLBARLABEL = "_Toolbar";

    /**
     * The suffix used to retrieve a message ID or others, depending on the context.
     */
    public static final String SUFFIX_TOOLBARITEMLABEL = "_ToolbarItem";

    /**
     * The suffix used to retrieve a message ID or others, depending on the context.
     */
    public static final String SUFFIX_MNEMONIC = "_Mnemonic";

    /**
     * The suffix used to retrieve a message ID or others, depending on the context.
     */
    public static final String SUFFIX_SHORTCUT = "_Accelerator";

    /**
     * The suffix used to retrieve a message ID or others, depending on the context.
     */
    public static final String SUFFIX_TOOLTIP = "_Hint";

    /**
     * The suffix used to retrieve a message ID or others, depending on the context.
     */
    public static final String SUFFIX_BUTTON = "_Button";

    /**
     * The suffix used to retrieve a message ID or others, depending on the context.
     */
    public static final String SUFFIX_LABEL = "_Label";

    /**
     * The suffix used to retrieve a message ID or others, depending on the context.
     */
    public static final String SUFFIX_SHORT_LABEL = "_ShortLabel";

    /**
     * The message ID for the value <code>null</code> of the <code>Boolean</code> data type.
     * The key is part of the message package <code>ui_Common</code>.
     */
    private static final String BOOLEAN_NULL = "Boolean_null";

    /**
     * The message ID for the value <code>true</code> of the <code>Boolean</code> data type.
     * The key is part of the message package <code>ui_Common</code>.
     */
    private static final String BOOLEAN_TRUE = "Boolean_true";

    /**
     * The message ID for the value <code>false</code> of the <code>Boolean</code> data type.
     * The key is part of the message package <code>ui_Common</code>.
     */
    private static final String BOOLEAN_FALSE = "Boolean_false";

    /**
     * This must stay above the separator constants, because static fields initialise in textual
     * order and those constants read it.
     */
    private static final DecimalFormatSymbols CURRENT_DECIMAL_FORMATS = new DecimalFormatSymbols(getCurrentLocale());

    /**
     * The decimal separator char of the current locale.<br/>
     * Examples: '.' or ','.
     */
    public static final char DECIMAL_SEPARATOR = CURRENT_DECIMAL_FORMATS.getDecimalSeparator();

    /**
     * The group separator char of the current locale.<br/>
     * Examples: '.' or ','.
     */
    public static final char GROUP_SEPARATOR = CURRENT_DECIMAL_FORMATS.getGroupingSeparator();

    /**
     * The minus sign char of the current locale.
     */
    public static final char MINUS_SIGN = CURRENT_DECIMAL_FORMATS.getMinusSign();

    /**
     * @return The current locale set by the platform. If no environment is available (e.g. when
     *         running unit tests), a dummy environment for testing is set up first.
     */
    public static Locale getCurrentLocale() {
        // Setting up the dummy environment is a global side effect. After it, the environment is
        // expected to be non-null.
        Environment environment = PCContext.getEnvironment();
        if (environment == null) {
            PCContext.setDummyEnvironmentForTesting();
            environment = PCContext.getEnvironment();
        }
        return environment.getCurrentLocale();
    }

    /**
     * @param value The boolean value for the i18n message which should be loaded. Also <code>null</code> is eligible.
     * @return The message ID for the value.
     */
    public static String getBooleanMessageID(final Boolean value) {
        String msgID;
        // null is tested first, so the unboxing of value below never sees null.
        if (value == null) {
            msgID = BOOLEAN_NULL;
        } else if (value) {
            msgID = BOOLEAN_TRUE;
        } else {
            msgID = BOOLEAN_FALSE;
        }
        return msgID;
    }

}
