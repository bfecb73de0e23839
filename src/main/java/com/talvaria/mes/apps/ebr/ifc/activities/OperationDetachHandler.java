/*
 * Handles operation detach requests. onMessage runs the detach through
 * EBRDistributedExecutionActivity's synchronized processing for the request's runtime procedure,
 * then replies and, when the reply is successful, sends a detached broadcast. The activity
 * receives this handler so that it can call processMessage or handleControlRecipeNotRunning. Even
 * when the procedure is not running, the detach is still carried out before the reply error is
 * set. The request message is shared by all steps and carries any error text from processing to
 * the reply and broadcast decision.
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

public class OperationDetachHandler extends PharmaSuiteMessageListener implements IEBRServerRequestHandler<OperationMessage> {

	private final static Log LOGGER = LogFactory.getLog(OperationDetachHandler.class);

	/**
	 * Activity that runs each request inside its synchronized processing; set once in the
	 * constructor.
	 */
	private final EBRDistributedExecutionActivity ebrServerActivity;


	/**
	 * Constructor for the operation detach request message
	 * @param theEBRServerActivity to execute the processing
	 */
	public OperationDetachHandler(final EBRDistributedExecutionActivity theEBRServerActivity) {
		// The base listener receives a detach request created without an operation, so only the
		// kind of request, not any operation data, can come from it.
		super(OperationMessage.createOperationDetachRequest(null));
		this.ebrServerActivity = theEBRServerActivity;
	}

	//----------------------------------------------------------------------------------------------------------------------
	//                                              1. MESSAGE RECEPTION
	//----------------------------------------------------------------------------------------------------------------------

	/**
	 * Processes the detach request, sends the reply and broadcasts a successful detach
	 *
	 * @param message pSuite to be processed
	 */
	public void onMessage(final IPharmaSuiteMessage message) {
		// The cast assumes only operation messages reach this listener; any other message type
		// raises ClassCastException.
		OperationMessage operationMessage = (OperationMessage)message;
		// Must run before sendReply so the reply reflects the detach outcome and any error text
		// set during processing.
		processDetachOperationMessageSynchronized(operationMessage);

		try {
			// A failed reply is only logged, so the code goes on to the success check and
			// broadcast below.
			sendReply(operationMessage);
		} catch (JMSException e) {
			LOGGER.error("Problem sending operation detach reply. " + S88ContextLogger.getRtOperationInfos(operationMessage.getRuntimeOperation(),
					operationMessage.getStation(), operationMessage.getDeviceIdentifier()), e);
		}
		
		// Success follows from the processing step; a reply that is not successful gets no
		// broadcast, and its error text is logged instead.
		if(operationMessage.isReplySuccessful()) {
			// broadcast the successful detach
			OperationMessage broadcast = OperationMessage.createOperationDetachedBroadcast(operationMessage);
			// send the broadcast
			try {
				MessagingActivity.getInstance().send(broadcast);
			} catch (JMSException exception) {
				LOGGER.error("Problem sending operation detached broadcast. " + S88ContextLogger.getRtOperationInfos(operationMessage.getRuntimeOperation(),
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

	protected void processDetachOperationMessageSynchronized(final OperationMessage opDetachRequest) {
			IMESRtProcedure rtProcedure = opDetachRequest.getRtProcedure();
			// Passes this handler so the activity can call back processMessage or
			// handleControlRecipeNotRunning within its synchronized processing for rtProcedure.
			this.ebrServerActivity.processMessageSynchronized(opDetachRequest, rtProcedure, this);
		
	}

	//----------------------------------------------------------------------------------------------------------------------
	//                                              3. SUCCESS
	//----------------------------------------------------------------------------------------------------------------------

	@Override
	public void processMessage(final OperationMessage opDetachRequest, final DistributedASInfoForProcedure asInfoForProcedure) {
		IMESRtOperation rtOperation = opDetachRequest.getRuntimeOperation();
		Station station = opDetachRequest.getStation();
		String deviceIdentifier = opDetachRequest.getDeviceIdentifier();

		final IS88RtOperationAttachmentService rtOperationAttachmentService = ServiceFactory.getService(IS88RtOperationAttachmentService.class);
		try {
			// There is no refusal case here, unlike attach: the only failure is a backend
			// exception, so a normal detach leaves the reply without error text.
			rtOperationAttachmentService.detachRtOperationFromDevice(rtOperation, station, deviceIdentifier);
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Backend issue detaching the operation. "
					+ S88ContextLogger.getRtOperationInfos(rtOperation, station, deviceIdentifier), e);
		}
	}

	//----------------------------------------------------------------------------------------------------------------------
	//                                              4. FAIL
	//----------------------------------------------------------------------------------------------------------------------

	/** @inheritDoc */
	@Override
	public void handleControlRecipeNotRunning(final OperationMessage opDetachRequest) {
		// Detaches even though the procedure is not running; a backend error here is thrown before
		// the reply error text below is set.
		processMessage(opDetachRequest, null);
		// The log message gets the operation details, while the reply gets only the localized
		// text.
		String errorText = "Procedure of the corresponding control recipe was not running or had already been stopped."
				+ S88ContextLogger.getRtOperationInfos(opDetachRequest.getRuntimeOperation());
		LOGGER.error(errorText);
		// The error is set after the detach has been done, so the reply reports that the procedure
		// was not running even though the device was released.
		opDetachRequest.setReplyErrorMessage(I18nMessageUtility.getLocalizedMessage(
				"pec_ExceptionMessage", "detachControlRecipeNotRunning_ErrorMsg"));
	}

}
