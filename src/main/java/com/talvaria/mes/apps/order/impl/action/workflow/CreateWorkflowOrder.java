package com.talvaria.mes.apps.order.impl.action.workflow;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.order.ifc.model.AbstractOrderFastBeanModel;
import com.talvaria.mes.apps.order.ifc.model.IWorkflowOrderModel;
import com.talvaria.mes.apps.order.impl.action.AbstractCreateOrder;
import com.talvaria.mes.apps.order.impl.model.IntermediateWorkflowOrder;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.services.order.ifc.IMESOrderService;

/**
 * Creates the workflow order.
 <li> Checks the uniqueness of the workflow order number.</li>
 <li> Creates workflow order through the order service.</li>
 <li> Creates the workflow order model using fast bean.</li>
*/
public class CreateWorkflowOrder extends AbstractCreateOrder {

	private static final long serialVersionUID = 1L;
	/**
     * Creates the workflow order through process control and creates a workflow order model
     * using the underlying data.
     * @param orderName the name of the order to be created
     * @param partNumberStr the part number ignored in plant workflow
     * @param orderQuantity the planned quantity ignored in plant workflow
     * @return The IOrderModel of the new order
     */   
	@Override
    public IWorkflowOrderModel createOrder(String orderName, String partNumberStr, MeasuredValue orderQuantity) throws DatasweepException {
        IMESOrderService orderService = ServiceFactory.getService(IMESOrderService.class);
        // Only the order name reaches the service, so part number and quantity may be null.
        ProcessOrderItem order = orderService.createWorkflowOrder(orderName);
        // Relies on createOrderModel returning an instance of the requested interface.
        return AbstractOrderFastBeanModel.createOrderModel(IWorkflowOrderModel.class, order);
    }
    

	@Override
	public Object executeAction() {
		// The uniqueness check, the creation and the error message all use this object's workflow
		// order number.
		IntermediateWorkflowOrder wfOrder = getAffectedObject(IntermediateWorkflowOrder.class);
		
	        // A duplicate number stops creation before the service is called; NO_NEW_OBJECT tells
	        // the caller nothing was created.
	        if (!checkUniquenessOfIdentifier(wfOrder.getWorkflowOrderNumber()))
	            return NO_NEW_OBJECT;
	        try {
	        	// workflow part and quantity is not used in current implementation
	            return createOrder(wfOrder.getWorkflowOrderNumber(), null, null);
	        } catch (DatasweepException e) {
	            // The exception is reported with the order number as message argument and not
	            // rethrown; the action then returns NO_NEW_OBJECT.
	            handleException(ExtendedBeanUtility.getErrorMessage("WorkflowCreationErrorMessage", new String[] {wfOrder.getWorkflowOrderNumber()}), e);
	            return NO_NEW_OBJECT;
	        }

	}

}
