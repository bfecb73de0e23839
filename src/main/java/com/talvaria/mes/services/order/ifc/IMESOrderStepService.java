/*
 * Declares order step state handling: reading the current state as a String or an ObjectState,
 * applying named status transitions, and the start, complete, reactivate, abort and final-abort
 * actions. Each of these five actions has a matching boolean is-check. Most action methods return
 * a Response, while the Exc transition methods return TransitionReturnData and declare
 * MESTransitionFailedException.
 */
package com.talvaria.mes.services.order.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

public interface IMESOrderStepService extends IMESService {

    String getCurrentState(OrderStep orderStep);

    ObjectState getCurrentObjectState(OrderStep orderStep);

    /**
     * Takes the transition name first, followed by the step; the second overload adds the
     * synchronous-processing flag.
     */
    TransitionReturnData applyOrderStepStatusTransitionExc(String statusTransition, OrderStep orderStep) throws MESTransitionFailedException;

    TransitionReturnData applyOrderStepStatusTransitionExc(String statusTransition, OrderStep step, boolean wsDoSynchronousTransitionProcessing) throws MESTransitionFailedException;

    Response startOrderStep(OrderStep orderStep);

    boolean isStartable(OrderStep orderStep);

    Response completeOrderStep(OrderStep orderStep);

    boolean isCompletable(OrderStep orderStep);

    Response reactivateOrderStep(OrderStep orderStep);

    /**
     * The supervisor variants take the signature name as an extra argument.
     */
    Response reactivateOrderStepBySuperVisor(OrderStep orderStep, String signatureName);

    boolean isReactivateable(OrderStep orderStep);

    Response finalAbortOrderStep(OrderStep orderStep);

    Response abortOrderStep(OrderStep orderStep);

    boolean isFinalAbortable(OrderStep orderStep);

    boolean isAbortable(OrderStep orderStep);

    Response finalAbortOrderStepBySuperVisor(OrderStep orderStep, String signatureName);

    Response abortOrderStepBySuperVisor(OrderStep orderStep, String signatureName);

    /**
     * Tests whether the current state carries the semantic property named by the value argument.
     */
    boolean hasCurrentStateSemanticPropertyAssigned(OrderStep orderStep, String value);

    /**
     * Declares DatasweepException, unlike the Response-returning step actions.
     */
    void saveOrderStep(OrderStep orderStep) throws DatasweepException;

    String getOrderStepCommentFromDB(OrderStep orderStep);

    /**
     * Operates on a runtime unit procedure rather than an OrderStep.
     */
    String getRtUnitProcedureExtendedTitle(IMESRtUnitProcedure uP);
}
