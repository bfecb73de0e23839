package com.talvaria.mes.commons.base.ifc.exceptions;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;

/**
 * Use this exception if data is missing to resolve a barcode.
 * 
 */
@SuppressExceptionLog
public class MESMissingBarcodeDataException extends MESException {

    // =================== CONSTANTS ===================================

    private static final long serialVersionUID = 1L;

    /**
     * The message pack name.
     */
    private static final String MSG_PACK_NAME = "clientfw_pec.BarcodeScannerSupport";

    // =================== INNER CLASSES ===============================

    public enum MissingData {
        SUBLOT, BATCH, PART;

        public String getLocalizedMessage(String messagePackName) {
            return I18nMessageUtility.getLocalizedMessage(messagePackName, getMessageId());
        }

        /**
         * @return the message ID of the missing data in the message pack
         */
        public String getMessageId() {
            // Example: PART gives "missingData_part".
            return "missingData_" + this.toString().toLowerCase();
        }
    };
    // =================== PROPERTIES ==================================

    private final MissingData missingData;

    /**
     * No detail message is set, so getMessage returns null and toString prints only the class
     * name; a null value makes getLocalizedMessage throw NullPointerException.
     */
    public MESMissingBarcodeDataException(MissingData theMissingData) {
        this.missingData = theMissingData;
    }

    public MissingData getMissingData() {
        return missingData;
    }

    @Override
    public String getLocalizedMessage() {
        return this.missingData.getLocalizedMessage(MSG_PACK_NAME);
    }
}
