/*
 * Examines only unsplit inputs of processing type 2. An input with no sublot attached gets a
 * severity 3 error. Otherwise, the sublots produced for the input are compared with the sublots
 * attached to inputs of the same origin, and a severity 2 finding is added if any produced sublot
 * is left over. The check shares type "Identification" with CheckAllMaterialIdentified, so
 * getTypesOfChecksWithFindings lists the two under one type. Both kinds of finding get cancel
 * severity 1.
 */
package com.talvaria.mes.services.wip.impl.orderstepvalidation;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.services.wip.impl.OrderStepExecutionUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Checks whether all intermediate material identifications produced have been consumed in other order steps.
 */

public class CheckAllProducedIntraMaterialIdentified extends AbstractOrderExecutionValidationCheck {
    private static final String TYPE = "Identification";

    private static final String EXCEPTION_MSG_ID = "CheckAllProducedIntraMaterialIdentified";

    /**
     * Reuses the message id of CheckAllMaterialIdentified, so a missing identification reads the
     * same whichever check reports it.
     */
    private static final String ERROR_MSG_ID = "CheckAllMaterialIdentified";

    @Override
    public void execute(OrderStep orderStep) {
        Collection<OrderStepInput> intermediateOSIs = OrderStepExecutionUtils.getUnsplitOrderStepInputs(orderStep, true, false);
        Iterator<OrderStepInput> it = intermediateOSIs.iterator();
        while (it.hasNext()) {
            OrderStepInput osi = it.next();
            // processing type 2: intermediate material
            if (osi.getProcessingType() != 2) {
                continue;
            }
            checkIntermediateOSI(osi);
        }
    }

    private void checkIntermediateOSI(OrderStepInput orderStepInput) {
        // Returns early because, without an attached sublot, the produced-versus-consumed
        // comparison below is not done for this input.
        if (orderStepInput.getAttachSublot() == null) {
            reportErrorForOSI(orderStepInput);
            return;
        }

        // The produced sublots are the starting set; each sublot attached to a same-origin input
        // is removed from it below.
        List<Sublot> remainingSublots = OrderStepExecutionUtils.getSublotsProducedForOrderStepInput(orderStepInput);

        Collection<OrderStepInput> consumableOSIs = OrderStepExecutionUtils.getOrderStepInputsWithSameOrigin(orderStepInput);
        for (OrderStepInput consumableOSI : consumableOSIs) {
            Sublot consumedSublot = consumableOSI.getAttachSublot();
            if (consumedSublot == null) {
                continue;
            }
            // List.remove(Object) drops only the first equal element per call. For example, with
            // produced [A, B] and consumers attaching A and A, the list ends as [B], and a finding
            // is reported.
            remainingSublots.remove(consumedSublot);
        }

        // Leftover sublots give severity 2, which is below the error level of 3. Finish stays
        // possible, and hasExceptionsForFinishButNoErrors becomes true if no check reported an
        // error.
        if (!remainingSublots.isEmpty()) {
            reportExceptionForOSI(orderStepInput);
        }
    }

    private void reportExceptionForOSI(OrderStepInput osi) {
        Part part = osi.getPart();
        String msg = I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, EXCEPTION_MSG_ID,
            new Object[] { MESNamedUDAOrderStepInput.getNumber(osi), part.getPartNumber(), part.getDescription() });

        // Severity 2 marks an exception rather than an error, so it is shown to the user without
        // blocking finish.
        addFinding(2, msg);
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
