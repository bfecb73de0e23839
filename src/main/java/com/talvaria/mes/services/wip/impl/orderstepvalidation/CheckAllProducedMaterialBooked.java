/*
 * Reports an error for every output of the order step that has no produced sublot info entries.
 * The check is not relevant for cancel, so these errors block finishing only.
 */
package com.talvaria.mes.services.wip.impl.orderstepvalidation;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.services.wip.ifc.IOrderExecutionValidationCheck;

import java.util.Iterator;
import java.util.Vector;

public class CheckAllProducedMaterialBooked extends AbstractOrderExecutionValidationCheck implements IOrderExecutionValidationCheck {

    private static final String TYPE = "ReceiptOfProducedMaterial";

    private static final String ERROR_MSG_ID = "CheckAllProducedMaterialBooked";

    @Override
    public void execute(OrderStep orderStep) {
        // Uses all output items directly; there is no unsplit filtering here, unlike the
        // input-based checks.
        Vector<OrderStepOutput> vecOrderStepOutputs = orderStep.getOrderStepOutputItems();
        Iterator<OrderStepOutput> it = vecOrderStepOutputs.iterator();
        while (it.hasNext()) {
            OrderStepOutput oso = it.next();
            // A null list and an empty list are treated alike: both lead to an error for the
            // output.
            if (oso.getProducedSublotInfoItems() != null && !oso.getProducedSublotInfoItems().isEmpty()) {
                continue;
            }
            reportErrorForOSO(oso);
        }
    }

    private void reportErrorForOSO(OrderStepOutput oso) {
        Part part = oso.getPart();
        // The arguments are the output number, part number and part description, in that order.
        String msg = I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, ERROR_MSG_ID,
            new Object[] { MESNamedUDAOrderStepOutput.getNumber(oso), part.getPartNumber(), part.getDescription() });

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
