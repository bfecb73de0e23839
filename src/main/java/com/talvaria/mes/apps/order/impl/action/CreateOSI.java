/*
 * Creates a new order step input through the shared BaseCreateOSI flow. It passes no signature
 * name and no OSI callback, checks preconditions with CreateAlternativeOSICheckPreconditions, and
 * reports createOSI as the exception cause.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.talvaria.mes.commons.deviation.ifc.SignatureSaveCallback;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

public class CreateOSI extends BaseCreateOSI {

    /** serial version UID */
    private static final long serialVersionUID = 2798482447418226717L;

    /**
     * Constructor
     */
    public CreateOSI() {
        super(false);
    }

    @Override
    String getSignatureName() {
        return null;
    }

    @Override
    AbstractCheckPreconditionsNewOSI createPreconditionChecker() {
        return new CreateAlternativeOSICheckPreconditions(this);
    }

    public Object executeAction() {
        // The signature name passed to the base execution is the null returned by
        // getSignatureName.
        return super.doExecuteAction(getSignatureName());
    }

    @Override
    String getExceptionMessage() {
        // Both this method and getRiskClassForActionNewOSI throw UnsupportedOperationException, so
        // any base-class path that asks this action for an exception message or risk class fails
        // at runtime.
        throw new UnsupportedOperationException();
    }

    @Override
    long getRiskClassForActionNewOSI() {
        throw new UnsupportedOperationException();
    }

    @Override
    IMESExceptionRecord.ExceptionCause getExceptionCause() {
        return IMESExceptionRecord.ExceptionCause.createOSI;
    }

    @Override
    protected SignatureSaveCallback getOSICallback() {
        return null;
    }

}
