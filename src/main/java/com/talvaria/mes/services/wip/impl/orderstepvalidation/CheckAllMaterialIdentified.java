/*
 * Reports one error for each unsplit input of the step that has no sublot attached. Inputs of
 * processing type 2 can be skipped by a constructor flag. The check is not relevant for cancel, so
 * its errors block finishing only.
 */
package com.talvaria.mes.services.wip.impl.orderstepvalidation;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.services.wip.ifc.IOrderExecutionValidationCheck;
import com.talvaria.mes.services.wip.impl.OrderStepExecutionUtils;

import java.util.Collection;

/**
 * Checks whether all non-register material has been identified.
 */
public class CheckAllMaterialIdentified extends AbstractOrderExecutionValidationCheck implements IOrderExecutionValidationCheck {
    private static final String TYPE = "Identification";

    private static final String ERROR_MSG_ID = "CheckAllMaterialIdentified";

    /**
     * When true, inputs of processing type 2 are not checked here;
     * CheckAllProducedIntraMaterialIdentified examines exactly those inputs with its own rules.
     */
    private boolean ignoreIntermediateOSIs = false;

    public CheckAllMaterialIdentified(boolean ignoreIntermediateOSIs) {
        this.ignoreIntermediateOSIs = ignoreIntermediateOSIs;
    }

    @Override
    public void execute(OrderStep orderStep) {
        Collection<OrderStepInput> osis = OrderStepExecutionUtils.getUnsplitOrderStepInputs(orderStep, true, false);
        for (OrderStepInput osi : osis) {
            // processing type 2: intermediate material
            if (ignoreIntermediateOSIs && osi.getProcessingType() == 2) {
                continue;
            }
            // An attached sublot is what counts as identified here; no other state of the input is
            // examined.
            if (osi.getAttachSublot() != null) {
                continue;
            }
            reportErrorForOSI(osi);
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
        // False sets the cancel severity of each error to 1, so a missing identification never
        // prevents a cancel.
        return false;
    }
}
