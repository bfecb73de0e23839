/*
 * Deletes the affected order, first undoing its explosion when the orderStatus state model allows
 * the reset transition. Datasweep failures are reported through handleException and the action
 * then returns normally, while MES failures are reported and then rethrown as
 * ActionFailedException.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;

public class DeleteOrder extends BasicAction {

    private static final long serialVersionUID = -1303830519931359200L;

    public Object executeAction() throws ActionFailedException {
        IOrderModel orderModel = getAffectedObject(IOrderModel.class);

        try {
            if (orderModel == null) {
                // With no affected order the action does nothing.
                return null;
            }

            // When reset cannot be applied, the order is deleted without undoing the explosion.
            if (FSMHelper.canApplyTransition(orderModel.getProcessOrderItem(), "orderStatus", "reset")) {
                orderModel.undoExplosion();
            }

            orderModel.delete();
        } catch (DatasweepException e) {
            handleException(e, orderModel, orderModel.getMessageID("%sDeleteErrorMsg"));
        } catch (MESException e) {
            String messageID = orderModel.getMessageID("%sDeleteErrorMsg");
            String displayName = handleException(e.getLocalizedMessage(), orderModel, messageID);

            // The display name returned by handleException is put into the exception text.
            throw new ActionFailedException("The POI " + displayName + " could not be deleted.", e);
        }

        return null;
    }
}
