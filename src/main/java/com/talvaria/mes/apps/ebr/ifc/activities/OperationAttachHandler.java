/*
 * Handles operation attach requests. onMessage runs the attach through
 * EBRDistributedExecutionActivity's synchronized processing for the request's runtime procedure,
 * then replies to the requester and, when the reply is successful, sends an attached broadcast.
 * The activity receives this handler so that it can call processMessage or
 * handleControlRecipeNotRunning. Both callbacks record a failure as reply error text on the same
 * request message. That message is the state that carries the outcome from the synchronized step
 * to the reply and broadcast. A backend error is not written into the reply; it is thrown as
 * MESRuntimeException.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.s88.ifc.IS88RtOperationAttachmentService;
import com.talvaria.mes.services.s88.ifc.execution.AttachRtOperationToDeviceFailedException;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OperationAttachHandler extends PharmaSuiteMessageListener implements IEBRServerRequestHandler<OperationMessage> {

	private final static Log LOGGER = LogFactory.getLog(OperationAttachHandler.class);

	/**
	 * Activity that runs each request inside its synchronized processing; set once in the
	 * constructor.
	 */
	private final EBRDistributedExecutionActivity ebrServerActivity;


	/**
	 * Constructor for the operation attach request message
	 * @param theEBRServerActivity to execute the processing
	 */
	public OperationAttachHandler(final EBRDistributedExecutionActivity theEBRServerActivity) {
		// The base listener receives an attach request created without an operation, so only the
		// kind of request, not any operation data, can come from it.
		super(OperationMessage.createOperationAttachRequest(null));
		this.ebrServerActivity = theEBRServerActivity;
	}

	//----------------------------------------------------------------------------------------------------------------------
	//                                              1. MESSAGE RECEPTION
	//----------------------------------------------------------------------------------------------------------------------

	/**
	 * Processes the attach request, sends the reply and broadcasts a successful attach
	 *
	 * @param message pSuite to be processed
	 */
	public void onMessage(final IPharmaSuiteMessage message) {
		// The cast assumes only operation messages reach this listener; any other message type
		// raises ClassCastException.
		OperationMessage operationMessage = (OperationMessage)message;
		// Must run before sendReply so the reply carries the outcome, including any error text set
		// by processMessage or handleControlRecipeNotRunning.
		processAttachOperationMessageSynchronized(operationMessage);
		
		try {
			// A failed reply is only logged, so the code goes on to the success check and
			// broadcast below.
			sendReply(operationMessage);
		} catch (JMSException e) {
			LOGGER.error("Problem sending operation attach reply. " + S88ContextLogger.getRtOperationInfos(operationMessage.getRuntimeOperation(),
					operationMessage.getStation(), operationMessage.getDeviceIdentifier()), e);
		}
		
		// Success follows from the processing step; a reply that is not successful gets no
		// broadcast, and its error text is logged instead.
		if(operationMessage.isReplySuccessful()) {
			// broadcast the successful attach
			OperationMessage broadcast = OperationMessage.createOperationAttachedBroadcast(operationMessage);
			// send the broadcast
			try {
				MessagingActivity.getInstance().send(broadcast);
			} catch (JMSException exception) {
				LOGGER.error("Problem sending operation attached broadcast. " + S88ContextLogger.getRtOperationInfos(operationMessage.getRuntimeOperation(),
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

	protected void processAttachOperationMessageSynchronized(final OperationMessage opAttachRequest) {
			IMESRtProcedure rtProcedure = opAttachRequest.getRtProcedure();
			// Passes this handler so the activity can call back processMessage or
			// handleControlRecipeNotRunning within its synchronized processing for rtProcedure.
			this.ebrServerActivity.processMessageSynchronized(opAttachRequest, rtProcedure, this);
		
	}

	//----------------------------------------------------------------------------------------------------------------------
	//                                              3. SUCCESS
	//----------------------------------------------------------------------------------------------------------------------

	@Override
	public void processMessage(final OperationMessage opAttachRequest, final DistributedASInfoForProcedure asInfoForProcedure) {
		IMESRtOperation rtOperation = opAttachRequest.getRuntimeOperation();
		WorkCenter workCenter = opAttachRequest.getParentWorkCenter();
		Station station = opAttachRequest.getStation();
		String deviceIdentifier = opAttachRequest.getDeviceIdentifier();

		final IS88RtOperationAttachmentService rtOperationAttachmentService = ServiceFactory.getService(IS88RtOperationAttachmentService.class);
		try {
			// Attaches to the station and device identifier named in the request, together with
			// the request's parent work center.
			rtOperationAttachmentService.attachRtOperationToDevice(rtOperation, workCenter, station, deviceIdentifier, null);
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Backend issue attaching the operation. "
					+ S88ContextLogger.getRtOperationInfos(rtOperation, station, deviceIdentifier), e);
		} catch (AttachRtOperationToDeviceFailedException e) {
			LOGGER.error("Attaching runtime operation to device failed", e);
			opAttachRequest.setReplyErrorMessage(e.getLocalizedMessage());
		}
	}

	//----------------------------------------------------------------------------------------------------------------------
	//                                              4. FAIL
	//----------------------------------------------------------------------------------------------------------------------

	/** @inheritDoc */
	@Override
	public void handleControlRecipeNotRunning(final OperationMessage opAttachRequest) {
		// Unlike the detach and unattach handlers, nothing is attached in this case; the operation
		// details go only to the log.
		String errorText = "Procedure of the corresponding control recipe was not running or had already been stopped."
				+ S88ContextLogger.getRtOperationInfos(opAttachRequest.getRuntimeOperation());
		LOGGER.error(errorText);
		// The bundle and key select the localized text the requester sees, while the log keeps the
		// English text with the operation details.
		opAttachRequest.setReplyErrorMessage(I18nMessageUtility.getLocalizedMessage(
				"pec_ExceptionMessage", "attachControlRecipeNotRunning_ErrorMsg"));
	}

}
