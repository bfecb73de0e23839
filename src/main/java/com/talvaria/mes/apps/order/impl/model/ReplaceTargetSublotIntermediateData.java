/*
 * Gathers the data for replacing a target sublot, starting from a user action on a sublot under an
 * order step output. The action gives the sublot and the output model; from them the predecessor
 * input that produced the sublot is found and its model is taken from the order step's data node
 * tree. Quantities come from the input service and the unfinished replacement input, and recipe
 * attributes from the master input, matching the reactivate data.
 */
package com.talvaria.mes.apps.order.impl.model;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.order.ifc.model.OrderManagementUtil;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@SuppressFBWarnings(value = "EQ_DOESNT_OVERRIDE_EQUALS", justification = "intermetiate data is never equal")
public class ReplaceTargetSublotIntermediateData extends CCOrderStepInputData {

	private OrderStepOutputModel osoModelAffected;
	private OrderStepInput osiToReplace;
	private Sublot targetSublot;
	private MeasuredValue remainingQuantityOld;
	private MeasuredValue remainingQuantityNew;
	private MeasuredValue plannedQuantityRecipe;

	@Override
	public void setOrderStepInput(BasicAction action) {
		super.setOrderStepInput(action);

		// The affected object is the sublot being replaced, and the parent object is the output
		// that consumes it.
		targetSublot = action.getAffectedObject(Sublot.class);
		osoModelAffected = action.getParentObject(OrderStepOutputModel.class);

		// determine the OSI that produced the target sublot
		final OrderStepOutput oso = osoModelAffected.getOso();
		final IDataNode osNode = action.getParentNode(OrderStep.class);

		// Finds the input whose target is this sublot, then reuses its model from the order step
		// node instead of building a new one.
		osiToReplace = OrderUtils.getPredecessorOSI(oso, targetSublot);
		// Must run before getOsiModelOriginal below, which reads the model set by this call.
		setOrderStepInput((OrderStepInputModel) OrderManagementUtil.findOSINode(osNode, osiToReplace.getKey()).getData());

		final OrderStepInput osiOriginal = getOsiModelOriginal().getOsi();
		// May be null when no unfinished replacement input exists; the old remaining quantity then
		// falls back to zero.
		final OrderStepInput osiReplacement = OrderUtils.getUnfinishedOSI(osiOriginal);

		IWDOrderStepInputService osiService = ServiceFactory.getService(IWDOrderStepInputService.class);
		IMeasuredValue remainingQuantity = osiService.getRemainingQtyAfterReplace(osiToReplace);
		// The remaining quantity after the replacement becomes both the new remaining quantity and
		// the quantity to enter.
		setRemainingQuantityNew((MeasuredValue) remainingQuantity);
		setQuantity((MeasuredValue) remainingQuantity);

		// A zero is created in the remaining quantity's unit so that old and new values share a
		// unit.
		setRemainingQuantityOld(osiReplacement != null ? osiReplacement.getPlannedQuantity() : MeasuredValueUtilities.createZero(remainingQuantity.getUnitOfMeasure()));

		OrderStepInput osi = osiService.getMasterOSIForOSI(osiOriginal);
		// The recipe planned quantity is kept apart because the quantity field holds the remaining
		// amount.
		setPlannedQuantityRecipe(osi.getPlannedQuantity());
		setPosition(MESNamedUDAOrderStepInput.getPosition(osi));
		// The weighing sequence is read from the original input, the other attributes from the
		// master input.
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
	

	public OrderStepOutputModel getOsoAffected() {
		return osoModelAffected;
	}

	public OrderStepInput getOsiToReplace() {
		return osiToReplace;
	}

	public Sublot getTargetSublot() {
		return targetSublot;
	}

	public MeasuredValue getRemainingQuantityOld() {
		return remainingQuantityOld;
	}

	public void setRemainingQuantityOld(MeasuredValue remainingQuantityOld) {
		this.remainingQuantityOld = remainingQuantityOld;
	}

	public MeasuredValue getRemainingQuantityNew() {
		return remainingQuantityNew;
	}

	public void setRemainingQuantityNew(MeasuredValue remainingQuantityNew) {
		this.remainingQuantityNew = remainingQuantityNew;
	}

	public MeasuredValue getPlannedQuantityRecipe() {
		return plannedQuantityRecipe;
	}

	public void setPlannedQuantityRecipe(MeasuredValue plannedQuantityRecipe) {
		this.plannedQuantityRecipe = plannedQuantityRecipe;
	}

}
