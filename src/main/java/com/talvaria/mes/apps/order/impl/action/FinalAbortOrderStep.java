/*
 * Applies the final abort transition to an order step chosen by OrderStepRelatedActionHelper. The
 * action is enabled only when IMESOrderStepService reports that step as final-abortable. On
 * execution, the final abort privilege is looked up on an IntermediateOrderStep wrapper. If one
 * exists, its name becomes the signature definition and the supervisor variant of the service call
 * is used. A failing response is joined into one message for handleException.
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

public class FinalAbortOrderStep extends BasicAction {

    private static final long serialVersionUID = 1L;

    /**
     * Reassigned in both isEnabled and executeAction before it is used.
     */
    private OrderStep orderStep = null;

    @Override
    public boolean isEnabled() {

        if (!super.isEnabled()) {
            return false;
        }
        // The step is looked up again on every enablement check rather than reused from an earlier
        // call.
        orderStep = OrderStepRelatedActionHelper.determineOrderStep(this);

        return checkFinalAbortTransition(orderStep);

    }

    /**
     * check if the orderstep is final-abortable.
     * 
     * @param os order step to check
     * @return true if the orderstep is allowed to finalAbort, otherwise false
     */
    private boolean checkFinalAbortTransition(final OrderStep os) {

        IMESOrderStepService orderStepService = ServiceFactory.getService(IMESOrderStepService.class);
        return orderStepService.isFinalAbortable(os);
    }

    public Object executeAction() {

        orderStep = OrderStepRelatedActionHelper.determineOrderStep(this);
        IOrderModel order = this.getParentObject(IOrderModel.class);
        String signatureDefinition = null;
        AccessPrivilege retrievedPrivilege = FsmUtility.getTransitionPrivilege(new IntermediateOrderStep(orderStep, "orderStepStatus", order
            .getProcessOrderItem()), "final abort",
            false, "mes.value.StatusTransitionSignature");

        if (retrievedPrivilege != null) {
            // Without a privilege the definition stays null, which selects the plain
            // finalAbortOrderStep service call.
            signatureDefinition = retrievedPrivilege.getName();
        }

        try {
            finalAbortOrderStep(orderStep, order, signatureDefinition);
        } catch (MESRuntimeException mre) {
            // Runtime failures from the service are shown as a message instead of propagating, and
            // NO_NEW_OBJECT is still returned.
            handleException(mre.getLocalizedMessage());
        }

        return NO_NEW_OBJECT;
    }

    void finalAbortOrderStep(final OrderStep os, final IOrderModel order, String signatureDefinition) {
        IMESOrderStepService orderStepService = ServiceFactory.getService(IMESOrderStepService.class);
        Response response;
        if (signatureDefinition == null) {
            response = orderStepService.finalAbortOrderStep(os);
        } else {
            response = orderStepService.finalAbortOrderStepBySuperVisor(os, signatureDefinition);
        }
        // A null response counts as success.
        if ((response != null) && !response.isOk()) {
            Collection<String> errors = order.response2Msg(response);
            StringBuilder text = new StringBuilder();
            for (String error : errors) {
                // The error texts are joined without separators, so two messages "A" and "B"
                // become "AB".
                text.append(error);
            }
            handleException(text.toString());
        }
    }

    public boolean ignorePropertyChangeEvents() {
        return true;
    }
}
