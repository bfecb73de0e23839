/*
 * Lists the order step inputs of the order step held by the parent WorkflowStepModel. They are
 * sorted by number with the comparator shared with RetrieveOrderStepInputsForOrderStep. Each input
 * is wrapped as a container model when it has a container usage, and as a plain input model
 * otherwise.
 */
package com.talvaria.mes.apps.order.impl.datahandler;

import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.apps.order.impl.model.OrderStepInputContainerModel;
import com.talvaria.mes.apps.order.impl.model.OrderStepInputModel;
import com.talvaria.mes.apps.order.impl.model.WorkflowStepModel;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * 
 * <code>RetrieveOrderStepInputsForWorkflowStep</code> retrieves all inputs of
 * the current OrderStep specified in the selected workflowStepModel
 * WorkflowStepModel -&gt; List<OrderStepInputModel> 
 *
 */
public class RetrieveOrderStepInputsForWorkflowStep extends BasicDataHandler
{

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public Object executeHandler() {
        WorkflowStepModel orderStep = getParent(WorkflowStepModel.class);
        // The list returned here is sorted in place. Numbers are compared as strings, so "10"
        // sorts before "2", and inputs with a null number come first.
        List<OrderStepInput> orderStepInputItems = orderStep.getOrderStep().getOrderStepInputItems();

        // sort the OSI list by numbers
        Collections.sort(orderStepInputItems, new RetrieveOrderStepInputsForOrderStep.OrderStepInputComparator());
        
        List<OrderStepInputModel> models = new Vector<OrderStepInputModel>();
        for (OrderStepInput input : orderStepInputItems) {
        	// A non-null container usage selects OrderStepInputContainerModel, which is still
        	// added to the same list.
        	if (MESNamedUDAOrderStepInput.getContainerUsage(input) != null)
    			models.add(new OrderStepInputContainerModel(input));
    		else
    			models.add(new OrderStepInputModel(input));
		}
		return models;
	}
}
