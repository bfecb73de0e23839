package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteUIMessageListener;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

/**
 * Listens on <code>OPERATION_STARTABLE_BROADCAST</code> messages from the server.
 * <p>
 * A request in the GUI client to show new operations might be triggered when any work order has got new operations available.
 * This notification is retrieved from the server asynchronously meaning that the operation list in the cockpit will be
 * updated asynchronously without any user interaction.
 * </p>
 */
public class OperationStartableBroadcastHandler extends PharmaSuiteUIMessageListener<OperationMessage> {

	private final CockpitController cockpitController;

	/**
	 * Creates a listener that listens on <code>OPERATION_STARTABLE_BROADCAST</code> messages and delegates these messages to
	 * <code>cockpitController</code> for further processing.
	 * 
	 * @param cockpitController
	 *            the controller to delegate processing to
	 */
	public OperationStartableBroadcastHandler(final CockpitController cockpitController) {
		// The template is built with null arguments and carries no particular operation.
		super(OperationMessage.createOperationStartableBroadcast(null, null));
		this.cockpitController = cockpitController;
	}

	@Override
	public void onUIMessage(final OperationMessage message) {
		// Messages for other work centers are ignored. There is no weigh-and-dispense exception
		// here, unlike the aborted and completed handlers.
		if (message.isRelevantForCurrentWorkCenter()) {
			cockpitController.onStartableOperationAvailable(message.getRuntimeOperation());
		}
	}
}
