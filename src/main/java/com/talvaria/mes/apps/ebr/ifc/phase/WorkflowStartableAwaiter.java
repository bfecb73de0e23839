package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageAwaiter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.RtOperationAttachmentMode;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageStartRequest;

import java.util.concurrent.TimeUnit;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is a {@link PharmaSuiteMessageAwaiter} for {@link UnitProcedureMessageFactory#UNIT_PROCEDURE_STARTABLE_BROADCAST} unit procedure messages.
 * The awaiter waits for the startable UP message of the workflow order given by
 * its own constructor.<br/> 
 * After the message is received, the start of the UP is requested by sending
 * a start request message.
 *
 */
public class WorkflowStartableAwaiter extends PharmaSuiteMessageAwaiter<UnitProcedureMessage> {

	private static final Log LOGGER = LogFactory.getLog(WorkflowStartableAwaiter.class);
	
	private final long workflowOrderKey;
	private final WorkCenter workcenter;
	private final Station station;
	
	/**
	 * Create a new startable awaiter for the given workflow order.
	 * @param theWorkflowOrder the workflow order
	 * @param theWorkcenter the workcenter to "run" order on ...
	 * @param theStation the station to run order, after started
	 */
	public WorkflowStartableAwaiter(final ProcessOrderItem theWorkflowOrder, final WorkCenter theWorkcenter,
			final Station theStation) {
		
		super(UnitProcedureMessageFactory.UNIT_PROCEDURE_STARTABLE_BROADCAST.createTemplateForListener());
		
		this.workflowOrderKey = theWorkflowOrder.getKey();
		this.workcenter = theWorkcenter;
		this.station = theStation;
	}

    /**
     * Checks if the received message is the expected one by comparing the key of the target order item
     * @param message the received message to check
     */
    @Override
    protected boolean isExpectedMessage(final UnitProcedureMessage message) {
		
		// Only the order key is compared; startable broadcasts for any other order are ignored and
		// waiting continues.
		return (workflowOrderKey == message.getProcessOrderItemKey().longValue());
	}

    /**
	 * Waits for the startable message of the unit procedure of the workflow order
	 * and then requests the start of this unit procedure.
	 * 
	 * @throws WorkflowStarterException on timeout or any other error
	 */
	@SuppressWarnings("synthetic-access")
	public void startWorkflowWhenUPisStartable() throws WorkflowStarterException {
		
		// wait for unit procedure startable message ...
		if (! await(2L * DEFAULT_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS)) {
			// Reached when no startable broadcast for this order arrived within twice
			// DEFAULT_TIMEOUT_MILLISECONDS.
			throw new WorkflowStarterException(WorkflowStarterException.WorkflowError.TIMEOUT_ON_WAIT_OF_UP_STARTABLE_MESSAGE);
		}
		UnitProcedureMessage receivedMessage = getReceivedMessage();
		IMESRtUnitProcedure rtUpOfWorkflow = receivedMessage.getRtUnitProcedure();
		
		// now, request start of UP
		startWorkflow(rtUpOfWorkflow);
	}

	@SuppressWarnings("synthetic-access")
	private void startWorkflow(final IMESRtUnitProcedure rtUpOfWorkflow) throws WorkflowStarterException {
		
		WorkflowStartRequestor upStartRequestor = new WorkflowStartRequestor(rtUpOfWorkflow, workcenter, station);
		try {
			// Receiving starts before the request is sent, so the reply is listened for from the
			// moment of sending.
			upStartRequestor.startReceiving();
			if (! upStartRequestor.sendStartRequest()) {
				throw new WorkflowStarterException(WorkflowStarterException.WorkflowError.ERROR_ON_START);
			}
		} catch (JMSException jmse) {
			throw new WorkflowStarterException(WorkflowStarterException.WorkflowError.ERROR_ON_START, jmse);
		} finally {
			// Stopping always runs, on success, timeout or JMS failure.
			stopReceiving(upStartRequestor);			
		}
	}


	@SuppressWarnings("synthetic-access")
	private void stopReceiving(final WorkflowStartRequestor upStartRequestor) {
		
		try {
			upStartRequestor.stopReceiving();
		} catch (JMSException jmse) {
			// A stop failure is only logged, so it never replaces the outcome or exception of the
			// start.
			LOGGER.error("Error occurs at stop receiving Unit Procedure Start Request Messages for the workflow order ", jmse);
		}
	}

	
	//--------------------------------------------------------------------------------------------------------------------
	//                  inner class that sends unit procedure start request
	// ---------------------------------------------------------------------------------------------------------------
	
	@SuppressWarnings("synthetic-access")
	private static class WorkflowStartRequestor extends PharmaSuiteMessageAwaiter<UnitProcedureMessageStartRequest> {

		public WorkflowStartRequestor(final IMESRtUnitProcedure rtUpOfWorkflow, final WorkCenter workCenter, final Station station) {
			// The start request for this unit procedure, workcenter and station is built once here
			// and sent later by sendStartRequest.
			super(UnitProcedureMessageFactory.UNIT_PROCEDURE_START_REQUEST.createMessage(rtUpOfWorkflow, workCenter, station, null, RtOperationAttachmentMode.DEFAULT));
		}
		
		/**
		 * Sends the start request for workflow
		 * @throws WorkflowStarterException on timeout while waiting
		 * @return the success or not of the start
		 */
		private boolean sendStartRequest() throws WorkflowStarterException {
			
			try {
				MessagingActivity.getInstance().sendAndListen4Reply(getPharmaSuiteMessage(), this);
				// This wait uses the awaiter's own default, not the doubled timeout used for the
				// startable message.
				if (! await()) {
					String s = "No Server reply in time, although request was succesfully send. Message was: " + getPharmaSuiteMessage();
					LOGGER.warn(s);
					throw new WorkflowStarterException(WorkflowStarterException.WorkflowError.TIMEOUT_ON_WAIT_OF_UP_STARTED_MESSAGE);
				}
				// A reply that reports failure returns false rather than throwing; only a missing
				// reply or a JMS error throws.
				return getReceivedMessage().isReplySuccessful();
			} catch (JMSException jmse) {
				throw new WorkflowStarterException(WorkflowStarterException.WorkflowError.ERROR_ON_START, jmse);
			}
		}
	}
}
