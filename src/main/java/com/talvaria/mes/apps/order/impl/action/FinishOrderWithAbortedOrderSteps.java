/*
 * Finishes an order through the finishWithAborted transition while some of its order steps are
 * aborted. Before the transition runs, every order step of the control recipe must pass
 * allowProcessOrderItemFinishWithAborted, and the current orderStatus state model must define the
 * transition; the first failing check's response is returned. The signature is requested first,
 * then FinishOrderWithAbortedOrderStepsModel applies the transition inside a transaction in place
 * of applyStatusTransition. isEnabled repeats the step check and also requires that the data node
 * holds no changed or new data.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Transition;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.clientfw.pmc.ifc.model.IIntermediateStatefulObject;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.types.ActionTypes;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.fsm.SilentTransitionVetoError;
import com.talvaria.mes.commons.base.ifc.services.MESResponse;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.services.order.ifc.AbstractOrderStepStatusTransitionEventListener;
import com.talvaria.mes.services.order.ifc.OrderUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Action to finish an order with aborted order steps.
 *
 */
public class FinishOrderWithAbortedOrderSteps extends ChangeOrderStatusAction {

    private static final long serialVersionUID = 1L;

    /**
     * Constructor
     */
    public FinishOrderWithAbortedOrderSteps() {
        super("finishWithAborted");
    }

    @Override
    public Object executeAction() {
        IOrderModel order = getAffectedObject(IOrderModel.class);

        // Unsaved orders are rejected here with the must-be-saved-before-finish message, before
        // any transition is tried.
        if (!validateOrder(order, order.getMessageID("%sMustBeSavedBefore%sFinish"))) {
            return NO_NEW_OBJECT;
        }

        //call super class execution and therefore executeTransition, which checks if a transition exists and if precondition is fulfilled
        super.executeAction();
        // REFRESH is returned whenever validation passed, regardless of the superclass result.
        return ActionTypes.REFRESH;
    }

    @Override
    public boolean isEnabled() {

        if (!super.isEnabled()) {
            return false;
        }

        IDataNode affectedNode = getAffectedDataNode();
        // Unsaved edits on the node disable the action.
        if (affectedNode.hasChangedData() || affectedNode.hasNewData()) {
            return false;
        }

        IOrderModel orderModel = getAffectedObject(IOrderModel.class);

        // The same step check is repeated in executeTransition at execution time.
        Response response = checkTransitionPreCondition(orderModel);
        return response.isOk();
    }

    @Override
    protected Response executeTransition(final IOrderModel orderModel) {

        // check if order step(s) allow finishing, otherwise return reason for forbiddance
        Response response = checkTransitionPreCondition(orderModel);
        // The step veto is checked before transition existence, so a vetoing step is reported even
        // when the transition is also missing.
        if (response.isError()) {
            return response;
        }

        // check that the transition exists for the current state
        Response transitionResponse = checkTransitionExists(orderModel);
        if (transitionResponse.isError()) {
            return transitionResponse;
        }

        // Both checks passed, so the base class now performs the transition.
        return super.executeTransition(orderModel);
    }

    /**
     * Check that every order step allows finishing the order with aborted order steps.
     *
     * @param orderModel model with Process order item and order step associated
     * @return response
     */
    private Response checkTransitionPreCondition(final IOrderModel orderModel) {

        // An order without a control recipe has no steps, so the loop is skipped and an OK
        // response results.
        List<OrderStep> orderSteps = getOrderSteps(orderModel);
        for (OrderStep orderStep : orderSteps) {
            ProcessOrderItem theProcessOrderItem = orderModel.getProcessOrderItem();
            // The first step that disallows finishing ends the check, and later steps are not
            // examined.
            if (!AbstractOrderStepStatusTransitionEventListener.allowProcessOrderItemFinishWithAborted(orderStep)) {
                // key is different for workflow orders here
                String key;
                // Workflow orders use the _WO variant of the message key.
                if (OrderUtils.isWorkflowOrder(theProcessOrderItem)) {
                    key = "finishNotAllowedByOrderStep_WO";
                } else {
                    key = "finishNotAllowedByOrderStep";
                }

                // The veto carries a message from the fsm_ProcessOrderItemStatus bundle whose only
                // argument is the display name of the blocking step.
                Response silentFailure = new Response(new SilentTransitionVetoError(theProcessOrderItem,
                    new MESException("fsm_ProcessOrderItemStatus", key, new String[] { ExtendedBeanUtility.getDisplayName(orderStep) })));
                return silentFailure;
            }
        }
        return new Response();
    }

