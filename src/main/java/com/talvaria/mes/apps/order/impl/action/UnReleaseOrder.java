/*
 * Order status action that runs the "undoRelease" transition of ChangeOrderStatusAction after the
 * order passes validateOrder.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.talvaria.mes.apps.order.ifc.model.IOrderModel;

/**
 * Implements unrelease of a process order.
 *
 */
public class UnReleaseOrder extends ChangeOrderStatusAction
{
    private static final long serialVersionUID = -4404706523737454435L;

    public UnReleaseOrder()
    {
        super("undoRelease");
    }

    @Override
    public Object executeAction()
    {
        IOrderModel affectedObject = getAffectedObject(IOrderModel.class);
        // When validation fails, NO_NEW_OBJECT is returned and the status change in the superclass
        // never runs; the message key is taken from the order model.
        if (!validateOrder(affectedObject, affectedObject.getMessageID("%sMustBeSavedBefore%sUnRelease")))
        {
            return NO_NEW_OBJECT;
        }
        return super.executeAction();
    }

}
