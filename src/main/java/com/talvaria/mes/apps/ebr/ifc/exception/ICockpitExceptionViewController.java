package com.talvaria.mes.apps.ebr.ifc.exception;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IExceptionRecordRequestor;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

/**
 * Cockpit controller; the exception view can be opened from a requestor, a unit procedure or an
 * operation, not only from a phase.
 */
public interface ICockpitExceptionViewController extends ICommonExceptionViewController
{
    /**
     * Opens the exception dialogue for the given requestor.
     *
     * @param requestor
     *            an exception record requestor
     */
    void displayExceptionView( final IExceptionRecordRequestor requestor );

    /**
     * Opens the exception dialogue for a unit procedure.
     */
    void displayExceptionView( final IMESRtUnitProcedure unitProcedure );

    /**
     * Opens the exception dialogue for an operation.
     */
    void displayExceptionView( final IMESRtOperation operation );

    /**
     * To check if the exception view is opened.
     *
     * @return bool
     */
    boolean isCockpitExceptionViewDisplayed();
}