    private Response checkTransitionExists(final IOrderModel orderModel) {

        ProcessOrderItem poi = orderModel.getProcessOrderItem();
        ObjectState objectState = poi.getCurrentState("orderStatus");
        FlexibleStateModel stateModel = null;
        // With no current orderStatus state, stateModel stays null and the unknown-transition
        // response follows.
        if (objectState != null) {
            stateModel = objectState.getFlexibleStateModel();
        }
        String transitionName = getTransitionName();
        if (stateModel != null && stateModel.getTransitionByName(transitionName) != null) {
            return new Response();
        }

        // "<null>" fills the state model placeholder when no model was found; the message
        // arguments are the order display name, the model name and the transition name, in that
        // order.
        String stateModelPlaceHolderValue = stateModel != null ? stateModel.getName() : "<null>";
        return new MESResponse("fsm_ProcessOrderItemStatus", "fsmUnknownTransition_Msg", new String[] { ExtendedBeanUtility.getDisplayName(poi), stateModelPlaceHolderValue, transitionName });
    }

    /**
     * Retrieves order steps from the control recipe attached to the order
     * 
     * @return list of order steps, empty list if no control recipe set on order
     */
    private List<OrderStep> getOrderSteps(final IOrderModel model) {
        ControlRecipe controlRecipe = model.getControlRecipe();
        if (controlRecipe == null) {
            return Collections.emptyList();
        }
        return controlRecipe.getOrderSteps();
    }

    @Override
    protected Response requestSignatureAndApplyStatusTransition(final IIntermediateStatefulObject intermediateObjectWithState, final Transition targetTransition,
        AccessPrivilege accessPrivilege) {

        final IESignatureExecutor signatureExecutor = createSignatureExecutor(accessPrivilege);
        // request signature
        if (!signatureExecutor.execute()) {
            // e-signature failed
            return new MESResponse("pmc_ExceptionMessage", "transitionCanceled_Msg", new String[] {});
        }

        final ProcessOrderItem processOrderItem = ((IOrderModel) intermediateObjectWithState).getProcessOrderItem();
        // The extended model is built on the raw process order item taken from the intermediate
        // order model.
        final FinishOrderWithAbortedOrderStepsModel extendedModel = new FinishOrderWithAbortedOrderStepsModel(processOrderItem);
        try {
            // apply runs inside a transaction; any exception raised there becomes an MESResponse
            // for the process order item instead of propagating.
            return TransactionInterceptor.callInTransactionImpl(new Callable<Response>() {

                @Override
                public Response call() {
                    return extendedModel.apply(targetTransition, false, signatureExecutor);
                }
            });
        } catch (Exception exception) {
            return new MESResponse(processOrderItem, exception);
        }
    }

    private IESignatureExecutor createSignatureExecutor(final AccessPrivilege accessPrivilege) {

        IESignatureService signatureService = ServiceFactory.getService(IESignatureService.class);
        // Without an access privilege a disabled executor is used, and its execute result still
        // decides whether the transition proceeds.
        return (accessPrivilege != null) ? signatureService.getESignatureExecutor(accessPrivilege) : signatureService.getDisabledESignatureExecutor();
    }

    @Override
    protected Response applyStatusTransition(final IIntermediateStatefulObject intermediateObjectWithState, final Transition targetTransition, final IESignatureExecutor sigExecutor) {
        // not supported, the transition is applied in requestSignatureAndApplyStatusTransition
        throw new UnsupportedOperationException();
    }
}
