/*
 * Removes the batch from the affected order by setting the batch attribute of its process order
 * item to null. No new object is produced.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;

public class DeleteBatchFromOrder extends BasicAction {

    private static final long serialVersionUID = 8552318528391562213L;

    public Object executeAction() throws ActionFailedException {
        IOrderModel orderModel = getAffectedObject(IOrderModel.class);
        MESNamedUDAProcessOrderItem.setBatch(orderModel.getProcessOrderItem(), null);
        return null;
    }
}
