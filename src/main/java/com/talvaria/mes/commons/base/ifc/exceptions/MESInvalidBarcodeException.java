package com.talvaria.mes.commons.base.ifc.exceptions;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * This exception can be thrown if a barcode is encountered that cannot be resolved to any entity.
 * 
 */
@SuppressExceptionLog
public class MESInvalidBarcodeException extends MESException {

    // =================== CONSTANTS ===================================

    private static final long serialVersionUID = 1L;

    /**
     * The message pack name.
     */
    private static final String MSG_PACK_NAME = "clientfw_pec.BarcodeScannerSupport";

    // =================== INNER CLASSES ===============================

    public enum Reason {

        /**
         * Messages are MessageFormat patterns: {0} is the joined barcode list and {1} onward are
         * the extra arguments; an apostrophe must be doubled.
         */
        NOT_ENOUGH_INFORMATION_FOR_SUBLOT(
                "Barcode {0} does not contain all information needed to retrieve a sublot."), 
        NOT_ENOUGH_INFORMATION_FOR_BATCH(
                "Barcode {0} does not contain all information needed to retrieve a batch."), 
        NO_SUBLOT_FOUND("Barcodes {0} do not identify a sublot", true), 
        NO_BATCH_FOUND("Barcodes {0} do not identify a batch", true), 
        NO_MATCHING_TEMPLATES("Barcodes {0} do not match configured barcode templates.", true), 
        NO_EQUIPMENT_ENTITY_PREFIX("Barcode {0} has not the prefix required for equipment entities."),
        EQUIPMENT_ENTITY_BARCODE_WRONG_LENGTH("Equipment entity barcode {0} has wrong length."),
        NO_STATION_PREFIX(
                "Barcode {0} has not the prefix required for stations."), NO_TARGET_BATCH_PREFIX("Barcode {0} has not the prefix required for target batch.");

        private final String message;

        private final boolean hasPluralForm;

        private Reason(String theMessage) {
            this.message = theMessage;
            this.hasPluralForm = false;
        }

        private Reason(String theMessage, boolean flag) {
            this.message = theMessage;
            this.hasPluralForm = flag;
        }

        /**
         * Message IDs of reasons with a plural form get the suffix "_n" for several barcodes, "_1" otherwise.
         */
        private String getMessageID(List<String> barcodes) {
            // Example: NO_SUBLOT_FOUND gives "no_sublot_found_n" for two barcodes and
            // "no_sublot_found_1" for one; NO_STATION_PREFIX stays "no_station_prefix".
            String messageID = toString().toLowerCase();
            if (!hasPluralForm) {
                return messageID;
            }
            // An empty barcode list also takes the "_1" form.
            if (barcodes.size() > 1) {
                return messageID + "_n";
            }
            return messageID + "_1";
        }

        private Object[] getMsgArguments(List<String> barcodes, List<Object> theMsgArguments) {
            List<Object> args = new ArrayList<>();
            // Example: barcodes A and B become "A, B".
            args.add(StringUtils.join(barcodes.toArray(), ", "));
            args.addAll(theMsgArguments);
            return args.toArray();
        }

        String getMessage(List<String> barcodes, List<Object> msgArguments) {
            return MessageFormat.format(this.message, getMsgArguments(barcodes, msgArguments));
        }

        String getLocalizedMessage(String messagePackName, List<String> barcodes, 
                List<Object> msgArguments) {
            return I18nMessageUtility.getLocalizedMessage(messagePackName, 
                    getMessageID(barcodes), getMsgArguments(barcodes, msgArguments));
        }

    }


    // =================== ATTRIBUTES ==================================

    /**
     * The barcodes that could not be resolved.
     */
    private final List<String> invalidBarcodes = new ArrayList<>();

    private final Reason reason;

    private final List<Object> msgArguments = new ArrayList<>();


    // =================== CONSTRUCTION ================================

    /**
     * Constructor for {@link MESInvalidBarcodeException} with one barcode.
     * 
     * @param invalidBarcode the invalid barcode
     * @param reason the reason why the barcode is invalid
     */
    public MESInvalidBarcodeException(final String invalidBarcode,
            final Reason reason) {
        // The enum name is only the stored detail; getMessage is overridden, and no pack or ID
        // reaches MESException, so hasLocalizedMessage is false although getLocalizedMessage still
        // localizes.
        super(reason.toString());

        // A single barcode, even null, becomes one list entry.
        List<String> x = new ArrayList<>(1);
        x.add(invalidBarcode);
        this.invalidBarcodes.addAll(x);
        this.reason = reason;
    }


    /**
     * Constructor for {@link MESInvalidBarcodeException} with a list of barcodes.
     * 
     * @param invalidBarcodes the list of invalid barcodes
     * @param reason the reason why the barcodes are invalid
     * @param msgArguments the message pack arguments that will be interpolated
     *                into the message pack message
     */
    public MESInvalidBarcodeException(final List<String> invalidBarcodes,
            final Reason reason, String... msgArguments) {
        super(reason.toString());
        this.invalidBarcodes.addAll(invalidBarcodes);
        this.reason = reason;
        this.msgArguments.addAll(Arrays.asList(msgArguments));
    }


    // =================== ACCESSORS ===================================
    @Override
    public String getMessage() {
        // Built from the English pattern on each call; MESException.toString uses this text.
        return this.reason.getMessage(this.invalidBarcodes, this.msgArguments);
    }

    @Override
    public String getLocalizedMessage() {
        // The message ID depends on the barcode count, see getMessageID.
        return this.reason.getLocalizedMessage(MSG_PACK_NAME, this.invalidBarcodes, 
                this.msgArguments);
    }

    /**
     * @return the first invalid barcode
     * @throws IndexOutOfBoundsException if this exception holds no invalid barcode
     */
    public String getInvalidBarcode() {
        return this.invalidBarcodes.get(0);
    }

    /**
     * @return a copy of the invalid barcodes
     */
    public List<String> getInvalidBarcodes() {
        return new ArrayList<>(this.invalidBarcodes);
    }

    public Reason getReason() {
        return this.reason;
    }

}
