package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.order.ifc.RtUnitProcedurePendingRequests;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;

/**
 * This class is the client-side implementation of sending an unit procedure hold request and adding the rt unit procedure
 * to the pending requests.
 */
public class RtUnitProcedureHoldRequestor extends CommonCockpitRequestor<UnitProcedureMessage> {

	private final IMESRtUnitProcedure rtUnitProcedure;

	public RtUnitProcedureHoldRequestor(final IMESRtUnitProcedure aRtUnitProcedure) {
		super(UnitProcedureMessageFactory.UNIT_PROCEDURE_HOLD_REQUEST.createMessage(aRtUnitProcedure));
		this.rtUnitProcedure = aRtUnitProcedure;
	}

	/**
	 * Adds the tracked rUP to the unit procedure hold requests.
	 */
	@Override
	public boolean sendRequest() {
		// The procedure is registered as a pending hold before the message is sent. This method
		// does not remove it if sending fails.
		RtUnitProcedurePendingRequests.HOLD.addPendingRequest(rtUnitProcedure);
		return super.sendRequest();
	}

	/**
	 * Returns a specialized communication error message for the application, 
	 * if it is defined. Otherwise, it refers to the error message of the
	 * super class.
	 * 
	 * @return The error message.
	 */
	@Override
	protected String getCommunicationErrorMessage() {
		OrderStep orderStep = rtUnitProcedure.getOrderStep();
		// Workflow orders use a separate key: "hold_WO_error_jms" instead of "hold_error_jms".
		String postfix = OrderUtils.isWorkflowOrder(OrderUtils.getProcessOrderItemOfOrderStep(orderStep)) ? "_WO" : "";
		String codeKey = "hold" + postfix + "_error_jms";
		
		// Ensure, that there is a specific code for the application otherwise, it refers to the one of the super class
		if (I18nMessageUtility.existsMessage("fsm_OrderStep", codeKey)) {					
			String orderStepName = ExtendedBeanUtility.getDisplayName(orderStep);
						
			// The single placeholder receives the order step's display name.
			return I18nMessageUtility.getLocalizedMessage("fsm_OrderStep", codeKey, new Object[] {orderStepName});
		} else {						
			return super.getCommunicationErrorMessage();
		}		
	}
}
