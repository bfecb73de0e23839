/*
 * Saves an order model after checking that its current state still allows editing, and records a
 * changed order or workflow comment in the order's change history. executeAction first calls
 * checkCurrentStatus; on refusal it refreshes the model and returns REFRESH. Otherwise it runs
 * createOrderChangeRecord and orderModel.save() in that order, inside the Callable given to
 * TransactionInterceptor.callInTransactionImpl. isEnabled additionally disables the action for
 * workflow orders exported for archive.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.State;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.apps.order.ifc.model.IWorkflowOrderModel;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.types.ActionTypes;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderFilter;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderItemFSMConstants;
import com.talvaria.mes.services.order.ifc.EnumOrderChangeType;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.order.ifc.OrderUtils;

import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

/**
 * Performs saving of order model.
 *
 */
public class SaveOrder extends BasicAction
{
    private static final long serialVersionUID = -2245750454148710487L;

    @Override
    public Object executeAction() throws ActionFailedException
    {
        final IOrderModel orderModel = getAffectedObject(IOrderModel.class);
        // checkCurrentStatus has already shown the error here; the model is refreshed and REFRESH
        // is returned, so no save is attempted.
        if (!checkCurrentStatus(orderModel))
        {
            orderModel.refresh();
            return ActionTypes.REFRESH;
        }

        try
        {
            TransactionInterceptor.callInTransactionImpl(new Callable<Void>()
                {
                    @Override
                    public Void call() throws MESException, DatasweepException
                    {

                        // The change record is built before save() so the stored comment it
                        // compares against is still the old value.
                        createOrderChangeRecord(orderModel);
                        orderModel.save();
                        return null;
                    }
                });
        }
        catch (DatasweepException e)
        {
            // The error is shown through handleException and then also thrown as
            // ActionFailedException, so the caller sees the action fail as well.
            String messageID = orderModel.getMessageID("%sSaveErrorMessage");
            String displayName = ExtendedBeanUtility.getDisplayName(orderModel);
            String firstErrorMessage = e.getResponse().getFirstErrorMessage();
            String errorMessage = ExtendedBeanUtility.getErrorMessage(messageID, new Object[]{displayName, firstErrorMessage});
            handleException(errorMessage, e);
            throw new ActionFailedException(errorMessage, e);
        }
        catch (Exception e)
        {
            // Any other failure, including the MESRuntimeException from createOrderChangeRecord,
            // is wrapped in a new MESRuntimeException.
            throw new MESRuntimeException("Problem saving order model ", e);
        }
        return NO_NEW_OBJECT;
    }

    /**
     * Compares the persisted comment of the process order item, read by key, with the edited one
     * and writes a change entry only when they differ.
     */
    private void createOrderChangeRecord(final IOrderModel orderModel)
    {
        IFastBeanReader fastBeanReader = FastBeanReaderSingletonProvider.getFastBeanReader();
        IFastBeanReaderFilter filter = fastBeanReader.createFilter(ProcessOrderItemUDAModel.class);
        ProcessOrderItem loadedPOI = orderModel.getProcessOrderItem();
        filter.forPropertyEqualTo("key", loadedPOI.getKey());
        List<ProcessOrderItemUDAModel> list = fastBeanReader.fetchData(filter);
        // Exactly one stored row is required; zero or several rows for the key throw.
        if (list.size() != 1)
        {
            throw new MESRuntimeException("Problem fetching order "
                    + loadedPOI.getOrderName() + "(key=" + loadedPOI.getKey() + ") data");
        }
        ProcessOrderItemUDAModel orderInfoOnlyModel = list.get(0);
        // The comparison is null-safe: null against null counts as unchanged, while null against
        // "x" counts as a change.
        boolean equals = StringUtils.equals(orderInfoOnlyModel.getComment(), MESNamedUDAProcessOrderItem.getComment(loadedPOI));
        if (!equals)
        {
            long changeType;
            String textMsg;
            // Workflow orders get their own change type and message, and other orders get the
            // order comment type. Workflow orders are recorded here, not skipped.
            if (OrderUtils.isWorkflowOrder(loadedPOI))
            {
                changeType = EnumOrderChangeType.CHANGE_TYPE_WORKFLOW_COMMENT.longValue();
                textMsg = I18nMessageUtility.getLocalizedMessage("ui_Order", "OrderChangeWorkflowComment_msg");
            }
            else
            {
                changeType = EnumOrderChangeType.CHANGE_TYPE_ORDER_COMMENT.longValue();
                textMsg = I18nMessageUtility.getLocalizedMessage("ui_Order", "OrderChangeOrderComment_msg");
            }

            IMESOrderService mesOrderService = ServiceFactory.getService(IMESOrderService.class);
            // Old value is the persisted comment and new value is the edited one; the last
            // argument is passed as null.
            mesOrderService.createOrderChangeEntry(loadedPOI, changeType, textMsg, orderInfoOnlyModel.getComment(),
                                                   MESNamedUDAProcessOrderItem.getComment(loadedPOI), null);
        }
    }

    /**
     * Reads the order's current state by the process order item key and its optional Editable
     * semantic property. Only an explicit FALSE blocks; a missing property (null) or TRUE returns
     * true.
     */
    private boolean checkCurrentStatus(IOrderModel orderModel)
    {
        State currentOrderState = ProcessOrderItemFSMConstants.getCurrentOrderState(orderModel
            .getProcessOrderItem().getKey());
        Boolean editable = (Boolean)FSMHelper.getSemanticPropertyOptionalValue(currentOrderState,
                                                                               "mes.statusControlled.Editable");
        if (Boolean.FALSE.equals(editable))
        {
            // The not-modifiable message is filled with the order's display name and the localized
            // name of the current state.
            handleException(ExtendedBeanUtility.getErrorMessage(orderModel.getMessageID("%sNotModifiableErrorMessage"),
                                                                new Object[]{
                    ExtendedBeanUtility.getDisplayName(orderModel), currentOrderState.getLocalizedName()}));
            return false;
        }

        return true;
    }

    /**
     * After the base checks pass, only workflow order models are checked further: one exported for
     * archive cannot be saved, while every other order model stays enabled.
     */
    @Override
    public boolean isEnabled()
    {
        if (!super.isEnabled())
        {
            return false;
        }
        IOrderModel affectedObject = getAffectedObject(IOrderModel.class);
        boolean workflowOrder = affectedObject instanceof IWorkflowOrderModel;
        if (workflowOrder)
        {
            ProcessOrderItem loadedPOI = affectedObject.getProcessOrderItem();
            if (OrderUtils.isOrderExportedForArchive(loadedPOI))
            {
                return false;
            }
        }
        return true;
    }

}
