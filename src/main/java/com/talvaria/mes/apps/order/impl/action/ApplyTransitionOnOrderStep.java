/*
 * Applies an FSM transition to an order step, but first refuses it when the parent order node or
 * any node under that parent holds unsaved changes. The intermediate stateful object wraps the
 * step together with the "orderStepStatus" property and the process order item of the parent
 * order.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.IStatefulObject;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.apps.order.impl.model.IntermediateOrderStep;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.pmc.ifc.action.ApplyTransition;
import com.talvaria.mes.clientfw.pmc.ifc.model.IIntermediateStatefulObject;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;

import java.util.List;

public class ApplyTransitionOnOrderStep extends ApplyTransition {
	private static final long serialVersionUID = -4245067223908827690L;

	@Override
	protected IIntermediateStatefulObject createIntermediateStatefulObject(
			IStatefulObject pStatefulObject) {
		// The affected node's parent must carry an IOrderModel bean; its process order item is
		// handed to the intermediate order step.
		IOrderModel beanData =(IOrderModel) getAffectedDataNode().getParent().getBeanData();
		IIntermediateStatefulObject intermediateStatefulObject = new IntermediateOrderStep(pStatefulObject,
				"orderStepStatus",  beanData.getProcessOrderItem());
		
		return intermediateStatefulObject;
	}
	
	@Override
	public Object executeAction() throws ActionFailedException {
		IDataNode changedParent = null;
		
		// check if own object/parent (POI) changed
		IDataNode parent = getAffectedDataNode().getParent();
		if (parent.hasChangedData()) {
			changedParent = parent;
		}
		
		// check if siblings object changed
		List<IDataNode> children = (List<IDataNode>) (List) parent.getChildren();
		// The children include the affected node itself. When several nodes changed, the last
		// changed child in list order replaces the parent as the object named in the message.
		for (IDataNode child : children) {
			if (child.hasChangedData()) {
				changedParent = child;
			}
		}
		
		if (changedParent != null) {
			String name = ExtendedBeanUtility.getDisplayName(changedParent.getData());
			String message = I18nMessageUtility.getLocalizedMessage("ui_Common", "saveObjectBeforeProceed_Msg",
					new Object[] { name });
			
			// The error goes through the exception handler, and its result is returned in place of
			// running the transition.
			return getExceptionHandler().handleError(message, null, null, null, -1);
		} else {
			return super.executeAction();
		}			
	}
}
