/*
 * Reacts to operation-completed broadcasts in the cockpit. A message is handled when it concerns
 * the current work center or when the subclass hook isRelevantDueToSpecificCondition accepts it.
 * If the completion came from this device, the model records it and listeners are always informed.
 * Otherwise any running workflow for the operation gets a user message and is terminated, and
 * every view of the operation is force-closed. In that case listeners are informed only when
 * termination returns true.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitModel;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitControllerHelper;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteUIMessageListener;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

public class CommonOperationCompletedBroadcastHandler extends PharmaSuiteUIMessageListener<OperationMessage> {

	private final CockpitController cockpitController;
	private final ICockpitModel cockpitModel;

	/**
	 * The model is fetched from the controller once, here, and kept in a final field for every
	 * later message.
	 */
	public CommonOperationCompletedBroadcastHandler(OperationMessage message, final CockpitController controller) {
		super(message);
		cockpitController = controller;

		cockpitModel = cockpitController.getModel();
	}

	@Override
	public void onUIMessage(final OperationMessage message) {
		if (message.isRelevantForCurrentWorkCenter() || isRelevantDueToSpecificCondition(message)) {
			final IMESRtOperation completedRtOperation = message.getRuntimeOperation();
			final String deviceIdentifier = message.getDeviceIdentifier();

			removeCompletedOperationFromCockpit(completedRtOperation, deviceIdentifier);
		}
	}

	/**
	 * Hook for subclasses; the default adds no extra relevance beyond the work-center check.
	 */
	protected boolean isRelevantDueToSpecificCondition(OperationMessage message) {
		return false;
	}

	private void removeCompletedOperationFromCockpit(final IMESRtOperation completedRtOperation, final String deviceIdentifier) {
		boolean shouldInform;

		// Compares the device identifier carried in the message with this client's own.
		boolean isMessageFromSameDeviceID = CockpitControllerHelper.equalsCurrentDeviceIdentifier(deviceIdentifier);

		if (isMessageFromSameDeviceID) {
			cockpitModel.completedRtOperation(completedRtOperation);
			shouldInform = true;
		} else {
			shouldInform = terminateRtOperationCompletedOnOtherClient(completedRtOperation);

			cockpitController.forceCloseAnyViewOf(completedRtOperation);
		}

		if (shouldInform) {
			cockpitController.getListenerInformer().completedRtOperation(completedRtOperation);
		}
	}

	private boolean terminateRtOperationCompletedOnOtherClient(final IMESRtOperation completedRtOperation) {
		// The message is shown only while the operation is running, but termination is attempted
		// in every case, and its result decides whether listeners are told.
		if (cockpitModel.isRtOperationRunning(completedRtOperation)) {
			final String message = createErrorMsgAboutTerminatedOperation(completedRtOperation);

			cockpitController.displayMessageInCockpitView(message);
		}

		return cockpitModel.terminateOperationWorkflowFor(completedRtOperation, 4);
	}

	/**
	 * Builds the text from the operation's name and the order step name of its parent.
	 */
	private String createErrorMsgAboutTerminatedOperation(final IMESRtOperation completedRtOperation) {

		String operationName = completedRtOperation.getOperation().getName();
		String orderStepName = completedRtOperation.getParent().getOrderStepName();

		return CockpitControllerHelper.getLocalizedMessage("confirmOperationCompleted_Msg", operationName, orderStepName);
	}
}
