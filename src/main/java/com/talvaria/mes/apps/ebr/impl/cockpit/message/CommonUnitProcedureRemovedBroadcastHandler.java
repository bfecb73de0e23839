/*
 * Base for handlers of unit-procedure-removed broadcasts. It passes only messages for the current
 * work center to the subclass's processMessage.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitControllerHelper;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;

public abstract class CommonUnitProcedureRemovedBroadcastHandler extends CommonCockpitUIMessageListener<UnitProcedureMessage> {

	protected CommonUnitProcedureRemovedBroadcastHandler(UnitProcedureMessage messageTemplate, final CockpitController controller) {
		super(messageTemplate, controller);
	}

	@Override
	public void onUIMessage(final UnitProcedureMessage message) {
		if (message.isRelevantForCurrentWorkCenter()) {
			processMessage(message);
		}
	}

	protected abstract void processMessage(UnitProcedureMessage message);

	/**
	 * The message ID selects the localized text, and the order step name is its only argument. The
	 * message is shown before every view of the unit procedure is force-closed.
	 */
	protected void closeAnyViewAndDisplayMessage(final IMESRtUnitProcedure rtUnitProcedure, String msgID) {
		String unitProcedureID = rtUnitProcedure.getOrderStepName();

		String message = CockpitControllerHelper.getLocalizedMessage(msgID, unitProcedureID);
		cockpitController.displayMessageInCockpitView(message);

		cockpitController.forceCloseAnyViewOf(rtUnitProcedure);
	}
}
