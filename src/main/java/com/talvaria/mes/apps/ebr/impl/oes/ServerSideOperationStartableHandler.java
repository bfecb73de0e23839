/*
 * Listens for operation-startable broadcasts and, for those marked for server-side execution,
 * requests that the operation be attached to the execution server. The attach step is a
 * package-visible static method, so it can be called with any server activity and operation, not
 * only from onMessage.
 */
package com.talvaria.mes.apps.ebr.impl.oes;

import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class ServerSideOperationStartableHandler extends PharmaSuiteMessageListener<OperationMessage>
{
    private static final Log LOGGER = LogFactory.getLog(ServerSideOperationStartableHandler.class);

    private final OperationExecutionServerActivity operationExecutionServer;


    ServerSideOperationStartableHandler(final OperationExecutionServerActivity operationExecutionServerActivity)
    {
        // The broadcast given to the superclass has null operation and work center; the real
        // operation comes from each received message.
        super(OperationMessage.createOperationStartableBroadcast(null, null));
        operationExecutionServer = operationExecutionServerActivity;
    }

    @Override
    public void onMessage(final OperationMessage startableMessage)
    {
        // Broadcasts for operations not marked for server-side execution are ignored, and nothing
        // is logged for them.
        if (startableMessage.isServerSideExecution())
        {
            ServerSideOperationStartableHandler.handleNewStartableRtOperation(operationExecutionServer, startableMessage.getRuntimeOperation());
        }
    }

    static void handleNewStartableRtOperation(final OperationExecutionServerActivity oes, final IMESRtOperation rtOperation)
    {
        if (LOGGER.isInfoEnabled())
        {
            LOGGER.info("Startable Operation to be attached was received: " + S88ContextLogger.getRtOperationInfos(rtOperation));
        }
        // A new requestor is built for each call, and nothing here checks for an operation already
        // attached, so a repeated broadcast leads to a repeated attach request.
        final ServerSideOperationAttachRequestor attachRequestor = new ServerSideOperationAttachRequestor(rtOperation, oes);
        attachRequestor.requestAttachOperation();
    }
}
