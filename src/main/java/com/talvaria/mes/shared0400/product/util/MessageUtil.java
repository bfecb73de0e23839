package com.talvaria.mes.shared0400.product.util;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

/**
 * Helpers for building message texts.
 */
public class MessageUtil {
    public static final String SHARED_PRODUCT_MSG_PACK = "PhaseSharedProduct0101";
    public static final String NON_PARSABLE_MSG = "NonParsableValTxt";


    /**
     * Get localized message for the {@code iChoiceValue}
     *
     * @param iChoiceListName  Name of ChoiceList
     * @param iChoiceValue     Value of ChoiceElement
     * @return String          Localized Message
     */
    public static String getLocalizedMessage(final String iChoiceListName, final Long iChoiceValue) {
        // A null choice value returns an empty string without any lookup.
        if (iChoiceValue == null) {
            return "";
        }
        // When the lookup throws MESRuntimeException, an empty string is also returned, so callers
        // cannot tell a failed lookup from null input. Other exceptions propagate.
        try {
            return MESChoiceListHelper.getChoiceElement(iChoiceListName, iChoiceValue).getLocalizedMessage();
        } catch (MESRuntimeException ex) {
            return "";
        }
    }

    /**
     * Convert {@link Boolean} to {@link String}.
     *
     * @param iBoolean : the boolean object
     * @return : string or empty string
     */
    public static final String toString(final Boolean iBoolean) {
        // Null becomes an empty string rather than the text "null".
        return iBoolean == null ? "" : iBoolean.toString();
    }

    /**
     * Convert {@link MeasuredValue} to {@link String}.
     *
     * @param iMeasuredValue : the measuredvalue object
     * @return : string or empty string
     */
    public static final String toString(final MeasuredValue iMeasuredValue) {
        // Null becomes an empty string rather than the text "null".
        return iMeasuredValue == null ? "" : iMeasuredValue.toString();
    }
}
