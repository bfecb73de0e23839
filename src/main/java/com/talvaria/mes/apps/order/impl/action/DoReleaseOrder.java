/*
 * Releases the affected order with the release transition from ChangeOrderStatusAction, after
 * validateOrder accepts it using the must-be-saved-before-release message.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.talvaria.mes.apps.order.ifc.model.IOrderModel;

/**
 * Action to release an order
 *
 */
public class DoReleaseOrder extends ChangeOrderStatusAction {

    private static final long serialVersionUID = 8394252569596673278L;

    /**
     * Constructor
     */
    public DoReleaseOrder() {
        super("release");
    }

    @Override
    public Object executeAction() {
        IOrderModel order = getAffectedObject(IOrderModel.class);

        if (!validateOrder(order, order.getMessageID("%sMustBeSavedBefore%sRelease"))) {
            // No transition is attempted when validation fails.
            return NO_NEW_OBJECT;
        }
        return super.executeAction();
    }
}
