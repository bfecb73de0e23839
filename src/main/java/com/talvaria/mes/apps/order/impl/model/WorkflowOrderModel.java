/*
 * Adapts the order view model to workflow orders, sharing its data while changing labels. The UDA
 * mapping to ProcessOrderItem is registered when the class loads, the orderStatus relationship is
 * shown with the workflowStatus label, and message IDs are built with Workflow in place of the
 * order prefixes.
 */
package com.talvaria.mes.apps.order.impl.model;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.order.ifc.model.IWorkflowOrderModel;
import com.talvaria.mes.commons.base.ifc.utility.UDAUtility;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderHelper;

/**
 * Defines the view specific workflow order model.
 *
 */
@SuppressWarnings("serial")
public class WorkflowOrderModel extends OrderModel implements IWorkflowOrderModel {

	static {
		WorkflowOrderModel.registerUDASupport();
	}

	public static void registerUDASupport() {
		UDAUtility.registerMappingForViewModelWithUDASupport(WorkflowOrderModel.class, ProcessOrderItem.class);
	}

	public WorkflowOrderModel(ProcessOrderItem processOrderItem, String relationShipName) {
		super(processOrderItem, relationShipName);
	}

	public WorkflowOrderModel(ProcessOrderItem processOrderItem) {
		super(processOrderItem);
	}

	@Override
	public String getLocalizedRelationshipLabel() {
		// Only orderStatus is relabelled; every other relationship keeps the inherited label.
		if ("orderStatus".equals(getRelationShipName())) {
			return getLocalizedRelationshipLabel("workflowStatus");
		}
		return super.getLocalizedRelationshipLabel();
	}

	@Override
	public String getTypeMsgID() {
		return "WorkflowOrder_Label";
	}

	/**
	 * Checks if the work flow order is production relevant.
	 *
	 * @return true, if the work flow order is production relevant; false otherwise.
	 */
	public boolean getIsProductionRelevant() {
		// The check is delegated to the process order helper for the wrapped item.
		return ProcessOrderHelper.isWorkflowProductionRelevant(getProcessOrderItem());
	}

	@Override
	public String getMessageID(String relationShipName) {
		return buildMessageID(relationShipName, "Workflow", "Workflow");
	}
}
