/*
 * Aborts the order step selected in the surrounding action context, through the order step
 * service. isEnabled first requires the base action to be enabled and then asks the service
 * whether the resolved step is abortable. executeAction resolves the step again and looks up the
 * access privilege of its "abort" status transition. If a privilege exists, its name is used as
 * the signature definition and a supervisor abort runs; otherwise a plain abort runs. A
 * MESRuntimeException or a failed response is reported through handleException.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.apps.order.impl.model.IntermediateOrderStep;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.clientfw.pmc.ifc.utility.FsmUtility;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.order.ifc.IMESOrderStepService;

import java.util.Collection;

public class AbortOrderStep extends BasicAction {

	private static final long serialVersionUID = 1L;
	/**
	 * Overwritten by every isEnabled and executeAction call, so it always holds the step resolved
	 * most recently.
	 */
	private OrderStep orderStep;

	@Override
	public boolean isEnabled() {
		boolean isEnabled = super.isEnabled();
		if (!isEnabled) {
			return false;
		}
		
		// Determine order step
		orderStep = OrderStepRelatedActionHelper.determineOrderStep(this);
		return (checkAbortTransition(orderStep));
	}
	
	/**
	 * Aborts the selected order step, using the signature defined for the abort transition if there is one.
	 */
	public Object executeAction() {
		// Determine order step
		orderStep = OrderStepRelatedActionHelper.determineOrderStep(this);
		IOrderModel parentOrderModel = getParentObject( IOrderModel.class);
		// The step is wrapped with its status property and the parent's process order item so the
		// abort transition's privilege can be looked up.
		AccessPrivilege accessPrivilege = FsmUtility.getTransitionPrivilege(new IntermediateOrderStep(orderStep,"orderStepStatus",
										parentOrderModel.getProcessOrderItem()), "abort", false, "mes.value.StatusTransitionSignature" );
		String signatureDefinition = null;
		if(accessPrivilege !=null)
		{
			signatureDefinition = accessPrivilege.getName();				
		}
		
		try {
			abortOrderStep(orderStep,parentOrderModel,signatureDefinition);
		} catch (MESRuntimeException rex) {
			handleException(rex.getLocalizedMessage());
		}
		
		return NO_NEW_OBJECT;
	}
	
	void abortOrderStep(OrderStep os, IOrderModel parentOrderModel, String signatureDefinition) {
		Response response = null;
		IMESOrderStepService orderStepService =
				ServiceFactory.getService(IMESOrderStepService.class);
	
		// A null definition means the transition has no privilege, so no supervisor signature is
		// requested.
		if (signatureDefinition == null) {		
			response = orderStepService.abortOrderStep(os);
		} else {	
			response = orderStepService.abortOrderStepBySuperVisor(os, signatureDefinition);
		}
		
		// A null response counts as success. Messages are joined with no separator, so "A" and "B"
		// become "AB".
		if ( response!=null && !response.isOk() ) {
			Collection<String> messages = parentOrderModel.response2Msg( response );
			StringBuilder sb = new StringBuilder();
			for ( String m : messages )
				sb.append( m );
			String message = sb.toString();			
			handleException(message);
		}
	}
	
	public boolean ignorePropertyChangeEvents() {
		return true;
	}
	
	private boolean checkAbortTransition(OrderStep orderStep) {		
		IMESOrderStepService orderStepService =
				ServiceFactory.getService(IMESOrderStepService.class);
		return orderStepService.isAbortable( orderStep );		
	}
	
}
