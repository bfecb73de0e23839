/*
 * Runs the inherited filter and turns each ProcessOrder it returns into an IOrderModel, keeping
 * the filter's order. Failures are reported with a localized retrieve-failed message.
 */
package com.talvaria.mes.apps.order.impl.datahandler;

import com.datasweep.compatibility.client.ProcessOrder;
import com.talvaria.mes.apps.order.ifc.model.AbstractOrderFastBeanModel;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.FilterDataHandler;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.util.List;
import java.util.Vector;

public class RetrieveOrdersWithFilter extends FilterDataHandler {

    @Override
    public Object executeHandler() {
        List<ProcessOrder> orderList = (List) super.executeFilter();

        return convertToOrderModelList(orderList);
    }

    /**
     * An empty input list gives an empty Vector, and each entry goes through convertToOrderModel.
     */
    static protected List<IOrderModel> convertToOrderModelList(List<ProcessOrder> orderList) {
        List<IOrderModel> orderModelList = new Vector<>();
        for (ProcessOrder order : orderList) {
            orderModelList.add(convertToOrderModel(order));
        }
        return orderModelList;
    }

    static protected IOrderModel convertToOrderModel(ProcessOrder order) {
        return AbstractOrderFastBeanModel.createOrderModel(IOrderModel.class, order);
    }

    @Override
    protected void handleException(Exception e) {
        getExceptionHandler().handleError(
                I18nMessageUtility.getLocalizedMessage("ui_Order", "retrieveOrdersFailed_ErrorMsg"), null, null, -1, e);
    }

}
