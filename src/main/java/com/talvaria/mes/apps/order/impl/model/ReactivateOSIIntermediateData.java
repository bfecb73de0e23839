/*
 * Holds the values for reactivating an order step input. When the input model is set, the base
 * data is filled first, then the remaining quantity is taken from the last input of the same BOM
 * item and the recipe attributes from the master input. The weighing sequence alone comes from the
 * original input, so a reactivated entry keeps its place in the weighing order.
 */
package com.talvaria.mes.apps.order.impl.model;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@SuppressFBWarnings(value = "EQ_DOESNT_OVERRIDE_EQUALS", justification = "intermediate data is never equal")
public class ReactivateOSIIntermediateData extends CCOrderStepInputData {

	private MeasuredValue remainingQuantityNew;

	@Override
	public void setOrderStepInput(OrderStepInputModel osiModel) {
		// The base class has to record the model first; the lookups below use its raw input.
		super.setOrderStepInput(osiModel);

		// get remaining part of bom-item
		final OrderStepInput osiOriginal = osiModel.getOsi();
		IWDOrderStepInputService osiService = ServiceFactory.getService(IWDOrderStepInputService.class);
		final OrderStepInput osiLast = osiService.getLastOSIOfBomItem(osiOriginal);
		// The remaining quantity comes from the last input of the BOM item, not from the one
		// passed in.
		setRemainingQuantityNew(osiLast.getPlannedQuantity());

		OrderStepInput osi = osiService.getMasterOSIForOSI(osiOriginal);
		
		// The quantity is reset to the master input's planned quantity rather than the remaining
		// one.
		setQuantity(osi.getPlannedQuantity());
		setPosition(MESNamedUDAOrderStepInput.getPosition(osi));
		// Unlike the other attributes, this is read from the original input and not from the
		// master.
		setWeighingSequence(MESNamedUDAOrderStepInput.getWeighingSequence(osiOriginal));		
		setMaterialType(MESNamedUDAOrderStepInput.getMaterialTypeAsValue(osi));
		setWeighingType(MESNamedUDAOrderStepInput.getWeighingTypeAsValue(osi));
		setPart(osi.getPart());
		setLowerToleranceRel(MESNamedUDAOrderStepInput.getLowerToleranceRelative(osi));
		setUpperToleranceRel(MESNamedUDAOrderStepInput.getUpperToleranceRelative(osi));
		setLowerToleranceAbs(MESNamedUDAOrderStepInput.getLowerToleranceAbsolute(osi));
		setUpperToleranceAbs(MESNamedUDAOrderStepInput.getUpperToleranceAbsolute(osi));
		setPlannedPotency(MESNamedUDAOrderStepInput.getPlannedPotency(osi));
		setAllowedWeighingMethods(MESNamedUDAOrderStepInput.getAllowedWeighingMethods(osi));
		setDefaultWeighingMethod(MESNamedUDAOrderStepInput.getDefaultWeighingMethodAsValue(osi));
	}

	public MeasuredValue getRemainingQuantityNew() {
		return remainingQuantityNew;
	}

	public void setRemainingQuantityNew(MeasuredValue remainingQuantityNew) {
		this.remainingQuantityNew = remainingQuantityNew;
	}

}
