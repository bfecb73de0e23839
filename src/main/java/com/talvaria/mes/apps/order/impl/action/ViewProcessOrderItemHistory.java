/*
 * Shows the state history of an order; the order model itself serves as the object with state.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.clientfw.pmc.ifc.action.AbstractViewObjectStatusHistory;
import com.talvaria.mes.clientfw.pmc.ifc.model.IIntermediateObjectWithState;

/**
 * Implements showing object state history for an order.
 *
 */
public class ViewProcessOrderItemHistory extends AbstractViewObjectStatusHistory<IOrderModel>
{

    private static final long serialVersionUID = 1072736465374593192L;

    @Override
    public Object executeAction()
    {
        return showForm(getAffectedObject(IOrderModel.class));
    }

    @Override
    protected IIntermediateObjectWithState createIntermediateObjectWithState(IOrderModel pObjectWithState)
    {
        // The order model is passed through unchanged, with no separate intermediate wrapper.
        return pObjectWithState;
    }

}
