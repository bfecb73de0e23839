/*
 * Handles force-transition broadcasts on the client for operation-level messages that are relevant
 * to this work center. It acts only when the message's operation is among the cockpit's current
 * items and fits this device. It then checks that the operation is running and has a runtime
 * activity set, and asks the force-transition service to perform the transition unless the message
 * is a test message. Each failed check, or a DatasweepException from the service, becomes an error
 * text set on the message. A reply is sent whenever the item check passes; messages that fail an
 * earlier filter get no reply at all.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.datasweep.compatibility.client.ActivitySetTransition;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.operation.IPECRtOperationController;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitControllerHelper;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitModelHelper;
import com.talvaria.mes.commons.base.ifc.services.AfterCommitRunnable;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.ISFCForceTransitionService;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.SFCForceTransitionMessage;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.SFCForceTransitionMessageFactory;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import javax.jms.JMSException;
import javax.jms.Message;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The handler listens on <code>OPERATION_FORCE_TRANSITION_BROADCAST</code> messages received from the server.
 * <p>
 * If the broadcasted message concerns an operation of the current cockpit, the handler forces the
 * transition inside this cockpit and sends a reply.
 * </p>
 */
public class SFCForceTransitionBroadcastHandler extends CommonCockpitUIMessageListener<SFCForceTransitionMessage> {

	private static final Log LOGGER = LogFactory.getLog(SFCForceTransitionBroadcastHandler.class);

	/**
	 * Looked up once in the constructor and reused for every message.
	 */
	private final ISFCForceTransitionService forceTransitionService;

	public SFCForceTransitionBroadcastHandler(final CockpitController cockpitController) {
		super(SFCForceTransitionMessageFactory.OPERATION_FORCE_TRANSITION_BROADCAST.createTemplateForListener(), cockpitController);
		forceTransitionService = ServiceFactory.getService(ISFCForceTransitionService.class);
	}

	@Override
	public void onUIMessage(final SFCForceTransitionMessage message) {
		// handle messages of the following rt hierarchy level only:
		if (message.isContainerRtHierarchyLevel(SFCForceTransitionMessage.RtHierarchyLevel.RT_OPERATION)) {

			if (message.isRelevantForCurrentWorkCenter()) {

				IRuntimeEntity containerRtEntity = message.getContainerRtEntity();
				// The cast depends on the hierarchy-level check above, which limits the container
				// to an operation.
				IMESRtOperation rtOperation = (IMESRtOperation) containerRtEntity;
				String errorMsg = null;
				IRtOperationCockpitItem cockpitItem = getCockpitItem(rtOperation);

				// When the item is missing or does not fit this device, nothing is set and no
				// reply is sent.
				if (cockpitItem != null &&
						CockpitControllerHelper.workflowFitsToCurrentDevice(cockpitItem)) {
					if (!cockpitItem.isRunning()) {
						// the operation is not running: the user is informed by the error reply
						errorMsg = createErrorMsgAboutNotRunningOperation(rtOperation, cockpitItem);
						LOGGER.debug("RtOperation is currently not running. " + S88ContextLogger.getRtOperationInfos(rtOperation));
					}
					RuntimeActivitySet runtimeASet = null;

					// Each later step runs only while no error is set. Example: for a stopped
					// operation, the error is set above, the activity-set lookup is skipped, no
					// transition is forced, and the reply carries the error.
					if (StringUtils.isEmpty(errorMsg)) {
						runtimeASet = getRuntimeActivitySet(cockpitItem);
						
					}
					// Covers both a missing controller and a controller that returns no activity
					// set; either one gives the internal-error text.
					if (StringUtils.isEmpty(errorMsg) && runtimeASet == null) {
						errorMsg = CockpitControllerHelper.getLocalizedMessage("ForceTransition_InternalErrorOccurred_ErrorMsg");
						LOGGER.debug("No RuntimeActivitySet found for container: "
								+ S88ContextLogger.getRtEntityInfos(containerRtEntity));
					}

					if (StringUtils.isEmpty(errorMsg)) {
						// test messages force no transition
						if (!message.isTestMessage()) {
							// no errors found -> call service to do the actual force transition:
							ActivitySetTransition activitySetTransition = message.getTransition();
							LOGGER.debug("Forcing transition: " + activitySetTransition);
							IRuntimeEntity rtEntityToStepBack = message.getRtEntity();
							IMESExceptionRecord mesException = message.getExceptionRecord();
							try {
								forceTransitionService.forceTransition(containerRtEntity, rtEntityToStepBack, runtimeASet,
										activitySetTransition, mesException);
							} catch (DatasweepException e) {
								// Only DatasweepException is turned into the reply's error text;
								// any other exception leaves the handler, and no reply is sent.
								errorMsg = e.getMessage();
							}
						}
					}

					if (StringUtils.isNotEmpty(errorMsg)) {
						LOGGER.debug("Sending error reply: " + errorMsg);
						message.setReplyErrorMessage(errorMsg);
					}

					// the reply is sent back also in case of errors and for test messages
					final AfterCommitRunnable afterCommitReply = new AfterCommitReply(message, rtOperation);
					afterCommitReply.execute();
				}
			}
		}
	}

