/*
 * Builds one display string from three message lists of a check result, wrapping each message in a
 * localized template chosen by severity. Warnings are appended first, then exceptions, then
 * errors, each keeping its collection's iteration order. Results are concatenated with no
 * separator, so any line breaks must come from the templates themselves.
 */
package com.talvaria.mes.services.inventory.ifc.checks;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.util.Collection;

public class CheckResultFormatHelper {

    protected static final String MSG_ID_WARNING = "warning_msg";
    protected static final String MSG_ID_EXCEPTION = "exception_msg";
    protected static final String MSG_ID_ERROR = "error_msg";

    /**
     * The class only offers static helpers, so the private constructor blocks instances.
     */
    private CheckResultFormatHelper() {
        super();
    }

    /**
     * @param resourceBundleName
     * @param warningList
     * @param exceptionList
     * @param errorList
     */
    public static String formatMessages(String resourceBundleName, Collection<String> warningList, Collection<String> exceptionList, Collection<String> errorList) {
        StringBuilder messageBuffer = new StringBuilder();
        for (String message : warningList) {
            // Each message is passed as the only argument to the severity template in the given
            // bundle. Empty lists add nothing, so three empty lists give an empty string.
            messageBuffer.append(I18nMessageUtility.getLocalizedMessage(resourceBundleName, MSG_ID_WARNING, new Object[] { message }));
        }

        for (String message : exceptionList) {
            messageBuffer.append(I18nMessageUtility.getLocalizedMessage(resourceBundleName, MSG_ID_EXCEPTION, new Object[] { message }));
        }

        for (String message : errorList) {
            messageBuffer.append(I18nMessageUtility.getLocalizedMessage(resourceBundleName, MSG_ID_ERROR, new Object[] { message }));
        }

        return messageBuffer.toString();
    }
}
