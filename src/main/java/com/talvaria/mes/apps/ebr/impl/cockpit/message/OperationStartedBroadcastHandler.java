package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteUIMessageListener;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

/**
 * Despite its name, this listens for attached broadcasts and records on the model which device the
 * operation is attached to.
 */
public class OperationStartedBroadcastHandler extends PharmaSuiteUIMessageListener<OperationMessage> {

	private final CockpitController cockpitController;

	/**
	 * Constructs a listener that listens on <code>OPERATION_ATTACHED_BROADCAST</code> messages, that are
	 * put on a queue and delegates these messages to <code>cockpitController</code> for further processing.
	 * 
	 * @param theCockpitController
	 *            The controller to delegate processing to.
	 */
	public OperationStartedBroadcastHandler(final CockpitController theCockpitController) {
		super(OperationMessage.createOperationAttachedBroadcast(null));
		this.cockpitController = theCockpitController;
	}

	@Override
	public void onUIMessage(final OperationMessage message) {
		// Only operations of the current work center are recorded.
		if (message.isRelevantForCurrentWorkCenter()) {
			cockpitController.getModel().attachToDevice(message.getRuntimeOperation(), message.getDeviceIdentifier());
		}
	}
}
