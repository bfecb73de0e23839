package com.talvaria.mes.commons.shared.phase.reporthelper;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.commons.lang3.StringUtils;

/** Super class for scripts used within all phases */
public abstract class AbstractReportScriptlet0300 extends JRDefaultScriptlet
{

    /**
     * Holder class: the localized text is looked up on first access to NOT_APPLICABLE_TEXT, not
     * when the scriptlet class is loaded.
     */
    protected static class FieldHolder
    {
        public static final String NOT_APPLICABLE_TEXT = I18nMessageUtility.getLocalizedMessage("PS-BatchReport",
                "NotApplicable_Text");
    }

    public static String getDisplayText(String value, String defaultMessage)
    {
        // Both null and "" fall back to the default; a string of spaces is returned unchanged.
        if (StringUtils.isEmpty(value))
        {
            return defaultMessage;
        }

        return value;
    }


    public static String getDisplayText(String value)
    {
        return getDisplayText(value, FieldHolder.NOT_APPLICABLE_TEXT);
    }

    /**
     * Retrieve a phase-specific message from its message pack.
     *
     * @param msgPackName The name of the message pack to search
     * @param msgId The message id to search
     * @return The localized message
     */
    protected static String getPhaseSpecificLocalizedMessage(final String msgPackName, final String msgId)
    {
        return I18nMessageUtility.getLocalizedMessage(msgPackName, msgId);
    }

    protected static String getPhaseSpecificLocalizedMessage(final String msgPackName, final String msgId,
            final Object... args)
    {
        return I18nMessageUtility.getLocalizedMessage(msgPackName, msgId, args);
    }

    public static boolean isAvailable(String value)
    {
        // Same test as getDisplayText: null and "" are unavailable, while whitespace counts as
        // available.
        return !StringUtils.isEmpty(value);
    }

}
