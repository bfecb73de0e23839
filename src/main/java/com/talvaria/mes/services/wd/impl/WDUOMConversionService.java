/*
 * Picks the unit of measure for weighing calculations on an order step input and converts measured
 * values into an input's recipe unit. The choice depends on the input's weighing type. Auxiliary
 * and active inputs use their planned quantity's unit. Filler and compensator inputs need a unit
 * that every related master input of the same order step can convert to. For those, the reference
 * input's recipe unit is tried first, then a unit from the part's conversion definition, then a
 * subclass hook; if all fail, an exception is raised.
 */
package com.talvaria.mes.services.wd.impl;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;
import com.talvaria.mes.services.wd.ifc.IWDUOMConversionService;
import com.talvaria.mes.services.wd.ifc.MESAllMasterOSIs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class WDUOMConversionService implements IWDUOMConversionService {

	@Override
	public IUnitOfMeasure getTargetUOMForCalculation(OrderStepInput osi) {

		IUnitOfMeasure targetUoM = null;
		IMESChoiceElement weighingType = this.getWeighingType(osi);

		// Filler and compensator lookups can yield null when no candidate unit suits every related
		// input; that null falls through to the hook below.
		if (EnumWeighingTypes.FILLER.equals(weighingType)) {
			targetUoM = this.getTargetUOMForFillerFeeder(osi);
		} else if (EnumWeighingTypes.COMPENSATOR.equals(weighingType)) {
			targetUoM = this.getTargetUOMForCompensator(osi);
		} else if (EnumWeighingTypes.AUXILIARY.equals(weighingType)
				|| EnumWeighingTypes.ACTIVE.equals(weighingType)) {
			return osi.getPlannedQuantity().getUnitOfMeasure();
		}

		// Also reached for any weighing type not matched above, since targetUoM is still null
		// then.
		if (targetUoM == null) {
			targetUoM = this.custGetTargetUOMForCalculation(osi, weighingType);
		}

		if (targetUoM == null) {
			throw new MESRuntimeException("No target calculation unit found.");
		}

		return targetUoM;
	}

	/**
	 * Default hook that supplies no unit; being protected, a subclass can override it to cover
	 * extra weighing types or failed lookups.
	 */
	protected IUnitOfMeasure custGetTargetUOMForCalculation(OrderStepInput osi,
			IMESChoiceElement weighingType) {
		return null;
	}

	private IUnitOfMeasure getRecipeUoMOfBomPosition(OrderStepInput aFillerOSI) {
		return aFillerOSI.getPlannedQuantity().getUnitOfMeasure();
	}

	/**
	 * Returns the target unit for the last filler and the feeders that follow
	 * it.
	 */
	private IUnitOfMeasure getTargetUOMForFillerFeeder(OrderStepInput osi) {
		Pair<OrderStepInput, List<OrderStepInput>> masterOSILastFiller_Feeder = this
				.getMasterOSILastFillerPlusFeeder(osi.getOrderStep());

		return this.determineTargetUoM(masterOSILastFiller_Feeder.getFirst(),
				masterOSILastFiller_Feeder.getSecond());
	}

	/**
	 * A candidate is accepted only when every input in the list can convert its own recipe unit
	 * into it; with an empty list the first candidate wins at once. Returns null when both
	 * candidates are rejected.
	 */
	private IUnitOfMeasure determineTargetUoM(OrderStepInput anOsi,
			List<OrderStepInput> fillerFeeder) {
		// 1. Iteration: Try the RecipeUoM of the BOM node for conversion of the
		// upper area
		IUnitOfMeasure osiDependentUoM = this
				.getRecipeUoMOfBomPosition(anOsi);

		boolean convPossible = this.checkConvertibleToTargetUoM(
				osiDependentUoM, fillerFeeder);

		if (convPossible) {
			return osiDependentUoM;
		} else {
			// 2. Iteration: Try the UoM defined by the part specific
			// conversion
			osiDependentUoM = this.getUoMOfPartSpecificConversion(anOsi);

			convPossible = this.checkConvertibleToTargetUoM(osiDependentUoM,
					fillerFeeder);

			if (convPossible) {
				return osiDependentUoM;
			}

		}

		return null;
	}

	/**
	 * Returns the side of the part's conversion that is not the recipe UoM, or
	 * null if the part defines no conversion.
	 */
	private IUnitOfMeasure getUoMOfPartSpecificConversion(OrderStepInput osi) {
		Part part = osi.getPart();

		UnitOfMeasure sourceUoM = MESNamedUDAPart.getConvSourceUoM(part);
		UnitOfMeasure targetUoM = MESNamedUDAPart.getConvTargetUoM(part);

		// Both sides of the part's conversion must be set, otherwise there is no part-specific
		// unit.
		if ((sourceUoM != null) && (targetUoM != null)) {
			IUnitOfMeasure recipeUoM = this.getRecipeUoM(osi);

			try {
				// Units are matched by their base conversions, not by identity. Example: a part
				// converting from L to kg with recipe unit L gives kg. Any source that does not
				// match the recipe unit is returned as is, even if the target does not match
				// either.
				if (sourceUoM.getUoMBaseConversions().equals(
						recipeUoM.getUoMBaseConversions())) {
					return targetUoM;
				}

				return sourceUoM;
			} catch (Exception e) {
				throw new MESRuntimeException("Incompatible UoM", e);
			}
		}

		return null;
	}

	private IUnitOfMeasure getTargetUOMForCompensator(OrderStepInput anCompOSI) {
		return this.determineTargetUoM(anCompOSI,
				this.getMasterOSIsActivesAndCompensators(anCompOSI
						.getOrderStep()));
	}

	/**
	 * Master inputs are kept in the iteration order of MESAllMasterOSIs. Any master input without
	 * a weighing type aborts the whole lookup.
	 */
	private List<OrderStepInput> getMasterOSIsActivesAndCompensators(
			OrderStep orderStep) {
		List<OrderStepInput> result = new ArrayList<>();
		MESAllMasterOSIs masterOSIs = new MESAllMasterOSIs(orderStep);

		for (Iterator iterator = masterOSIs.iterator(); iterator.hasNext();) {
			OrderStepInput aOSI = (OrderStepInput) iterator.next();
			IMESChoiceElement weighingType = this.getWeighingType(aOSI);

			if (EnumWeighingTypes.ACTIVE.equals(weighingType)
					|| EnumWeighingTypes.COMPENSATOR.equals(weighingType)) {
				result.add(aOSI);
			}
		}

		return result;
	}

	/**
	 * Searches all order step input items, not only master inputs, unlike the compensator
	 * target-unit lookup.
	 */
	public boolean bomHasCompensator(OrderStep orderStep) {
		return this.getAnCompensator(orderStep) != null;
	}

	@Override
	public OrderStepInput getAnCompensator(OrderStep orderStep) {
		@SuppressWarnings("unchecked")
		Vector<OrderStepInput> orderStepInputs = orderStep
				.getOrderStepInputItems();

		// The first compensator in the vector's order is returned; later ones are ignored.
		for (OrderStepInput orderStepInput : orderStepInputs) {
			IMESChoiceElement weighingType = this
					.getWeighingType(orderStepInput);

			if (EnumWeighingTypes.COMPENSATOR.equals(weighingType)) {
				return orderStepInput;
			}
		}

		return null;
	}

	private boolean checkConvertibleToTargetUoM(IUnitOfMeasure targetUoM,
			List<OrderStepInput> involvedOSIs) {
		// Stops at the first input whose part cannot convert its recipe unit to the target.
		for (OrderStepInput aOSI : involvedOSIs) {
			IUnitOfMeasure recipeUoM = this.getRecipeUoM(aOSI);

			if (!PartRelatedMeasuredValueUtilities.canConvertToUoM(
					aOSI.getPart(), recipeUoM, targetUoM)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns a Pair of the last filler OSI and the list of OSIs starting with
	 * that filler, i.e. the filler itself and all feeders after it.
	 */
	private Pair<OrderStepInput, List<OrderStepInput>> getMasterOSILastFillerPlusFeeder(
			OrderStep orderStep) {
		List<OrderStepInput> feeders = new ArrayList<OrderStepInput>();
		OrderStepInput lastFiller = null;
		MESAllMasterOSIs masterOSIs = new MESAllMasterOSIs(orderStep);
		// The order given by sortByPosition(false) decides which filler counts as the last one.
		masterOSIs.sortByPosition(false);

		for (Iterator iterator = masterOSIs.iterator(); iterator.hasNext();) {
			OrderStepInput aOSI = (OrderStepInput) iterator.next();
			IMESChoiceElement weighingType = this.getWeighingType(aOSI);

			// Only the first filler met in that order is kept. From it onward, every input of any
			// weighing type is collected, including the filler itself. With no filler, the pair
			// holds null and an empty list.
			if (lastFiller == null
					&& EnumWeighingTypes.FILLER.equals(weighingType)) {
				lastFiller = aOSI;
			}

			if (lastFiller != null) {
				feeders.add(aOSI);
			}
		}

		return new Pair<OrderStepInput, List<OrderStepInput>>(lastFiller,
				feeders);
	}

	@Override
	public IMESChoiceElement getWeighingType(OrderStepInput orderStepInput) {
		IMESChoiceElement weighingType = MESNamedUDAOrderStepInput
				.getWeighingType(orderStepInput);

		// A missing weighing type is treated as a data error, not as an unknown type, so every
		// caller above can rely on a non-null value.
		if (weighingType == null) {
			throw new MESRuntimeException("OrderStepInput.weighingType is null");
		}

		return weighingType;
	}

	@Override
	public IMeasuredValue convertToProcessingUoM(OrderStepInput osi,
			IMeasuredValue measuredValue) throws MESIncompatibleUoMException {
		// Null passes through unchanged, so array entries left empty survive the conversion loop.
		if (measuredValue == null) {
			return measuredValue;
		}

		IUnitOfMeasure recipeUoM = this.getRecipeUoM(osi);

		// The part is passed so that its own conversion rules can apply. An incompatible unit
		// surfaces as MESIncompatibleUoMException.
		return PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(
				osi.getPart(), measuredValue, recipeUoM);
	}

	public IUnitOfMeasure getRecipeUoM(OrderStepInput osi) {
		return osi.getPlannedQuantity().getUnitOfMeasure();
	}

	@Override
	public IMeasuredValue[] convertToProcessingUoM(
			OrderStepInput orderStepInput, IMeasuredValue[] result)
			throws MESIncompatibleUoMException {
		// Converts in place and returns the same array. If one element fails, the elements before
		// it have already been replaced.
		for (int i = 0; i < result.length; i++) {
			result[i] = this.convertToProcessingUoM(orderStepInput, result[i]);
		}

		return result;
	}
}
