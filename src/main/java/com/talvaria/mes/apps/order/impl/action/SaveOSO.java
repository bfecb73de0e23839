/*
 * Saves one order step output from the order editor, and first records a comment change in the
 * order's change history when there is one. executeAction takes the output out of the affected
 * bean. It refuses to save when the cached order step state is outdated. Otherwise it runs the
 * change-record check and then the save through IBasicOrderStepInputService, both inside the
 * Callable given to TransactionInterceptor.callInTransactionImpl. createOrderChangeRecord compares
 * the output's comment with the stored comment read by key, and writes an order change entry only
 * when they differ.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.apps.order.ifc.model.OrderManagementUtil;
import com.talvaria.mes.apps.order.impl.model.OrderStepOutputModel;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderFilter;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.services.order.ifc.EnumOrderChangeType;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.wd.ifc.IBasicOrderStepInputService;

import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

public class SaveOSO extends BasicAction
{
    private static final long serialVersionUID = -1950436193188003347L;

    @SuppressWarnings("unchecked")
    @Override
    public Object executeAction()
    {
        // The affected bean is either the editor model wrapping the output or the output itself;
        // any other type fails the cast below with a ClassCastException.
        final OrderStepOutput oso;
        Object affectedBeanObject = getAffectedBeanObject();
        if (affectedBeanObject instanceof OrderStepOutputModel)
        {
            oso = ((OrderStepOutputModel)affectedBeanObject).getOso();
        }
        else
        {
            oso = (OrderStepOutput)affectedBeanObject;
        }

        // This is checked before any transaction starts: when the cached order step state is
        // outdated, nothing is saved, the user only sees the localized refresh message, and the
        // method still returns null.
        if (OrderManagementUtil.isStateOfCachedOrderStepOutdated(oso.getOrderStep()))
        {
            handleException(I18nMessageUtility.getLocalizedMessage("ui_Common", "RefreshBeforeSaving_ErrorMsg"));
        }
        else
        {
            try
            {
                TransactionInterceptor.callInTransactionImpl(new Callable<Void>()
                    {
                        @Override
                        public Void call() throws MESException, DatasweepException
                        {
                            // workflow orders get no order change record
                            if (!OrderUtils.isWorkflowOrder(oso.getOrderStep().getControlRecipe().getProcessOrderItem()))
                            {
                                // This runs before saveOrderStepOutput, so the stored row it reads
                                // has not yet been overwritten. A MESRuntimeException it throws is
                                // not a DatasweepException, so it ends up in the generic catch
                                // below.
                                createOrderChangeRecord(oso);
                            }
                            IBasicOrderStepInputService stepinputService = ServiceFactory.getService(IBasicOrderStepInputService.class);
                            stepinputService.saveOrderStepOutput(oso);
                            return null;
                        }
                    });
            }
            catch (DatasweepException e)
            {
                // Database errors are reported rather than rethrown: the message key comes from
                // the parent order model, and the message is filled with the output's display name
                // and the first error from the exception's response.
                String messageID = getParentObject(IOrderModel.class).getMessageID("%sStepSaveErrorMessage");
                String displayName = ExtendedBeanUtility.getDisplayName(oso);
                String firstErrorMessage = e.getResponse().getFirstErrorMessage();
                handleException(I18nMessageUtility.getLocalizedMessage("pmc_ExceptionMessage", messageID, new Object[]{displayName, firstErrorMessage}), e);
            }
            catch (Exception e)
            {
                // Every other failure, including one thrown by createOrderChangeRecord, is
                // rethrown wrapped in a new MESRuntimeException.
                throw new MESRuntimeException("Problem saving order step model ", e);
            }

        }
        // null is returned on every path that does not throw, including after a reported error.
        return null;
    }

    /**
     * Writes an order change entry of type OSO comment when the edited comment differs from the
     * persisted one; it leaves no trace when they match.
     */
    private void createOrderChangeRecord(final OrderStepOutput oso)
    {
        IFastBeanReader fastBeanReader = FastBeanReaderSingletonProvider.getFastBeanReader();
        // Reads the persisted row with the same key, so the comparison is against the stored
        // comment and not the edited value held by oso.
        IFastBeanReaderFilter filter = fastBeanReader.createFilter(OrderStepOutputUDAModel.class);
        filter.forPropertyEqualTo("key", oso.getKey());
        List<OrderStepOutputUDAModel> list = fastBeanReader.fetchData(filter);
        // No stored row for the key is an error; if several rows match, only the first is used.
        if (list.isEmpty())
        {
            throw new MESRuntimeException("Problem fetching order " + oso.getOrderStep().getControlRecipe().getName()
                    + ", OSO key=" + oso.getKey() + " data");
        }
        String oldComment = list.get(0).getComment();
        String newComment = MESNamedUDAOrderStepOutput.getComment(oso);
        // StringUtils.equals is null-safe: two null comments count as equal and write nothing,
        // while null to "x" or "x" to null writes an entry.
        if (!StringUtils.equals(newComment, oldComment))
        {
            IMESOrderService mesOrderService = ServiceFactory.getService(IMESOrderService.class);
            String textMsg;
            String position = MESNamedUDAOrderStepOutput.getPosition(oso);
            // With a position, the message names position, output number and step number; without
            // one, the output's part number is used in place of the position.
            if (position != null)
            {
                textMsg = I18nMessageUtility.getLocalizedMessage("ui_Order", "OrderChangeOSOComment_msg", new Object[]{
                    position, MESNamedUDAOrderStepOutput.getNumber(oso), MESNamedUDAOrderStep.getNumber(oso.getOrderStep())});
            }
            else
            {
                textMsg = I18nMessageUtility.getLocalizedMessage(
                        "ui_Order",
                        "OrderChangeOSOComment_NoPos_msg",
                        new Object[]{MESNamedUDAOrderStepOutput.getNumber(oso), oso.getPart().getPartNumber(),
                                     MESNamedUDAOrderStep.getNumber(oso.getOrderStep())});
            }

            // The entry is attached to the order's process order item and carries both old and new
            // comments; the last argument is passed as null.
            mesOrderService.createOrderChangeEntry(oso.getOrderStep().getControlRecipe().getProcessOrderItem(),
                                                   EnumOrderChangeType.CHANGE_TYPE_OSO_COMMENT.longValue(), textMsg, oldComment,
                                                   newComment, null);
        }
    }
}
