package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.commons.ifc.ObservableRunnable;
import com.talvaria.mes.apps.commons.ifc.WaitDialog;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.pmc.ifc.model.IIntermediateStatefulObject;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.versioning.ifc.VersioningUtility;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.order.ifc.explinfo.IOrderExplMsg;
import com.talvaria.mes.services.order.ifc.explinfo.OrderExplListenerI18NStringList;
import com.talvaria.mes.services.s88.ifc.recipe.RecipeConfiguration;

import java.math.BigDecimal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action implementation for the explosion of an order
 *
 */
public class ExplodeOrder extends ApplyTransitionOnProcessOrderItem {

    /** serial UID */
    private static final long serialVersionUID = -2245750454148710487L;
    /** Logger */
    private static final Log LOGGER = LogFactory.getLog(ExplodeOrder.class);

    /** zero constant */
    public static final BigDecimal ZERO = BigDecimal.ZERO;

    /**
     * @see com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction#isEnabled() (non-Javadoc)
     * @return true if action is enabled, otherwise false
     */
    @Override
    public boolean isEnabled() {

        if (!super.isEnabled()) {
            return false;
        }

        // Without a master recipe there is nothing to explode, so the action stays disabled.
        IOrderModel model = getAffectedObject(IOrderModel.class);
        MasterRecipe masterRecipe = model.getMasterRecipe();
        if (masterRecipe == null) {
            return false;
        }

        if (VersioningUtility.isStateValid(masterRecipe.getCurrentVersioningState().getState())) {
            return true;
        }
        else {
            // depending on a local/server setting the order can be exploded for invalid master recipes
            return RecipeConfiguration.allowNonValidMasterRecipeForOrder();
        }
    }

    /**
     * Explodes the affected order after validating it.
     * 
     * @return always no new object
     * @throws ActionFailedException action failed
     */
    @Override
    public Object executeAction() throws ActionFailedException {
        IOrderModel order = getAffectedObject(IOrderModel.class);

        // validateOrder throws for an unsaved order and returns false for a non-positive quantity,
        // and both stop before the transition.
        if (!validateOrder(order)) {
            return NO_NEW_OBJECT;
        }

        // Errors in the response are shown as info rather than thrown, and the action always
        // returns no new object.
        Response rsp = executeTransitionWithSignature(false, order, "explode");

        // show the first error as info in the UI
        if (rsp.isError()) {
            handleInfo(rsp.getFirstErrorMessage());
        }

        return NO_NEW_OBJECT;
    }

    /**
     * Validates if the given order is saved and its quantity, if set, is greater than zero. This validation is
     * necessary because the explosion executes on backend objects not on the UI side. Thus changed values on the
     * object can not really be used.
     * 
     * @param order to be tested
     * @return true if the order is saved and the quantity is not set or greater than zero, otherwise false.
     * @throws ActionFailedException if POI is changed or is new
     */
    protected boolean validateOrder(IOrderModel order) throws ActionFailedException {

        // New or changed orders are rejected because the explosion works on the stored backend
        // objects, not on UI edits.
        boolean isDirty = order.isChanged() || order.isNew();

        if (isDirty) {
            String message = ExtendedBeanUtility.getErrorMessage(order.getMessageID("%sMustBeSavedBefore%sExplosion"), order);

            getExceptionHandler().handleError(message, null, null, -1, null);

            MESRuntimeException exception = new MESRuntimeException("The POI must be saved before exploding order.");
            ActionFailedException afe = new ActionFailedException("Not possible to explode POI.", exception);

            throw afe;
        }

        // A missing quantity passes, but a set quantity must be above zero.
        if (!validateQuantity(order.getQuantity())) {
            String message = I18nMessageUtility.getLocalizedMessage("ui_Order", "Error_InvalidQuantity");
            getExceptionHandler().handleError(message, null, null, -1, null);
            return false;
        }

        return true;
    }

    @Override
    protected Response applyStatusTransition(IIntermediateStatefulObject intermediateObjectWithState, Transition targetTransition, IESignatureExecutor sigExecutor) {
        // The explosion replaces the generic transition, and the transition and signature executor
        // are not used here.
        return explodeOrder((IOrderModel) intermediateObjectWithState);
    }

    /**
     * Explode POI
     * 
     * @param orderModel
     * @return an empty response; errors are thrown as MESRuntimeException
     */
    protected Response explodeOrder(final IOrderModel orderModel) {

        // The listener collects the explosion messages and logs each one as it arrives.
        final MyOrderExplListener explListener = new MyOrderExplListener();
        String key = "WaitUntilOrderExploded";
        // Workflow orders get their own wait message.
        if (OrderUtils.isWorkflowOrder(orderModel.getProcessOrderItem())) {
            key = "WaitUntilWorkflowExploded";
        }
        String msg = I18nMessageUtility.getLocalizedMessage("ui_OrderExplosionService", key, new String[] { orderModel.getName() });

        // Saving and exploding run as the wait dialog task. Any exception is handed to the
        // observers as the result instead of escaping the task.
        ObservableRunnable task = new ObservableRunnable() {

            @Override
            public void run() {
                try {
                    // The order is saved before exploding, so the explosion sees the stored order.
                    orderModel.save();
                    orderModel.executeExplosion(explListener);
                    notifyObservers(null);
                } catch (Exception e) {
                    notifyObservers(e);
                }
            }
        };

        WaitDialog waitDialog = new WaitDialog(task, msg);
        waitDialog.showDialog();

        Object finalResult = waitDialog.getResult();
        // An Exception result means the task failed, and it is rethrown here wrapped in
        // MESRuntimeException.
        if (finalResult instanceof Exception) {
            //pass the original exception to the outside
            throw new MESRuntimeException((Exception) finalResult);
        }

        // After explosion the control recipe's cached order steps are cleared, so later reads
        // fetch them again.
        ControlRecipe cr = orderModel.getControlRecipe();
        if (cr != null) {
            cr.clearOrderStepCache();
        }

        return new Response();
    }

    /**
     * validate given quantity
     * 
     * @param qnt validate given quantity
     */
    private boolean validateQuantity(IMeasuredValue qnt) {
        // Null counts as valid. Otherwise only a strictly positive value passes: 0 and -1 fail,
        // and 0.001 passes.
        return qnt != null ? qnt.signum() > 0 : true;
    }

    /**
     * An order explosion listener implementation with output to the logger at INFO level.
     * 
     * 
     */
    static class MyOrderExplListener extends OrderExplListenerI18NStringList {

        @Override
        public void receiveMsg(IOrderExplMsg theMessage) {

            super.receiveMsg(theMessage);
            if (LOGGER.isInfoEnabled()) {
                // The message just added by super.receiveMsg is the last entry, at index size() -
                // 1.
                LOGGER.info(getI18NStringMessage(size() - 1));
            }
        }
    }
}
