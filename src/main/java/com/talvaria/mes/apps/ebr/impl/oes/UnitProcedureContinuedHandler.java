/*
 * Handles unit-procedure-continued broadcasts. The message's key is used to ask the execution
 * server for the running operations of that unit procedure. Each of those operations' executors is
 * then asked to run the continue-after-pause callback on its active phases. If the returned map is
 * empty, nothing is called.
 */
package com.talvaria.mes.apps.ebr.impl.oes;

import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class UnitProcedureContinuedHandler extends PharmaSuiteMessageListener<UnitProcedureMessage>
{
    private static final Log LOGGER = LogFactory.getLog(UnitProcedureContinuedHandler.class);

    private final OperationExecutionServerActivity operationExecutionServer;

    UnitProcedureContinuedHandler(final OperationExecutionServerActivity operationExecutionServerActivity)
    {
        super(UnitProcedureMessageFactory.UNIT_PROCEDURE_CONTINUED_BROADCAST.createTemplateForListener());
        operationExecutionServer = operationExecutionServerActivity;
    }

    @Override
    public void onMessage(final UnitProcedureMessage unitProcedureContinuedMessage)
    {
        final long rtUnitProcedureKey = unitProcedureContinuedMessage.getRtUnitProcedureKey();
        LOGGER.debug("Continued runtime unit procedure. Key=" + rtUnitProcedureKey);
        // The map pairs each running operation with its executor; the executors receive the
        // callback, and the keys only feed the log.
        final Map<IMESRtOperation, ServerSideOperationExecutor> rtOperationsWithPhases = operationExecutionServer.getRunningOperationsOfRtUnitProcedure(rtUnitProcedureKey);
        for(final Map.Entry<IMESRtOperation, ServerSideOperationExecutor> entry : rtOperationsWithPhases.entrySet())
        {
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug("Continued active phases of " + S88ContextLogger.getRtOperationInfos(entry.getKey()));
            }
            // Counterpart of UnitProcedurePausedHandler, which calls the pause callback on the
            // same set of executors found by the same lookup.
            entry.getValue().callContinueAfterPauseCallbackOnActivePhases();
        }
    }
}
