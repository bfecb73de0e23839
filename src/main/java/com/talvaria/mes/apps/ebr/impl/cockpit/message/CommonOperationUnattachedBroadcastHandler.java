/*
 * Handles broadcasts that a runtime operation was unattached, but only those for the current work
 * center. When the message names this client's own device and station, an operation that is still
 * running and not yet marked for unattach gets a localized notice, is marked, and has its workflow
 * terminated. Listeners are told only if termination returns true. A message from any other
 * station or device only unattaches the workflow in the local model.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitModel;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitControllerHelper;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteUIMessageListener;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

public abstract class CommonOperationUnattachedBroadcastHandler extends PharmaSuiteUIMessageListener<OperationMessage> {

	protected final CockpitController cockpitController;
	protected final ICockpitModel cockpitModel;

	public CommonOperationUnattachedBroadcastHandler(OperationMessage messageTemplate, CockpitController controller) {
		super(messageTemplate);

		cockpitController = controller;
		cockpitModel = cockpitController.getModel();
	}

	@Override
	public void onUIMessage(final OperationMessage message) {
		if (message.isRelevantForCurrentWorkCenter()) {
			final IMESRtOperation rtOperation = message.getRuntimeOperation();
			final String deviceIdentifier = message.getDeviceIdentifier();
			final Station station = message.getStation();

			unattachAndTerminateOperation(rtOperation, deviceIdentifier, station);
		}
	}

	private void unattachAndTerminateOperation(final IMESRtOperation rtOperation, final String deviceIdentifier, Station station) {

		// Both the device identifier and the station must match. For example, the same device
		// identifier with a different station goes to the else branch and only unattaches.
		boolean isMessageFromSameStationAndDevice =
				CockpitControllerHelper.equalsCurrentDeviceIdentifier(deviceIdentifier) && PCContext.getFunctions().getStation().equals(station);

		if (isMessageFromSameStationAndDevice) {

			if (cockpitModel.isRtOperationRunning(rtOperation) && !cockpitModel.isRtOperationMarkedForUnattach(rtOperation)) {

				String operationName = rtOperation.getExtendedName();

				String message = CockpitControllerHelper.getLocalizedMessage("confirmUnregisterOperation_Msg", operationName);
				cockpitController.displayMessageInCockpitView(message);

				terminateWorkflow(rtOperation);
			}

		} else {

			unattachWorkflow(rtOperation);
		}
	}

	private void unattachWorkflow(final IMESRtOperation rtOperation) {
		if (cockpitModel != null) {
			cockpitModel.unattachWorkflow(rtOperation, true);
		}
	}

	private void terminateWorkflow(final IMESRtOperation rtOperation) {
		// The mark is set before termination. A repeated broadcast for the same operation
		// therefore fails the check above and is ignored.
		cockpitModel.markRtOperationForUnattach(rtOperation);
		if (cockpitModel.terminateOperationWorkflowFor(rtOperation, 4)) {
			cockpitController.getListenerInformer().completedRtOperation(rtOperation);
		}
	}
}
