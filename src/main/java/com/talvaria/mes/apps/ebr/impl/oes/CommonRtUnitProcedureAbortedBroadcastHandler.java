/*
 * Receives unit procedure broadcasts that match the template built by the message factory and
 * passes the runtime unit procedure key to the shared server activity, which aborts the runtime
 * operations of that unit procedure. Apart from that server activity reference, set once at
 * construction, the handler holds no state.
 */
package com.talvaria.mes.apps.ebr.impl.oes;

import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Listens for aborted unit procedures and aborts the runtime operations of the aborted unit procedure on the server.
 */
public class CommonRtUnitProcedureAbortedBroadcastHandler extends PharmaSuiteMessageListener<UnitProcedureMessage>
{
	private static final Log LOGGER = LogFactory.getLog(UnitProcedureAbortedBroadcastHandler.class);
	private final OperationExecutionServerActivity operationExecutionServer;

	CommonRtUnitProcedureAbortedBroadcastHandler(final UnitProcedureMessageFactory messageFactory,
			final OperationExecutionServerActivity operationExecutionServerActivity)
	{
		// The factory's listener template is handed to the superclass, which uses it to select the
		// messages this listener receives.
		super(messageFactory.createTemplateForListener());
		operationExecutionServer = operationExecutionServerActivity;
	}

	@Override
	public void onMessage(final UnitProcedureMessage message)
	{
		// The guard keeps String.format and the runtime unit procedure lookup from running when
		// debug logging is off.
		if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug(String.format("%s was received: %s", message.getMessageType().getMessageType(),
					message.getRtUnitProcedure()));
		}
		// The key comes straight from the message, not from the runtime unit procedure object
		// logged above.
		long rtUnitProcedureKey = message.getRtUnitProcedureKey();
		operationExecutionServer.abortRtOperationsOfRtUnitProcedure(rtUnitProcedureKey);
	}	
}
