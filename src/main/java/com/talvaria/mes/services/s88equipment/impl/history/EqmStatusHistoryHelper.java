package com.talvaria.mes.services.s88equipment.impl.history;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

/**
 * Looks up messages in the srv_s88equipment bundle. A null ID returns null without a lookup.
 */
public class EqmStatusHistoryHelper {
    private static final String BUNDLE_NAME = "srv_s88equipment";

    /**
     * @param statusHistoryMessageID
     * @return localized message, or null if no ID is given
     */
    public static String getStatusHistoryMessage(String statusHistoryMessageID) {
        return statusHistoryMessageID != null ? getLocalizedMessage(BUNDLE_NAME, statusHistoryMessageID, null,
                true) : null;
    }

    /**
     * @param statusHistoryMessageID
     * @param parameters
     * @return localized message, or null if no ID is given
     */
    public static String getStatusHistoryMessage(String statusHistoryMessageID, Object[] parameters) {
        return statusHistoryMessageID != null ? getLocalizedMessage(BUNDLE_NAME, statusHistoryMessageID, parameters,
                true) : null;
    }

    /**
     * @param messageID
     * @param parameters
     * @return String
     */
    public static String getMessage(String messageID, Object[] parameters) {
        // Does the same lookup as getStatusHistoryMessage with parameters.
        return messageID != null ? getLocalizedMessage(BUNDLE_NAME, messageID, parameters, true) : null;
    }

    /**
     * @param messageID
     * @return localized message, or null if no ID is given
     */
    public static String getMessage(String messageID) {
        return messageID != null ? getLocalizedMessage(BUNDLE_NAME, messageID, null, true) : null;
    }

    private static String getLocalizedMessage(final String msgPackName, final String msgID, final Object[] args,
                                              final boolean mustExist) {
        // The same flag is passed for both boolean arguments of the utility, and every caller here
        // passes true.
        return I18nMessageUtility.getLocalizedMessage(msgPackName, msgID, args, mustExist, mustExist);
    }
}
