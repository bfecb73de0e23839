/*
 * Creates a process order item through IMESOrderService from an identifier, part number and
 * quantity, and returns it wrapped as an IOrderModel.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.order.ifc.model.AbstractOrderFastBeanModel;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.order.ifc.IMESOrderService;

public class CreateOrder extends AbstractCreateOrder {

    private static final long serialVersionUID = 8552318528391562213L;

    @Override
    public IOrderModel createOrder(String orderIdentifier, String partNumber, MeasuredValue quantity) throws DatasweepException {
        IMESOrderService orderService = ServiceFactory.getService(IMESOrderService.class);
        // A DatasweepException from the service propagates to the caller, and no model is built in
        // that case.
        ProcessOrderItem poi = orderService.createOrder(orderIdentifier, partNumber, quantity);
        return AbstractOrderFastBeanModel.createOrderModel(IOrderModel.class, poi);
    }
}
