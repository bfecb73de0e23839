/*
 * Goes over every input item of the step, split ones included, and asks IMFCService whether its
 * attached sublot is still identified. If it is, the check reports an error against the unsplit
 * origin of that input. Several split inputs of one origin can each add an error, so the same
 * message may appear more than once. The check is not relevant for cancel.
 */
package com.talvaria.mes.services.wip.impl.orderstepvalidation;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.IMFCService;
import com.talvaria.mes.services.wip.ifc.IOrderExecutionValidationCheck;
import com.talvaria.mes.services.wip.impl.OrderStepExecutionUtils;

import java.util.Iterator;
import java.util.Vector;

/**
 * Checks whether all sublot identifications are unregistered.
 */

public class CheckAllSublotIdentificationsReleased extends AbstractOrderExecutionValidationCheck implements IOrderExecutionValidationCheck {
    private static final String TYPE = "ReleaseOfIdentifications";

    private static final String ERROR_MSG_ID = "CheckAllSublotIdentificationsReleased";

    @Override
    public void execute(OrderStep orderStep) {
        Vector<OrderStepInput> osis = orderStep.getOrderStepInputItems();
        Iterator<OrderStepInput> it = osis.iterator();
        while (it.hasNext()) {
            OrderStepInput osi = it.next();
            Sublot sublot = osi.getAttachSublot();
            // The service is looked up on every iteration, but isIdentified is called only for a
            // non-null sublot because the && short-circuits.
            IMFCService mfcService = ServiceFactory.getService(IMFCService.class);
            if (sublot != null && mfcService.isIdentified(sublot)) {
                // The error names the unsplit origin, so the number and part in the message belong
                // to the original input line, not the split one.
                reportErrorForOSI(OrderStepExecutionUtils.getUnsplitOrigin(osi));
            }
        }
    }

    private void reportErrorForOSI(OrderStepInput osi) {
        Part part = osi.getPart();
        String msg = I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, ERROR_MSG_ID,
            new Object[] { MESNamedUDAOrderStepInput.getNumber(osi), part.getPartNumber(), part.getDescription() });

        addError(msg);
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public boolean isRelevantForCancel() {
        return false;
    }
}
