/*
 * Supplies the part of the affected order model's process order item as the handler result,
 * reading the item once and returning null when the order model has no item.
 */
package com.talvaria.mes.apps.order.impl.datahandler;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;

public class RetrievePartForOrderModel extends BasicDataHandler {

    @Override
    public Object executeHandler() {

        IOrderModel orderModel = getAffectedObject(IOrderModel.class);

        ProcessOrderItem poi = orderModel.getProcessOrderItem();
        // An order without an item yields no part rather than failing.
        return poi != null ? poi.getPart() : null;
    }

}
