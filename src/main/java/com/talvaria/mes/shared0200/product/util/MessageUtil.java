package com.talvaria.mes.shared0200.product.util;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

/**
 * Message helper methods. Methods will return empty string if message ID is
 * null, or if an exception occurred.
 */
public class MessageUtil {
	
	public static final String SHARED_PRODUCT_MSG_PACK = "PhaseSharedProduct0101";
	public static final String NON_PARSABLE_MSG = "NonParsableValTxt";

    public static String getLocalizedMessage(final String msgPack, final Long messageId) {
        if (messageId == null) {
            // A null ID returns an empty string without any lookup.
            return "";
        }
        try {
            return MESChoiceListHelper.getChoiceElement(msgPack, messageId).getLocalizedMessage();
		} catch (final MESRuntimeException mre) {
			// Catch here the runtime exception thrown, for example, in case the message cannot be resolved
			return "";
		}
    }

    /**
     * Converts the voted boolean to a String.<br>
     * <br>
     *
     * @param value
     *            - a {@link Boolean} value; can be null
     * @return the string representation of the voted Boolean resembling the field value
     */
    public static final String toString(final Boolean value) {
        // Null becomes an empty string, so the field shows blank rather than "null".
        return value == null ? "" : value.toString();
    }

    /**
     * Converts the voted measured value to a String.<br>
     * <br>
     *
     * @param value
     *            - a MeasuredValue instance instance; can be null
     * @return the string representation of the measured value resembling the field value
     */
    public static final String toString(final MeasuredValue value) {
        return value == null ? "" : value.toString();
    }
}
