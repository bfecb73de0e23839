/*
 * Handles unit-procedure-paused broadcasts. The message's key is used to find the running
 * operations of that unit procedure through the execution server. Each operation's executor is
 * then asked to call the pause callback on its active phases. Operations are only told of the
 * pause; nothing here stops them or removes their scheduled phase callables.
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

class UnitProcedurePausedHandler extends PharmaSuiteMessageListener<UnitProcedureMessage>
{
    private static final Log LOGGER = LogFactory.getLog(UnitProcedurePausedHandler.class);

    private final OperationExecutionServerActivity operationExecutionServer;

    UnitProcedurePausedHandler(final OperationExecutionServerActivity operationExecutionServerActivity)
    {
        super(UnitProcedureMessageFactory.UNIT_PROCEDURE_PAUSED_BROADCAST.createTemplateForListener());
        operationExecutionServer = operationExecutionServerActivity;
    }

    @Override
    public void onMessage(final UnitProcedureMessage unitProcedurePausedMessage)
    {
        final long rtUnitProcedureKey = unitProcedurePausedMessage.getRtUnitProcedureKey();
        LOGGER.debug("Paused runtime unit procedure. Key=" + rtUnitProcedureKey);
        // The lookup uses the message's unit procedure key; an empty result leaves the broadcast
        // without effect.
        final Map<IMESRtOperation, ServerSideOperationExecutor> rtOperationsWithPhases = operationExecutionServer.getRunningOperationsOfRtUnitProcedure(rtUnitProcedureKey);
        for(final Map.Entry<IMESRtOperation, ServerSideOperationExecutor> entry : rtOperationsWithPhases.entrySet())
        {
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug("Paused active phases of " + S88ContextLogger.getRtOperationInfos(entry.getKey()));
            }
            // Each executor handles its own active phases, and operations are visited in the map's
            // iteration order.
            entry.getValue().callPauseCallbackOnActivePhases();
        }
    }
}