	/**
	 * Returns null when the operation is not among the model's current items, which leads to no
	 * reply.
	 */
	private IRtOperationCockpitItem getCockpitItem(final IMESRtOperation rtOperation) {
		return CockpitModelHelper.getRtOperationCockpitItem(getCockpitModel().getCurrentItems(), rtOperation);
	}

	/**
	 * Returns null when the item has no controller, and also when the controller itself returns
	 * null.
	 */
	private RuntimeActivitySet getRuntimeActivitySet(final IRtOperationCockpitItem cockpitItem) {

		IPECRtOperationController rtOperationController = cockpitItem.getRtOperationController();
		RuntimeActivitySet ras = null;
		if (rtOperationController != null) {
			ras = rtOperationController.getRuntimeActivitySet();
		}
		return ras;
	}

	/**
	 * A missing station gives empty station and work center names, and a station without a work
	 * center gives an empty work center name. The text gets the operation, order step, work center
	 * and station names in that order.
	 */
	private String createErrorMsgAboutNotRunningOperation(final IMESRtOperation notRunningRtOperation,
			final IRtOperationCockpitItem cockpitItem) {
		final String operationName = notRunningRtOperation.getOperation().getName();
		final String orderStepName = notRunningRtOperation.getParent().getOrderStepName();
		final Station station = cockpitItem.getStation();
		final String stationName = station != null ? station.getName() : "";
		final WorkCenter workCenter = station != null ? station.getWorkCenter() : null;
		final String workCenterName = workCenter != null ? workCenter.getName() : "";

		String errorMsg = CockpitControllerHelper.getLocalizedMessage(
				"CannotForceTransitionWithNonRunnungOperation_ErrorMsg",
				operationName, orderStepName, workCenterName, stationName);
		return errorMsg;
	}

	/**
	 * Keeps the message and the operation so that run can send the reply and log which entity
	 * failed.
	 */
	private static class AfterCommitReply extends AfterCommitRunnable {
		AfterCommitReply(final SFCForceTransitionMessage msg, final IMESRtOperation rtOperation) {
			this.message = msg;
			this.rtEntity = rtOperation;
		}

		private final SFCForceTransitionMessage message;
		private final IRuntimeEntity rtEntity;

		@Override
		public void run() {
			try {
				// the received JMS message is needed to send the reply
				Message receivedJMSMessage = message.getReceivedJMSMessage();
				// The reply is addressed using the JMS message originally received; a JMSException
				// is only logged, so the requester gets no reply in that case.
				MessagingActivity.getInstance().sendAsReply(message, receivedJMSMessage);
			} catch (JMSException e) {
				LOGGER.error("Problem sending force transition reply. " + rtEntity, e);
			}
		}
	}
}
