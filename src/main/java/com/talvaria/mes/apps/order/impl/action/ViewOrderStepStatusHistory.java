/*
 * Shows the status history form for an order step, which is either an ordinary order step or a
 * workflow step. executeAction resolves the step through OrderStepRelatedActionHelper and opens
 * the form. createIntermediateStatefulObject chooses the wrapper for the form.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.apps.order.impl.model.IntermediateOrderStep;
import com.talvaria.mes.apps.order.impl.model.WorkflowStepModel;
import com.talvaria.mes.clientfw.pmc.ifc.action.ViewObjectStatusHistory;
import com.talvaria.mes.clientfw.pmc.ifc.model.IIntermediateStatefulObject;

/**
 * Shows the status history of an order step.
 *
 */
public class ViewOrderStepStatusHistory extends ViewObjectStatusHistory
{

    private static final long serialVersionUID = 8390589104422833347L;

    @Override
    protected IIntermediateStatefulObject createIntermediateStatefulObject(IStatefulObject pStatefulObject)
    {
        // A plain OrderStep bean is wrapped with the process order item taken from the parent data
        // node's order model; any other affected bean makes the stateful object a
        // WorkflowStepModel.
        if (getAffectedBeanObject() instanceof OrderStep)
        {
            IOrderModel beanData = (IOrderModel)getAffectedDataNode().getParent().getBeanData();
            return new IntermediateOrderStep(pStatefulObject, "orderStepStatus", beanData
                    .getProcessOrderItem());
        }
        return new WorkflowStepModel((OrderStep)pStatefulObject);
    }

    @Override
    public Object executeAction()
    {
        OrderStep os = OrderStepRelatedActionHelper.determineOrderStep(this);

        showForm(os);
        // Focus goes back to the affected object once the form has been opened.
        setFocusToAffectedObject();
        return NO_NEW_OBJECT;
    }

}
