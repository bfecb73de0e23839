/*
 * Checks orders chosen for appending. Each order is refreshed and accepted only if its orderStatus
 * has the semantic property processOrderItem.allow.appendToRtUnitProc. A rejected order produces a
 * localized warning that names it, and unassignment is always allowed.
 */
package com.talvaria.mes.apps.order.ifc.action;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.order.ifc.model.ProcessOrderFastBeanModel;
import com.talvaria.mes.clientfw.pmc.ifc.view.activities.filter.IReferenceSelectorValidator;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.util.List;

public class OrderAppendValidator implements IReferenceSelectorValidator<ProcessOrderFastBeanModel> {

    @Override
    public boolean assignmentAllowed(ProcessOrderFastBeanModel objectToAssign) {
        // Refreshed before the status is read, so the check uses the refreshed model.
        objectToAssign.refresh();
        ProcessOrderItem processOrderItem = objectToAssign.getBeanObject().getProcessOrderItem();
        if (!FSMHelper.hasSemanticProperty(processOrderItem, "orderStatus", "processOrderItem.allow.appendToRtUnitProc")) { //$NON-NLS-1$ //$NON-NLS-2$
            displayWarning("AppendOrdersWrongStatus_ErrorMsg", objectToAssign); //$NON-NLS-1$
            return false;
        }
        return true;
    }

    @Override
    public boolean unassignmentAllowed(ProcessOrderFastBeanModel objectToAssign) {
        return true;
    }

    /**
     * Stops at the first order that fails and returns false, so one call shows at most one
     * warning; an empty list returns true. Example: for [A allowed, B not, C not], A is checked, B
     * is warned about, and C is never checked.
     */
    public boolean assignmentListAllowed(List<ProcessOrderFastBeanModel> assignedObjects) {
        for(ProcessOrderFastBeanModel elem : assignedObjects) {
            if(assignmentAllowed(elem)==false) {
                return false;
            }
        }
        return true;
    }

    /**
     * The message comes from the pmc_ExceptionMessage bundle with the order name as its only
     * argument, and it is shown as a warning through the IExceptionHandler service.
     */
    private void displayWarning(String msgID, ProcessOrderFastBeanModel order) {
        String msg = I18nMessageUtility.getLocalizedMessage("pmc_ExceptionMessage", msgID, //$NON-NLS-1$
                new Object[] { order.getName() });
        IExceptionHandler handler = ServiceFactory.getService(IExceptionHandler.class);
        handler.handleWarning(msg, null, null, null, -1);
    }
}
