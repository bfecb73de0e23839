/*
 * Returns the runtime unit procedure assignments that the order append service finds for the
 * affected workflow order's process order item, passing the service result through unchanged.
 */
package com.talvaria.mes.apps.order.impl.datahandler;

import com.talvaria.mes.apps.order.ifc.model.IWorkflowOrderModel;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88OrderAppendService;

public class RetrieveRtUnitProcedureAssignmentsForWorkflowOrderModel extends BasicDataHandler {

    @Override
    public Object executeHandler() {
        IWorkflowOrderModel orderModel = getAffectedObject(IWorkflowOrderModel.class);

        return ServiceFactory.getService(IS88OrderAppendService.class)
                .getAllRtUPAssignmentsWhereOrderIsAppended(orderModel.getProcessOrderItem());
    }

}
