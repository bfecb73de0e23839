/*
 * Handles operation unattach requests. onMessage calls EBRDistributedExecutionActivity's
 * synchronized processing directly for the request's runtime procedure, then replies and, when the
 * reply is successful, sends an unattached broadcast. The activity receives this handler so that
 * it can call processMessage or handleControlRecipeNotRunning. The unattach is done in both cases,
 * but only the not-running case also writes error text into the request. That request message
 * carries the outcome from the synchronized step to the reply and broadcast decision.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.s88.ifc.IS88RtOperationAttachmentService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OperationUnattachHandler extends PharmaSuiteMessageListener implements IEBRServerRequestHandler<OperationMessage> {

	private final static Log LOGGER = LogFactory.getLog(OperationUnattachHandler.class);

	/**
	 * Activity that runs each request inside its synchronized processing; set once in the
	 * constructor.
	 */
	private final EBRDistributedExecutionActivity ebrServerActivity;


	/**
	 * Constructor for the operation unattach request message
	 * @param theEBRServerActivity to execute the processing
	 */
	public OperationUnattachHandler(final EBRDistributedExecutionActivity theEBRServerActivity) {
		// The base listener receives an unattach request created without an operation, so only the
		// kind of request, not any operation data, can come from it.
		super(OperationMessage.createOperationUnattachRequest(null));
		this.ebrServerActivity = theEBRServerActivity;
	}

	//----------------------------------------------------------------------------------------------------------------------
	//                                              1. MESSAGE RECEPTION
	//----------------------------------------------------------------------------------------------------------------------

	/**
	 * Processes the unattach request, sends the reply and broadcasts a successful unattach
	 *
	 * @param message pSuite to be processed
	 */
	public void onMessage(final IPharmaSuiteMessage message) {
		// The cast assumes only operation messages reach this listener; any other message type
		// raises ClassCastException.
		OperationMessage operationMessage = (OperationMessage)message;
		
		// The procedure picks the synchronization scope in the activity call below.
		IMESRtProcedure rtProcedure = operationMessage.getRtProcedure();
		
		// first process the message synchronized for the procedure
		this.ebrServerActivity.processMessageSynchronized(operationMessage, rtProcedure, this);

		try {
			// A failed reply is only logged, so the code goes on to the success check and
			// broadcast below.
			sendReply(operationMessage);
		} catch (JMSException e) {
			LOGGER.error("Problem sending operation unattach reply. " + S88ContextLogger.getRtOperationInfos(operationMessage.getRuntimeOperation(),
					operationMessage.getStation(), operationMessage.getDeviceIdentifier()), e);
		}
		
		// Success follows from the processing step; a reply that is not successful gets no
		// broadcast, and its error text is logged instead.
		if(operationMessage.isReplySuccessful()) {
			// broadcast the successful unattach
			OperationMessage broadcast = OperationMessage.createOperationUnattachedBroadcast(operationMessage);
			// send the broadcast
			try {
				MessagingActivity.getInstance().send(broadcast);
			} catch (JMSException exception) {
				LOGGER.error("Problem sending operation unattached broadcast. " + S88ContextLogger.getRtOperationInfos(operationMessage.getRuntimeOperation(),
						operationMessage.getStation(), operationMessage.getDeviceIdentifier()), exception);
			}
		}
		else {
			LOGGER.error(operationMessage.getReplyErrorMessage());
		}
	}
	

	//----------------------------------------------------------------------------------------------------------------------
	//                                              2. SYNC BLOCK
	//----------------------------------------------------------------------------------------------------------------------

	/**
	 * Unattaches the runtime operation from the device given in the request.
	 *
	 * @param opUnattachRequest  the unattach request message
	 * @param asInfoForProcedure the {@link DistributedASInfoForProcedure}
	 */
	@Override
	public void processMessage(final OperationMessage opUnattachRequest, final DistributedASInfoForProcedure asInfoForProcedure) {
		IMESRtOperation rtOperation = opUnattachRequest.getRuntimeOperation();
		Station station = opUnattachRequest.getStation();
		String deviceIdentifier = opUnattachRequest.getDeviceIdentifier();

		final IS88RtOperationAttachmentService rtOperationAttachmentService = ServiceFactory.getService(IS88RtOperationAttachmentService.class);
		try {
			// The only failure handled is a backend exception, so a normal unattach leaves the
			// reply without error text.
			rtOperationAttachmentService.unattachRtOperationFromDevice(rtOperation, station, deviceIdentifier);
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Backend issue unattaching the operation. "
					+ S88ContextLogger.getRtOperationInfos(rtOperation, station, deviceIdentifier), e);
		}
	}

	/**
	 * Unattaches the operation anyway, logs the error and puts an error reply message into the request.
	 *
	 * @param opUnattachRequest the request message
	 */
	@Override
	public void handleControlRecipeNotRunning(final OperationMessage opUnattachRequest) {
		// Unattaches first even though the procedure is not running; a backend error here is
		// thrown before the reply error text below is set.
		processMessage(opUnattachRequest, null);
		String errorText = "Procedure of the corresponding control recipe was not running or had already been stopped."
				+ S88ContextLogger.getRtOperationInfos(opUnattachRequest.getRuntimeOperation());
		LOGGER.error(errorText);
		// Set after the unattach has been done, so the reply reports that the procedure was not
		// running even though the device was unattached.
		opUnattachRequest.setReplyErrorMessage(I18nMessageUtility.getLocalizedMessage(
				"pec_ExceptionMessage", "unattachControlRecipeNotRunning_ErrorMsg"));
	}

}
