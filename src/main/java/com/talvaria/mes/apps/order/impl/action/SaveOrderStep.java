/*
 * Saves an edited order step in one transaction. The step is resolved through
 * OrderStepRelatedActionHelper. If the comment changed, an order change entry is written first.
 * Then the changed split-position inputs found among the affected node's children are saved, and
 * finally the step itself. A database error is shown to the user and the action still returns
 * NO_NEW_OBJECT. Any other failure is rethrown wrapped in a runtime exception.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.apps.order.impl.model.OrderStepInputModel;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.services.order.ifc.EnumOrderChangeType;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.order.ifc.IMESOrderStepService;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;

import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

/**
 * Performs saving of order step model.
 *
 */
public class SaveOrderStep extends BasicAction
{
    private static final long serialVersionUID = -658602586759065065L;

    @Override
    public Object executeAction()
    {
        // Declared final so the anonymous Callable below can use it. The same step is used for the
        // change record, the save and the error message's display name.
        final OrderStep os = OrderStepRelatedActionHelper.determineOrderStep(this);
        try
        {
            // Order inside the transaction: the change record reads the old comment before
            // anything is written, then split-position inputs are saved, then the step itself.
            TransactionInterceptor.callInTransactionImpl(new Callable<Void>()
                {
                    @Override
                    public Void call() throws MESException, DatasweepException
                    {
                        createOrderChangeRecord(os);
                        updateOriginalOSIs();
                        // The services are looked up inside the transaction call each time, not
                        // held in fields.
                        IMESOrderStepService mesOrderStepService = ServiceFactory.getService(IMESOrderStepService.class);
                        mesOrderStepService.saveOrderStep(os);
                        return null;
                    }
                });
        }
        catch (DatasweepException e)
        {
            // A database error is reported to the user but not rethrown, and the action returns
            // NO_NEW_OBJECT.
            IOrderModel orderModel = getParentObject(IOrderModel.class);
            String messageID = orderModel.getMessageID("%sStepSaveErrorMessage");
            String displayName = ExtendedBeanUtility.getDisplayName(os);
            String firstErrorMessage = e.getResponse().getFirstErrorMessage();
            handleException(I18nMessageUtility.getLocalizedMessage("pmc_ExceptionMessage", messageID, new Object[]{displayName, firstErrorMessage}), e);
        }
        catch (Exception e)
        {
            // MESException thrown from the Callable also lands here, because it is not a
            // DatasweepException.
            throw new MESRuntimeException("Problem saving order step model ", e);
        }
        return NO_NEW_OBJECT;
    }

    /**
     * Workflow orders are not skipped here, unlike the output save. They get the workflow step
     * comment change type, and other orders get the order step comment type. Both messages take
     * the step number as their only argument. The entry is attached to the process order item of
     * the step's control recipe.
     */
    private void createOrderChangeRecord(final OrderStep orderStep)
    {
        IMESOrderStepService orderStepService = ServiceFactory.getService(IMESOrderStepService.class);
        // The old comment comes from the database through the service, and the new one from the
        // edited step.
        String oldComment = orderStepService.getOrderStepCommentFromDB(orderStep);
        String newComment = MESNamedUDAOrderStep.getComment(orderStep);
        // Two null comments count as equal, so no entry is written. Null versus an empty string
        // counts as a change and produces an entry.
        if (!StringUtils.equals(newComment, oldComment))
        {
            long changeType;
            String textMsg;
            if (OrderUtils.isWorkflowOrder(orderStep.getControlRecipe().getProcessOrderItem()))
            {
                changeType = EnumOrderChangeType.CHANGE_TYPE_WORKFLOW_STEP_COMMENT.longValue();
                textMsg = I18nMessageUtility.getLocalizedMessage("ui_Order", "OrderChangeWorkflowStepComment_msg", new Object[]{MESNamedUDAOrderStep.getNumber(orderStep)});
            }
            else
            {
                changeType = EnumOrderChangeType.CHANGE_TYPE_ORDER_STEP_COMMENT.longValue();
                textMsg = I18nMessageUtility.getLocalizedMessage("ui_Order", "OrderChangeOrderStepComment_msg", new Object[]{MESNamedUDAOrderStep.getNumber(orderStep)});
            }

            IMESOrderService mesOrderService = ServiceFactory.getService(IMESOrderService.class);
            mesOrderService.createOrderChangeEntry(orderStep.getControlRecipe().getProcessOrderItem(), changeType, textMsg, oldComment, newComment, null);
        }
    }

    /**
     * Saves only the child order step inputs that are new or changed and that the service reports
     * as split positions. Children that are not OrderStepInputModel are skipped.
     */
    @SuppressWarnings("unchecked")
    private void updateOriginalOSIs()
    {
        IWDOrderStepInputService stepInputService = ServiceFactory.getService(IWDOrderStepInputService.class);

        // The raw child list is walked and each element is cast to IDataNode. Only data that is an
        // OrderStepInputModel is considered.
        List ois = getAffectedDataNode().getChildren();
        for (Object refOI : ois)
        {
            Object data = ((IDataNode)refOI).getData();
            if (data instanceof OrderStepInputModel)
            {
                OrderStepInput loadedOI = ((OrderStepInputModel)data).getOsi();
                // A new input counts as changed even when isChanged() is false, so freshly added
                // split inputs are saved too.
                boolean changed = loadedOI.isChanged() || loadedOI.isNew();
                // Because of the short-circuit, isSplitPosition is only asked for inputs that are
                // new or changed. Unchanged inputs never reach the service.
                if (changed && stepInputService.isSplitPosition(loadedOI))
                {
                    // Each qualifying input is saved on its own before saveOrderStep runs, inside
                    // the same transaction, so a later failure rolls all of them back together.
                    stepInputService.saveOrderStepInput(loadedOI);
                }
            }
        }
    }
}
