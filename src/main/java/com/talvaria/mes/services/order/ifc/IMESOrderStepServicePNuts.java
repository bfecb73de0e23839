/*
 * Every method returns Response and declares no checked exceptions. That includes the boolean
 * checks, getCurrentState and saveOrderStep, whose core forms return a boolean or a String or
 * throw DatasweepException. The two Exc transition overloads also lose their
 * MESTransitionFailedException declaration here.
 */
package com.talvaria.mes.services.order.ifc;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

/** Response-returning wrapper interface for {@link com.talvaria.mes.services.order.ifc.IMESOrderStepService} */
public interface IMESOrderStepServicePNuts extends IMESServicePNuts {

    /**
     * The second argument is named semanticPropertyName here and value in the core method.
     */
    Response hasCurrentStateSemanticPropertyAssigned(OrderStep step, String semanticPropertyName);

    Response isAbortable(OrderStep orderStep);

    Response isCompletable(OrderStep orderStep);

    Response isFinalAbortable(OrderStep orderStep);

    Response isReactivateable(OrderStep orderStep);

    Response isStartable(OrderStep orderStep);

    Response getCurrentObjectState(OrderStep orderStep);

    Response abortOrderStep(OrderStep orderStep);

    /**
     * The supervisor variants take the signature name as an extra argument, as in
     * IMESOrderStepService.
     */
    Response abortOrderStepBySuperVisor(OrderStep orderStep, String signatureName);

    Response completeOrderStep(OrderStep orderStep);

    Response finalAbortOrderStep(OrderStep orderStep);

    Response finalAbortOrderStepBySuperVisor(OrderStep orderStep, String signatureName);

    Response reactivateOrderStep(OrderStep orderStep);

    Response reactivateOrderStepBySuperVisor(OrderStep orderStep, String signatureName);

    Response startOrderStep(OrderStep orderStep);

    /**
     * Keeps the core argument order, with the transition name first and the step second.
     */
    Response applyOrderStepStatusTransitionExc(String statusTransitionName, OrderStep step);

    Response applyOrderStepStatusTransitionExc(String statusTransitionName, OrderStep step, boolean wsDoSynchronousTransitionProcessing);

    Response getCurrentState(OrderStep orderStep);

    Response getOrderStepCommentFromDB(OrderStep orderStep);

    Response getRtUnitProcedureExtendedTitle(IMESRtUnitProcedure procedure);

    /**
     * The core saveOrderStep returns void and throws DatasweepException; here it returns a
     * Response.
     */
    Response saveOrderStep(OrderStep orderStep);

}
