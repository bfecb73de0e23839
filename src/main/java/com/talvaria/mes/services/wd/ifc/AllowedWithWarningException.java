package com.talvaria.mes.services.wd.ifc;

import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;

/**
 * A special exception which should not enforce rollback. It is used for the case that a call has been done and
 * unforeseen side effects can occur. E.g. when changing the quantity for a sublot in additional lot.
 */
@SuppressExceptionLog
public class AllowedWithWarningException extends NotAllowedException {

    private static final long serialVersionUID = 1L;

    private final WarningReason warningReason;

    /**
     * This is a NotAllowedException subtype, so a catch for NotAllowedException also catches it.
     * Catch this type first to read the reason.
     */
    public AllowedWithWarningException(WarningReason reason) {
        super();
        warningReason = reason;
    }

    /**
     * Null if the exception was built with a null reason.
     */
    public WarningReason getWarningReason() {
        return warningReason;
    }

    public enum WarningReason {
        /** The sublot was not dynamic anymore but increased it's given qty. */
        INCREASE_QTY_LOSE_DYNAMIC_AS_PRODUCED,
    }

}
