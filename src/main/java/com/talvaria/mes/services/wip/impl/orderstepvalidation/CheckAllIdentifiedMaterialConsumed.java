/*
 * For each unsplit input of the step, scans every input sharing its origin. If any of them has a
 * sublot attached but is not flagged as consumed, it reports one error against the unsplit input.
 * Because the check is relevant for cancel, such an error blocks both finishing and cancelling.
 */
package com.talvaria.mes.services.wip.impl.orderstepvalidation;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.services.wip.ifc.IOrderExecutionValidationCheck;
import com.talvaria.mes.services.wip.impl.OrderStepExecutionUtils;

import java.util.Collection;

/**
 * Checks whether all non-register material has been consumed.
 */

public class CheckAllIdentifiedMaterialConsumed extends AbstractOrderExecutionValidationCheck implements IOrderExecutionValidationCheck {
    private static final String TYPE = "Consumption";

    private static final String ERROR_MSG_ID = "CheckAllIdentifiedMaterialConsumed";

    /**
     * Compared with equals against this constant, so a null consumed flag counts as not consumed.
     */
    private static final Long LONG_TRUE = MesClassUtility.LONG_TRUE;

    @Override
    public void execute(OrderStep orderStep) {
        Collection<OrderStepInput> osis = OrderStepExecutionUtils.getUnsplitOrderStepInputs(orderStep, false, false);
        for (OrderStepInput osi : osis) {
            Collection<OrderStepInput> consumableOSIs = OrderStepExecutionUtils.getOrderStepInputsWithSameOrigin(osi);
            for (OrderStepInput consumableOSI : consumableOSIs) {
                // every OSI with the same origin is checked; one unconsumed identified OSI reports the unsplit one
                if (consumableOSI.getAttachSublot() != null && !LONG_TRUE.equals(MESNamedUDAOrderStepInput.getHasBeenConsumed(consumableOSI))) {
                    reportErrorForOSI(osi);
                    // Leaves only the inner loop, so at most one error is added per unsplit input
                    // even when several inputs of the same origin are unconsumed; the outer loop
                    // goes on with the next unsplit input.
                    break;
                }
            }
        }
    }

    private void reportErrorForOSI(OrderStepInput osi) {
        Part part = osi.getPart();
        // The message arguments are the input number, part number and part description, in that
        // order.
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
        // True keeps the cancel severity equal to the finish severity, so an error here makes
        // OrderExecutionValidationResult.isCancelPossible return false.
        return true;
    }
}
