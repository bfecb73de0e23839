/*
 * Works out how much of a weighing order step input (sublot) is still needed and creates its
 * replacement, branching on the current weighing type the SublotReplacementDataAnalyser reports:
 * active, compensator, auxiliary or filler. setOsiToReplace must be called first, because it
 * stores the input here and hands it to the analyser, and every other method reads state derived
 * from that call. isAllowed gates both getRemainingQtyAfterReplace and replaceOSI. The remaining
 * quantity is computed for the current type, converted to processing UoM, clamped at zero, and
 * then reduced by any unfinished sublot before the order step input service creates the
 * replacement. The display-string methods list the outputs and inputs that block replacement or
 * reactivation.
 */
package com.talvaria.mes.services.wd.impl.replacement;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;
import com.talvaria.mes.services.wd.ifc.IBOMPosition;
import com.talvaria.mes.services.wd.ifc.ISublotReplacementHelper;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;
import com.talvaria.mes.services.wd.ifc.IWDUOMConversionService;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SublotReplacementHelper implements ISublotReplacementHelper {

	/**
	 * Set only by setOsiToReplace and null until then; the calculations, replaceOSI and its error
	 * message all dereference it.
	 */
	private OrderStepInput osiToReplace;

	private final SublotReplacementDataAnalyser dataAnalyser;
	/**
	 * Refreshed by getRemainingQtyAfterReplace just before the type-specific calculation runs, so
	 * a calculate method called on its own before that still sees null here.
	 */
	private MeasuredValue normalizedSublotQty;

	/**
	 * Constructor
	 */
	public SublotReplacementHelper() {
		// Subclasses can supply another analyser by overriding createSublotDataAnalyser; that
		// override runs inside this constructor, before the subclass's own field initializers.
		this.dataAnalyser = createSublotDataAnalyser();
	}

	protected SublotReplacementDataAnalyser getDataAnalyser() {
		return dataAnalyser;
	}

	protected SublotReplacementDataAnalyser createSublotDataAnalyser() {
		return new SublotReplacementDataAnalyser();
	}

	protected CurrentQuantitiesBean getQuantities() {
		return dataAnalyser.getQuantities();
	}

	protected MeasuredValue getNormalizedSublotQty() {
		return normalizedSublotQty;
	}

	public OrderStepInput getOsiToReplace() {
		return osiToReplace;
	}

	public IMESChoiceElement getCurrentWeighingType() {
		return dataAnalyser.getCurrentWeighingType();
	}

	public IBOMPosition getCurrentPosition() {
		return dataAnalyser.getCurrentPosition();
	}

	/**
	 * Keeps the input locally for the quantity conversion and replacement, and passes it with
	 * forReplaceOnly to the analyser, which derives the weighing type, position and quantities
	 * from it.
	 */
	@Override
	public void setOsiToReplace(OrderStepInput theOSIToReplace, boolean forReplaceOnly) {
		this.osiToReplace = theOSIToReplace;
		dataAnalyser.setOsiToReplace(theOSIToReplace, forReplaceOnly);
	}

	/**
	 * Returns null when replacement is not allowed, which also covers any weighing type outside
	 * the four handled ones, because isAllowed returns false for those.
	 */
	@Override
	public MeasuredValue getRemainingQtyAfterReplace() {
		if (!isAllowed()) {
			return null;
		}
		// Recomputed on every call, so each replaceOSI call works from the current sublot quantity
		// rather than a stale one.
		normalizedSublotQty = dataAnalyser.getNormalizedSublotQuantity(osiToReplace);

		MeasuredValue remainingQty = null;

		if (EnumWeighingTypes.ACTIVE.equals(getCurrentWeighingType())) {
			remainingQty = calculateActiveReplacementQuantity();
		} else if (EnumWeighingTypes.COMPENSATOR.equals(getCurrentWeighingType())) {
			remainingQty = calculateCompensatorReplacementQuantity();
		} else if (EnumWeighingTypes.AUXILIARY.equals(getCurrentWeighingType())) {
			remainingQty = calculateAuxiliaryReplacementQuantity();
		} else if (EnumWeighingTypes.FILLER.equals(getCurrentWeighingType())) {
			remainingQty = calculateFillerReplacementQuantity();
		}

		// A negative result is replaced by zero in the same unit. For example, planned 10 kg minus
		// actual 12 kg plus sublot 1 kg gives -1 kg, which becomes 0 kg.
		if (remainingQty != null && remainingQty.signum() == -1) {
			remainingQty = MeasuredValueUtilities.createZero(remainingQty.getUnitOfMeasure());
		}
		return remainingQty;
	}

	/**
	 * Returns null when not allowed; otherwise it returns whatever the order step input service
	 * creates for the computed quantity.
	 */
	@Override
	public OrderStepInput replaceOSI() {
		if (!isAllowed()) {
			return null;
		}
		final IWDOrderStepInputService osiService = ServiceFactory
				.getService(IWDOrderStepInputService.class);

		try {
			MeasuredValue remainingQtyAfterReplace = getRemainingQtyAfterReplace();

			// there might be already an unfinished sublot for the OSI to replace --> reduce remainingQty for new sublot
			// by the quantity of existing sublot
			OrderStepInput unfinishedOSI = OrderUtils.getUnfinishedOSI(this.osiToReplace);
			if (unfinishedOSI != null) {
				// Keeps an already open sublot from being counted twice. For example, a remaining
				// 5 kg with an unfinished sublot planned at 2 kg gives 3 kg. This subtraction
				// comes after the zero clamp, so the value is not clamped again.
				remainingQtyAfterReplace = remainingQtyAfterReplace.subtract(unfinishedOSI.getPlannedQuantity());
			}


			OrderStepInput replacementOSI = osiService.replaceOSI(osiToReplace, false, remainingQtyAfterReplace);
			return replacementOSI;
		} catch (MESIncompatibleUoMException e) {
			// should not occur!
			throw new MESRuntimeException(e);
		} catch (Exception e) {
			// The catch for MESIncompatibleUoMException has to come before this one. This catch
			// also receives the MESRuntimeException thrown by the calculate methods and wraps it
			// again with the input's name.
			throw new MESRuntimeException("Problem replacing OSI: " + this.osiToReplace.getName(), e);
		}
	}

	/** Calculation of Filler substances */
	protected MeasuredValue calculateFillerReplacementQuantity() {
		try {
			// When the position has exactly one filler sublot, the planned filler is used as is.
			// Otherwise the result is nominal minus actual plus the normalized quantity of the
			// sublot being replaced, which adds that sublot back. For example, 20 - 15 + 4 = 9.
			MeasuredValue calcRemainingQtyPU = ((dataAnalyser.getNumberFillerSublots(getCurrentPosition()) == 1)
					? dataAnalyser.getPlannedFiller(getCurrentPosition())
					: dataAnalyser.getNominalFiller(getCurrentPosition()).subtract(dataAnalyser.getActualFiller(getCurrentPosition()))
							.add(normalizedSublotQty));

			IWDUOMConversionService osiService = ServiceFactory.getService(IWDUOMConversionService.class);
			// Converted into the processing UoM of the input being replaced, which is the unit
			// passed on to replaceOSI.
			return (MeasuredValue) osiService.convertToProcessingUoM(osiToReplace, calcRemainingQtyPU);

		} catch (Exception e) {
			throw new MESRuntimeException("Exception during calculation quantity of filler substances.");
		}
	}

	/** Calculation of Auxiliary substances */
	protected MeasuredValue calculateAuxiliaryReplacementQuantity() {
		try {
			// Unlike filler and compensator, auxiliary has no single-sublot shortcut: the result
			// is always planned minus actual plus the replaced sublot's normalized quantity.
			MeasuredValue remainingAux = dataAnalyser.getPlannedAuxiliary(getCurrentPosition())
					.subtract(dataAnalyser.getActualAuxiliary(getCurrentPosition())).add(normalizedSublotQty);
			IWDUOMConversionService osiService = ServiceFactory.getService(IWDUOMConversionService.class);
			return (MeasuredValue) osiService.convertToProcessingUoM(osiToReplace, remainingAux);
		} catch (Exception e) {
			throw new MESRuntimeException("Exception during calculation quantity of auxiliary substances.");
		}
	}

	/** Calculation of Compensator substances */
	protected MeasuredValue calculateCompensatorReplacementQuantity() {

		try {
			// Same rule as filler: the planned compensator when there is one sublot, otherwise
			// nominal minus actual plus the replaced sublot.
			MeasuredValue calcRemainingQtyPU = ((dataAnalyser.getNumberCompensatorSublots(getCurrentPosition()) == 1)
					? dataAnalyser.getPlannedCompensator(getCurrentPosition())
					: dataAnalyser.getNominalCompensator(getCurrentPosition())
							.subtract(dataAnalyser.getActualCompensator(getCurrentPosition())).add(normalizedSublotQty));
			IWDUOMConversionService osiService = ServiceFactory.getService(IWDUOMConversionService.class);
			return (MeasuredValue) osiService.convertToProcessingUoM(osiToReplace, calcRemainingQtyPU);

		} catch (Exception e) {
			throw new MESRuntimeException("Exception during calculation quantity of compensator substances.");
		}
	}

	/** Calculation of Active substances */
	protected MeasuredValue calculateActiveReplacementQuantity() {
		try {
			// Uses the normalized actual, so it is subtracted in the same normalized terms as the
			// sublot quantity added back.
			MeasuredValue remainingActive = dataAnalyser.getPlannedActive(getCurrentPosition())
					.subtract(dataAnalyser.getActualActiveNormalized(getCurrentPosition())).add(normalizedSublotQty);
			IWDUOMConversionService osiService = ServiceFactory.getService(IWDUOMConversionService.class);
			return (MeasuredValue) osiService.convertToProcessingUoM(osiToReplace, remainingActive);
		} catch (Exception e) {
			throw new MESRuntimeException("Exception during calculation quantity of active substances.");
		}
	}

	/**
	 * Delegates to the analyser's check for the current weighing type; any other type, or none,
	 * gives false.
	 */
	@Override
	public boolean isAllowed() {
		if (EnumWeighingTypes.ACTIVE.equals(getCurrentWeighingType())) {
			return dataAnalyser.isAllowedActive();
		} else if (EnumWeighingTypes.COMPENSATOR.equals(getCurrentWeighingType())) {
			return dataAnalyser.isAllowedCompensator();
		} else if (EnumWeighingTypes.AUXILIARY.equals(getCurrentWeighingType())) {
			return dataAnalyser.isAllowedAuxiliary();
		} else if (EnumWeighingTypes.FILLER.equals(getCurrentWeighingType())) {
			return dataAnalyser.isAllowedFiller();
		}
		return false;
	}

	/**
	 * Same dispatch as isAllowed, but using the analyser's reactivation checks.
	 */
	@Override
	public boolean isAllowedReactivate() {
		if (EnumWeighingTypes.ACTIVE.equals(getCurrentWeighingType())) {
			return dataAnalyser.isAllowedReactivateActive();
		} else if (EnumWeighingTypes.COMPENSATOR.equals(getCurrentWeighingType())) {
			return dataAnalyser.isAllowedReactivateCompensator();
		} else if (EnumWeighingTypes.AUXILIARY.equals(getCurrentWeighingType())) {
			return dataAnalyser.isAllowedReactivateAuxiliary();
		} else if (EnumWeighingTypes.FILLER.equals(getCurrentWeighingType())) {
			return dataAnalyser.isAllowedReactivateFiller();
		}
		return false;
	}

	/**
	 * Gives an empty string when replacement is allowed. Otherwise it gives the sorted output
	 * numbers, joined by ", ", that block it; the compensator, auxiliary and filler cases all list
	 * the analyser's relevant filler outputs.
	 */
	@Override
	public String getOutputsToBeReplaced() {
		if (EnumWeighingTypes.ACTIVE.equals(getCurrentWeighingType())) {
			return getOutputsToBeReplacedForActive();
		} else if (EnumWeighingTypes.COMPENSATOR.equals(getCurrentWeighingType())) {
			return dataAnalyser.isAllowedCompensator() ? ""
					: SublotReplacementUtilities.ososToDisplayString(dataAnalyser.getRelevantOutputsFillerToBeReplaced());
		} else if (EnumWeighingTypes.AUXILIARY.equals(getCurrentWeighingType())) {
			return dataAnalyser.isAllowedAuxiliary() ? ""
					: SublotReplacementUtilities.ososToDisplayString(dataAnalyser.getRelevantOutputsFillerToBeReplaced());
		} else if (EnumWeighingTypes.FILLER.equals(getCurrentWeighingType())) {
			return dataAnalyser.isAllowedFiller() ? ""
					: SublotReplacementUtilities.ososToDisplayString(dataAnalyser.getRelevantOutputsFillerToBeReplaced());
		}
		return "";
	}

	private String getOutputsToBeReplacedForActive() {
		if (dataAnalyser.isAllowedActive()) {
			return "";
		}
		List<OrderStepOutput> outputs = dataAnalyser.getRelevantOutputsFillerToBeReplaced();
		// Appends the compensator outputs to the list returned by the analyser, so
		// ososToDisplayString sorts both sets together.
		outputs.addAll(dataAnalyser.getOutputsCompensatorToBeReplaced());
		return SublotReplacementUtilities.ososToDisplayString(outputs);
	}

	/**
	 * Empty when reactivation is allowed. Otherwise it joins the blocking outputs and inputs,
	 * adding ", " only when both are non-empty; for example, "3, 5" and "7" give "3, 5, 7". The
	 * output part follows isAllowed, not isAllowedReactivate, so it can be empty here.
	 */
	@Override
	public String getInAndOutputPreventingReactivation() {
		if (isAllowedReactivate()) {
			return "";
		}
		String outputs = getOutputsToBeReplaced();
		String inputs = getInputsToBeReactivated();
		StringBuilder sb = new StringBuilder();
		sb.append(outputs);
		if (!StringUtils.isEmpty(outputs) && !StringUtils.isEmpty(inputs)) {
			sb.append(", ");
		}
		sb.append(inputs);
		return sb.toString();
	}

	/**
	 * For active weighing, the inputs listed are aborted compensator inputs; the other three types
	 * list the relevant filler inputs that would need reactivating.
	 */
	private String getInputsToBeReactivated() {
		if (EnumWeighingTypes.ACTIVE.equals(getCurrentWeighingType())) {
			return SublotReplacementUtilities.osisToDisplayString(dataAnalyser.getCompensatorAbortedInputs());
		} else if (EnumWeighingTypes.COMPENSATOR.equals(getCurrentWeighingType())
				|| EnumWeighingTypes.AUXILIARY.equals(getCurrentWeighingType())
				|| EnumWeighingTypes.FILLER.equals(getCurrentWeighingType())) {
			return SublotReplacementUtilities.osisToDisplayString(dataAnalyser.getRelevantInputsFillerToBeReactivated());
		}
		return "";
	}

}
