/*
 * Builds the output models for the order step behind the parent workflow step. The step's outputs
 * are sorted with the comparator nested in RetrieveOrderStepOutputsForOrderStep, and each output
 * is then wrapped in an OrderStepOutputModel, keeping that order.
 */
package com.talvaria.mes.apps.order.impl.datahandler;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.talvaria.mes.apps.order.impl.model.OrderStepOutputModel;
import com.talvaria.mes.apps.order.impl.model.WorkflowStepModel;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class RetrieveOrderStepOutputsForWorkflowStep extends BasicDataHandler {

    @SuppressWarnings("unchecked")
    @Override
    public Object executeHandler() {
        WorkflowStepModel affectedStep = getParent(WorkflowStepModel.class);
        OrderStep orderStep = affectedStep.getOrderStep();
        List<OrderStepOutput> orderStepOutputItems = orderStep.getOrderStepOutputItems();
        // The sort runs before wrapping so the returned models follow the comparator's order, and
        // it sorts the list object that the order step returned.
        Collections.sort(orderStepOutputItems, new RetrieveOrderStepOutputsForOrderStep.OrderStepOutputComparator());

        List<OrderStepOutputModel> models = new Vector<>();
        for (OrderStepOutput output : orderStepOutputItems) {
            models.add(new OrderStepOutputModel(output));
        }
        return models;
    }

}
