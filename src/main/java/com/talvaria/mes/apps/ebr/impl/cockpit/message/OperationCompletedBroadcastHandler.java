/*
 * Handles operation-completed broadcasts through the common completed-broadcast handler and adds
 * one extra case in which a message counts as relevant.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenterService;

public class OperationCompletedBroadcastHandler extends CommonOperationCompletedBroadcastHandler {

	/**
	 * Creates a listener that listens on <code>OPERATION_COMPLETED_BROADCAST</code> messages and
	 * delegates these messages to <code>cockpitController</code> for further processing.
	 */
	public OperationCompletedBroadcastHandler(final CockpitController cockpitController) {
		super(OperationMessage.createOperationCompletedBroadcast(null), cockpitController);
	}

	/**
	 * True only when a current work center exists, it is weigh-and-dispense, and the message's
	 * operation is weigh-and-dispense too; with no work center it returns false.
	 */
	@Override
	protected boolean isRelevantDueToSpecificCondition(final OperationMessage message) {
		boolean result = false;

		IMESWorkCenterService service = ServiceFactory.getService(IMESWorkCenterService.class);
		IMESWorkCenter workCenter = service.getCurrentWorkCenter();
		if (workCenter != null && workCenter.isWeighAndDispense()) {
			if (message.getRuntimeOperation().isWeighAndDispense()) {
				result = true;
			}
		}

		return result;
	}

}
