/*
 * Base class for order report actions: it keeps a report design suffix and pagination and
 * table-of-contents flags fixed at construction, and it enables itself only for orders whose
 * control recipe is S88 and that are not in a defined state. On execution it checks that the order
 * still exists, then hands the stored settings to the subclass's abstract report step.
 * handleException turns a failure into a localized message that names the order.
 */
package com.talvaria.mes.apps.order.ifc.action;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.apps.order.ifc.model.OrderManagementUtil;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderItemFSMConstants;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;

public abstract class AbstractOrderRelatedReportAction extends BasicAction {

    private static final long serialVersionUID = 1L;

    private final String reportDesignSuffix;

    private final boolean enablePagination;

    private final boolean enableTableOfContents;

    protected AbstractOrderRelatedReportAction(String reportDesignSuffix, boolean withPagination, boolean showTableOfContents) {
        super(false);
        this.reportDesignSuffix = reportDesignSuffix;
        this.enablePagination = withPagination;
        this.enableTableOfContents = showTableOfContents;
    }

    @Override
    public boolean isEnabled() {
        // Starts from the base enablement, so the order checks and service calls run only when the
        // base already allows the action.
        boolean result = super.isEnabled();
        if (result) {
            IS88RecipeService s88Service = ServiceFactory.getService(IS88RecipeService.class);
            // only for S88 recipes and only for orders that are not in a defined state
            IOrderModel orderModel = getAffectedObject(IOrderModel.class);
            ControlRecipe controlRecipe = orderModel.getControlRecipe();
            // A null control recipe stops the check before isS88Recipe is called, so an order
            // without a recipe leaves the action disabled.
            result = controlRecipe != null && s88Service.isS88Recipe(controlRecipe);
            result = result && !OrderManagementUtil.isOrderDefined(orderModel);
        }
        return result;
    }

    public Object executeAction() {
        return executeReportAction();
    }

    protected Object executeReportAction() {
        IOrderModel orderModel = getAffectedObject(IOrderModel.class);
        ProcessOrderItem po = orderModel.getProcessOrderItem();
        // check, if order is deleted
        if (ProcessOrderItemFSMConstants.getOrderFastBeanModel(po.getKey()) == null) {
            throw new MESObjectDeletedException(po);
        }
        // The flags from construction are passed unchanged, so every run of one action instance
        // uses the same pagination and table-of-contents setting.
        boolean withPagination = this.enablePagination;
        boolean showTableOfContents = this.enableTableOfContents;
        executeReportAction(orderModel, this.reportDesignSuffix, withPagination, showTableOfContents);
        // NO_NEW_OBJECT is returned after the report step completes without throwing.
        return NO_NEW_OBJECT;
    }

    /**
     * Subclasses build and show the report here and receive the order with the stored suffix and
     * flags.
     */
    protected abstract void executeReportAction(IOrderModel orderModel,
                                                String reportDesignSuffix,
                                                boolean withPagination,
                                                boolean showTableOfContents);

    /**
     * msgID is filled with two arguments, the order's display name first and the exception's
     * localized message second, and then passed with the original exception to the inherited
     * handleException.
     */
    protected void handleException(IOrderModel orderModel, String msgID, Exception exceptionToHandle) {
        String orderName = ExtendedBeanUtility.getDisplayName(orderModel);
        String message = ExtendedBeanUtility.getErrorMessage(msgID, new Object[] { orderName, exceptionToHandle.getLocalizedMessage() });
        handleException(message, exceptionToHandle);
    }
}
