/*
 * Builds the planning data for an alternative to an existing order step input. It copies position,
 * weighing, tolerance and potency attributes from the source input, clears the part and derives
 * the quantity from the source's planned quantity mode. getOrderStep falls back to the step that
 * owns the source input when no step was taken from a selected action.
 */
package com.talvaria.mes.apps.order.impl.model;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;

/**
 * Transfer object for alternative order step inputs.
 *
 */
public class AlternativeOrderStepInputData extends CCOrderStepInputData {

	@Override
	public void setOrderStepInput(OrderStepInputModel originalOSIModel) {
		super.setOrderStepInput(originalOSIModel);

		OrderStepInput osi = originalOSIModel.getOsi();

		// The part is cleared. With null, the base setPart skips copying weighing methods from a
		// part, so those come only from the source input below.
		setPart(null);

		PlannedQuantityMode mode = PlannedQuantityMode.valueOf(originalOSIModel.getPlannedQuantityMode());
		super.setPlannedQuantityMode(mode.longValue());

		MeasuredValue value;
		// In mode NONE the source's planned quantity is not used; the quantity is built by
		// createOne in the unit of measure of the source input's part.
		if (PlannedQuantityMode.NONE.equals(mode)) {
			value = MeasuredValueUtilities.createOne(MESNamedUDAPart.getUnitOfMeasure(osi.getPart()));
		} else {
			value = osi.getPlannedQuantity();
		}
		setQuantity(value);

		setPosition(MESNamedUDAOrderStepInput.getPosition(osi));
		// setWeighingSequence stores the value only if requiresWeighingSequence is true, which
		// calls the getOrderStep override below. That override needs the source model that
		// super.setOrderStepInput stored first, so that call must stay at the top.
		setWeighingSequence(MESNamedUDAOrderStepInput.getWeighingSequence(osi));
		setMaterialType(MESNamedUDAOrderStepInput.getMaterialTypeAsValue(osi));
		setWeighingType(MESNamedUDAOrderStepInput.getWeighingTypeAsValue(osi));
		setAllowedWeighingMethods(MESNamedUDAOrderStepInput.getAllowedWeighingMethods(osi));
		setDefaultWeighingMethod(MESNamedUDAOrderStepInput.getDefaultWeighingMethodAsValue(osi));
		setLowerToleranceRel(MESNamedUDAOrderStepInput.getLowerToleranceRelative(osi));
		setUpperToleranceRel(MESNamedUDAOrderStepInput.getUpperToleranceRelative(osi));
		setLowerToleranceAbs(MESNamedUDAOrderStepInput.getLowerToleranceAbsolute(osi));
		setUpperToleranceAbs(MESNamedUDAOrderStepInput.getUpperToleranceAbsolute(osi));
		setPlannedPotency(MESNamedUDAOrderStepInput.getPlannedPotency(osi));
	}
	
	@Override
	public OrderStep getOrderStep() {
		// A step set from a selected action wins; otherwise the step of the source input is used,
		// and null is returned if there is no source model or input.
		OrderStep orderStep = super.getOrderStep();
		if (orderStep != null) {
			return orderStep;
		}		
		OrderStepInputModel osiModelOriginal = getOsiModelOriginal();
		if (osiModelOriginal == null) {
			return null;
		}
		OrderStepInput osi = osiModelOriginal.getOsi();
		if (osi == null) {
			return null;
		}
		return osi.getOrderStep();
	}
}
