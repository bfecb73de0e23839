/*
 * Controller contract that opens the exception view for a single runtime phase.
 */
package com.talvaria.mes.apps.ebr.ifc.exception;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

public interface IBatchRecordViewController extends ICommonExceptionViewController
{
    /**
     * Opens the exception view
     *
     * @param phase
     */
    void displayExceptionView( final IMESRtPhase phase );
}
