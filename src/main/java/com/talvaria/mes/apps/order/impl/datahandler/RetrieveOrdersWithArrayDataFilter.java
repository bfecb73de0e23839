/*
 * Loads process orders on demand into data nodes and supplies the SQL pieces the inherited status
 * filter needs. The order table is joined to its order items, and the state-machine attributes
 * point at the order item table and its key, so status is looked up per order item.
 */
package com.talvaria.mes.apps.order.impl.datahandler;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.plantops.common.utility.DataTypeMapper;
import com.talvaria.mes.apps.order.ifc.model.AbstractOrderFastBeanModel;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.ExecuteStatusFilterWithArrayData;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.HashMap;
import java.util.Map;

public class RetrieveOrdersWithArrayDataFilter extends ExecuteStatusFilterWithArrayData {

    @Override
    public void loadDataByKey(IDataNode dataNode) {

        long oiKey = dataNode.getDataObjectKey();

        // Loading is skipped when the node already holds data or its key is -1, so an existing
        // model is never replaced.
        if (dataNode.getData() == null && oiKey != -1) {
            try {
                ProcessOrder processOrder = (ProcessOrder) PCContext.getFunctions().getObject(ProcessOrder.class,
                        oiKey);
                IOrderModel flatOrderModel = AbstractOrderFastBeanModel.createOrderModel(IOrderModel.class,
                        processOrder);
                dataNode.setData(flatOrderModel);
            } catch (DatasweepException e) {
                // When the lookup fails, the error goes to the exception handler and the node
                // stays without data.
                getExceptionHandler().handleUnexpectedProblem(e);
            }
        }
    }

    @Override
    protected String getSQLJoins() {
        return " join PROCESS_ORDER_ITEM on " + "(PROCESS_ORDER_ITEM.order_key = PROCESS_ORDER.order_key) ";
    }

    @Override
    protected String getSQLFsm() {
        // These entries feed the inherited getSQLFsm(Map). State rows are matched to
        // PROCESS_ORDER_ITEM through order_item_key, using fsmName and the object type from
        // getObjectType.
        Map<String, String> sqlFsmAttribs = new HashMap<String, String>();
        sqlFsmAttribs.put("stateTab", "state_alias");
        sqlFsmAttribs.put("objectTab", "PROCESS_ORDER_ITEM");
        sqlFsmAttribs.put("fsmName", fsmName);
        sqlFsmAttribs.put("objectKey", "order_item_key");
        sqlFsmAttribs.put("objectType", String.valueOf(getObjectType()));
        return super.getSQLFsm(sqlFsmAttribs);
    }

    @Override
    protected short getObjectType() {
        // This type code must stay consistent with the order item table named in getSQLFsm.
        return DataTypeMapper.getObjectTypeByClassName("ProcessOrderItem");
    }

}
