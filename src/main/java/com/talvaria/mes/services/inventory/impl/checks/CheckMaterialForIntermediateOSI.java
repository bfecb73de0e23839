package com.talvaria.mes.services.inventory.impl.checks;

import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.ProducedSublotInfo;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;

import java.util.Iterator;

/**
 * Checks whether a given Sublot is an intra material and if this is the case, checks whether it has been produced for the current Process Step.
 */
public class CheckMaterialForIntermediateOSI extends AbstractMaterialBatchVerificationCheck {

	/**
	 * @see com.talvaria.mes.services.inventory.impl.checks.AbstractMaterialBatchVerificationCheck#performChildCheck(com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter)
	 */
	@Override
	protected void performChildCheck(ExecuteCheckParameter parameterObject) {
		// get the order step input
		OrderStepInput orderStepInput = parameterObject.getOrderStepInput();

		// only check in case there is an intra material (processing type 2)
		if (orderStepInput == null || orderStepInput.getProcessingType() != 2) {
			// Only intra material, processing type 2, is checked. A missing order step input
			// passes.
			return;
		}

		Sublot sublot = parameterObject.getSublot();
		if (sublot == null) {
			// A batch identified without a sublot cannot be traced to a produced sublot, so it
			// passes.
			return;
		}

		// Searches the produced sublot info of every predecessor output for this sublot and stops
		// at the first hit.
		boolean isFound = false;
		for (Iterator osoItr = orderStepInput.getPredecessorOrderStepOutputs().iterator(); osoItr.hasNext();) {
			OrderStepOutput oso = (OrderStepOutput) osoItr.next();
			for (Iterator pstItr = oso.getProducedSublotInfoItems().iterator(); pstItr.hasNext();) {
				ProducedSublotInfo pst = (ProducedSublotInfo) pstItr.next();
				if (pst.getSublots().contains(sublot)) {
					isFound = true;
					// This break leaves only the inner loop. The check after the inner loop ends
					// the outer one.
					break;
				}
			}
			if (isFound) {
				break;
			}
		}

		if (!isFound) {
			// Also reached when the input has no predecessor outputs or none of them produced
			// sublots.
			getExceptionList().add(
					this.getLocalizedMessage(
							this,
							0,
							"Sublot {0} is no intra material that has been produced for this process step.",
							new Object[] { sublot.getName() }));
		}
	}
}
