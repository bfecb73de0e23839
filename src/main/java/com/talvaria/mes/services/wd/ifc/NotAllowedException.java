package com.talvaria.mes.services.wd.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;

/**
 * Raised when an action on a weighing position, such as reopening, is refused. The constants below
 * are message IDs resolved in category MSG_CAT; each names the condition under which reopening is
 * refused.
 */
@SuppressExceptionLog
public class NotAllowedException extends MESException {

    private static final long serialVersionUID = 1L;

    /** The MessageCategory for exceptions of this class, coming from the properties file. */
    public static final String MSG_CAT = "srv_wd.WDOrderStepInputService";

    /** If OSI position is not in started or in process status, it is not allowed to reopen it. */
    public static final String REOPEN_NOT_ALLOWED_OSI_POSITION_NOT_STARTED = "noReopenOsiNotStarted_Msg";
    /** If no actual quantity, it is not allowed to reopen position. */
    public static final String REOPEN_NOT_ALLOWED_NO_ACTUAL_QUANTITY = "noReopenOsiNoActualQuantity_Msg";
    /** If position has both UoM set for waste quantity, it is not yet supported to reopen position. */
    public static final String REOPEN_NOT_ALLOWED_BAD_WASTE_QTY = "noReopenBadWasteQty_Msg";
    /** If position status is completed (=not open) and there is no waste and no increased remaining quantity, reopening is not allowed. */
    public static final String REOPEN_NOT_ALLOWED_OPEN_POSITION_NO_WASTE_AND_NO_REMAINING_QTY = "noReopenOpenPositionNoWasteAndNoIncreaseRemainingQty_Msg";
    /** If position PQM is NONE and it would be set to open again, reopening is not allowed. */
    public static final String REOPEN_NOT_ALLOWED_PQM_NONE_REMAINING_QTY = "noReopenPositionPQMNoneAndRemainingQty_Msg";
    /** If position PQM is NONE and status is open and it would be set to open again, reopening is not allowed. */
    public static final String REOPEN_NOT_ALLOWED_PQM_NONE_OPEN_AND_NO_WASTE_QTY = "noReopenPositionPQMNoneOpenAndNoWaste_Msg";
    /** If remaining quantity is set explicitely and it is tried to use smaller or equal value than the calulated from dispensed quantity, reopening is not allowed. */
    public static final String REOPEN_NOT_ALLOWED_REMAINING_QTY_MUST_LARGER_EQUAL_OLD = "noReopenPositionRemainingQtyMustLargerEqualOld_Msg";
    /** If remaining quantity is set explicitely and it is tried to use smaller or zero value , reopening is not allowed. */
    public static final String REOPEN_NOT_ALLOWED_REMAINING_QTY_MUST_LARGER_ZERO = "noReopenPositionRemainingQtyMustLargerZero_Msg";
    /** If position is in Keep Target status, it is not allowed to reopen it. */
    public static final String REOPEN_NOT_ALLOWED_DURING_KEEP_TARGET = "noReopenDuringKeepTarget_Msg";
    /** If position is directly after Reset, it is not allowed to reopen it. */
    public static final String REOPEN_NOT_ALLOWED_OPEN_POSITION_DIRECTLY_AFTER_RESET = "noReopenPositionAfterReset_Msg";
    /** If position is aborted, only reset is allowed. */
    public static final String REOPEN_ONLY_RESET_ALLOWED_ON_ABORTED = "onlyResetOnAborted_Msg";

    /**
     * messArgs fill the placeholders of the message selected by aMessageID; pass one of the
     * message-ID constants of this class.
     */
    public NotAllowedException(String aMessageID, Object[] messArgs) {
        super(MSG_CAT, aMessageID, messArgs);
    }

    public NotAllowedException(String aMessageID) {
        super(MSG_CAT, aMessageID);
    }

    /**
     * Kept protected so subclasses can still be built without a message; other callers must use
     * the message-ID constructors.
     */
    protected NotAllowedException() {
        // Hide default constructor
        super();
    }
}
