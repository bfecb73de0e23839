/*
 * Builds workflow step models for the affected workflow order. Its control recipe's order steps
 * are sorted with the shared OrderStepComparator, by actual start time or else by activity set
 * step position, and each step is wrapped in a WorkflowStepModel in that order.
 */
package com.talvaria.mes.apps.order.impl.datahandler;

import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.apps.order.ifc.model.IWorkflowOrderModel;
import com.talvaria.mes.apps.order.impl.model.WorkflowStepModel;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RetrieveWorkflowStepsForWorkflowOrderModel extends BasicDataHandler {

    // ---------------- Overridden Methods -----------------------------------------------------------------------------

    /**
     * @see com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler#executeHandler()
     */
    @Override
    public Object executeHandler() {
        IWorkflowOrderModel orderModel = getAffectedObject(IWorkflowOrderModel.class);

        if (orderModel.getControlRecipe() == null) {
            // Without a control recipe this returns an empty immutable list rather than null,
            // unlike RetrieveOrderStepsForOrderModel.
            return Collections.EMPTY_LIST;
        }

        List<OrderStep> steps = orderModel.getControlRecipe().getOrderSteps();
        // The comparator may throw MESRuntimeException when a step's activity set step cannot be
        // found, which aborts the whole sort.
        Collections.sort(steps, RetrieveOrderStepsForOrderModel.OrderStepComparator.INSTANCE);

        List<WorkflowStepModel> stepModels = new ArrayList<>();
        for (OrderStep s : steps) {
            stepModels.add(new WorkflowStepModel(s));
        }

        return stepModels;
    }

}
