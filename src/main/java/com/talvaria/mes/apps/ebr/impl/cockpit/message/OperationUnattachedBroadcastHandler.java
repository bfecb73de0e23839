package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

/**
 * Only supplies the unattached broadcast template. The handling itself is inherited from the
 * common base.
 */
public class OperationUnattachedBroadcastHandler extends CommonOperationUnattachedBroadcastHandler {

	/**
	 * Creates a listener that listens on <code>OPERATION_UNATTACHED_BROADCAST</code> messages and delegates these messages
	 * to <code>cockpitController</code> for further processing.
	 */
	public OperationUnattachedBroadcastHandler(CockpitController cockpitController) {
		super(OperationMessage.createOperationUnattachedBroadcast(null), cockpitController);
	}
}
