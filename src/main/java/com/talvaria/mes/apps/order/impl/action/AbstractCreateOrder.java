/*
 * Creates a process order from an IntermediateOrder entered in the client, with the actual
 * creation left to subclasses through createOrder. executeAction first rejects an order number
 * that an existing process order or a purged order already uses. A DatasweepException during
 * creation is reported through handleException. Both cases return NO_NEW_OBJECT instead of a new
 * order model.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.manager.ObjectManager;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.apps.order.ifc.model.OrderManagementUtil;
import com.talvaria.mes.apps.order.impl.model.IntermediateOrder;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicSaveKeyedAction;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.services.order.ifc.OrderUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractCreateOrder extends BasicSaveKeyedAction {

    private static final long serialVersionUID = 1L;
    private static final Log LOGGER = LogFactory.getLog(AbstractCreateOrder.class);

    /**
     * Looks the order up by its number through the server's ObjectManager. A load failure is only
     * logged and also yields null, so checkUniquenessOfIdentifier treats it like a free number.
     */
    protected ProcessOrder checkForDuplicateOrder(final String orderNumber) {

        ProcessOrder processOrder = null;

        ObjectManager objectManager = PCContext.getServerImpl().getObjectManager(ProcessOrder.class);
        try {
            processOrder = (ProcessOrder) objectManager.getObject(orderNumber);
        } catch (DatasweepException ex) {
            String errorMsg = MESRuntimeException.buildMessage("error while loading process order from server: " + orderNumber, ex);
            LOGGER.error(errorMsg, ex);
        }
        return processOrder;
    }

    @Override
    public Object executeAction() {

        IntermediateOrder intermediateOrder = this.getAffectedObject(IntermediateOrder.class);
        if (!checkUniquenessOfIdentifier(intermediateOrder.getOrderNumber())) {
            return NO_NEW_OBJECT;
        }

        try {
            // The part number stays null when the intermediate order has no part.
            String partNumber = (intermediateOrder.getPart() == null) ? null : intermediateOrder.getPart().getPartNumber();
            MeasuredValue plannedQuantity = intermediateOrder.getPlannedQuantity();
            
            return createOrder(intermediateOrder.getOrderNumber(), partNumber, plannedQuantity);
        } catch (DatasweepException e) {
            handleException(ExtendedBeanUtility.getErrorMessage("OrderCreationErrorMessage", new String[] {intermediateOrder.getOrderNumber()}), e);
            return NO_NEW_OBJECT;
        }
    }

    protected boolean checkUniquenessOfIdentifier(final String desiredIdentifier) {
        ProcessOrder order = checkForDuplicateOrder(desiredIdentifier);
        if (order != null) {
            // The duplicate message names the processing type of the existing order's first
            // process order item, so that order must have at least one item.
            String processingType = MESNamedUDAProcessOrderItem.getProcessingType((ProcessOrderItem) order.getProcessOrderItems().get(0)).getLocalizedMessage();
            this.showDuplicateEntryMessage(desiredIdentifier, ProcessOrder.class.getSimpleName() + " - " + processingType);
            return false;
        }
        // order number entered may conflict with a purged order
        if (OrderUtils.wasOrderEverPurged(desiredIdentifier)) {
            this.handleException(OrderManagementUtil.getOrderCreationErrorMessageWhenOrderWasAlreadyPurged(desiredIdentifier,
                    OrderUtils.getMetaDataOfPurgedOrder(desiredIdentifier).getObjectDisplayType().getLocalizedMessage()));
            return false;
        }
        return true;
    }

    /**
     * Implemented by subclasses; a DatasweepException thrown here is reported by executeAction.
     */
    public abstract IOrderModel createOrder(String orderNumber, String partNumber, MeasuredValue plannedQuantity) throws DatasweepException;
}
