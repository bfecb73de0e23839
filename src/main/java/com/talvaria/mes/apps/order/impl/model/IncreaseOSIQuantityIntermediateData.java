/*
 * Prepares the data for increasing an input's quantity. Most attributes come from the unfinished
 * input that OrderUtils finds for the source input. The part and weighing sequence always come
 * from the source input itself, and the quantity starts empty.
 */
package com.talvaria.mes.apps.order.impl.model;

import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.services.order.ifc.OrderUtils;

public class IncreaseOSIQuantityIntermediateData extends CCOrderStepInputData {

	@Override
	public void setOrderStepInput(OrderStepInputModel originalOSIModel) {
		super.setOrderStepInput(originalOSIModel);

		OrderStepInput osi = originalOSIModel.getOsi();
		OrderStepInput unfinishedOSI = OrderUtils.getUnfinishedOSI(osi);
		// If no unfinished input is returned, the source input is used for every attribute.
		if (null == unfinishedOSI) {
			unfinishedOSI = osi;
		}

		// The base setPart copies weighing methods from the part, but those values are overwritten
		// by the input's values further down, so the input's methods win.
		setPart(osi.getPart());
		setPosition(MESNamedUDAOrderStepInput.getPosition(unfinishedOSI));
		setWeighingSequence(MESNamedUDAOrderStepInput.getWeighingSequence(osi));
		setMaterialType(MESNamedUDAOrderStepInput.getMaterialTypeAsValue(unfinishedOSI));
		setWeighingType(MESNamedUDAOrderStepInput.getWeighingTypeAsValue(unfinishedOSI));
		// Left null so that no quantity is preset.
		setQuantity(null);
		setLowerToleranceRel(MESNamedUDAOrderStepInput.getLowerToleranceRelative(unfinishedOSI));
		setUpperToleranceRel(MESNamedUDAOrderStepInput.getUpperToleranceRelative(unfinishedOSI));
		setLowerToleranceAbs(MESNamedUDAOrderStepInput.getLowerToleranceAbsolute(unfinishedOSI));
		setUpperToleranceAbs(MESNamedUDAOrderStepInput.getUpperToleranceAbsolute(unfinishedOSI));
		setPlannedPotency(MESNamedUDAOrderStepInput.getPlannedPotency(unfinishedOSI));
		setAllowedWeighingMethods(MESNamedUDAOrderStepInput.getAllowedWeighingMethods(unfinishedOSI));
		setDefaultWeighingMethod(MESNamedUDAOrderStepInput.getDefaultWeighingMethodAsValue(unfinishedOSI));
	}
}
