/*
 * Builds an attach request for the runtime operation of the given cockpit item and passes it, with
 * the controller and the item, to the common attach requestor.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

public class OperationAttachToDeviceRequestor extends CommonOperationAttachRequestor {

	public OperationAttachToDeviceRequestor(CockpitController cockpitController, IRtOperationCockpitItem operationWorkflow) {
		super(OperationMessage.createOperationAttachRequest(operationWorkflow.getRtOperation()), cockpitController, operationWorkflow);
	}
}
