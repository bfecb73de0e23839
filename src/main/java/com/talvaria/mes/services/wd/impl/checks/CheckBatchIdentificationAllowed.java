package com.talvaria.mes.services.wd.impl.checks;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;

/**
 * The batch identification is not allowed for certain weighing methods. This class can be
 * used to check, whether for the current weighing method, batch identification is allowed.
 * 
 */

public class CheckBatchIdentificationAllowed extends AbstractWeighingCheck {
	/**
     * @see com.talvaria.mes.services.wd.impl.checks.AbstractWeighingCheck#performChildCheck
     * (com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter, int)
     */
	@Override
    protected void performChildCheck(final ExecuteCheckParameter parameterObject, final int weighingType) {
		final Sublot sublot = parameterObject.getSublot();
		final Batch batch = parameterObject.getBatch();
		// Applies only when a batch was identified without a sublot; sublot identifications always
		// pass. The weighing type is not used.
		if (sublot == null && batch != null) {
            // batch identified
			// Batch identification is not allowed in Identification only mode
            if (parameterObject.getIdOnly()) {
                // Reporting this error does not stop the check, so both errors can be reported for
                // one identification.
                getErrorList().add(
                    getLocalizedMessage(this, 0,
                        "Batch identification not allowed for weighing method: Identification only", null));
            }
            final OrderStepInput orderStepInput = parameterObject.getOrderStepInput();
            // Without an order step input, the intra-material rule is not checked.
            if (orderStepInput != null) {
                // Batch identification is not allowed for intra materials
                if (orderStepInput.getProcessingType() == 2) {
                    getErrorList().add(
                        getLocalizedMessage(this, 1,
                            "Batch identification not allowed for intra material", null));
                }
            }
				
		}
    }

	
}
