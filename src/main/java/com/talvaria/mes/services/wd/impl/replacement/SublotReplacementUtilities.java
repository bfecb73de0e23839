/*
 * Static helpers for sublot replacement: wrappers around the nominal-quantity service calls for
 * filler and compensator, potency normalization, UoM conversion to weighing units, and turning
 * inputs and outputs into comma-separated number strings. Checked exceptions are rethrown as
 * MESRuntimeException, except for the nominal-quantity calculation exceptions, which are logged
 * and reported as null.
 */
package com.talvaria.mes.services.wd.impl.replacement;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.wd.ifc.CalcNominalQtyCompensatorException;
import com.talvaria.mes.services.wd.ifc.CalcNominalQtyFillerException;
import com.talvaria.mes.services.wd.ifc.IWDCalculationService;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;
import com.talvaria.mes.services.wd.ifc.InvalidDataException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SublotReplacementUtilities {

	/**
	 * The private constructor means the class cannot be instantiated; all members are static.
	 */
	private SublotReplacementUtilities() {
	}

	/**
	 * Invalid data and UoM mismatches are rethrown as runtime exceptions, while a
	 * CalcNominalQtyFillerException is only logged and yields null, so callers must handle a null
	 * result.
	 */
	static MeasuredValue getNominalQuantityFiller(OrderStepInput osi) {
		IWDOrderStepInputService osiService = ServiceFactory.getService(IWDOrderStepInputService.class);
		try {
			return osiService.calculateNominalQuantityFiller(osi);
		} catch (InvalidDataException e) {
			throw new MESRuntimeException("Exception during calculation of nominal quantity for filler", e);
		} catch (MESIncompatibleUoMException e) {
			throw new MESRuntimeException("Exception during calculation of nominal quantity for filler", e);
		} catch (CalcNominalQtyFillerException e) {
			SublotReplacementDataAnalyser.LOGGER.error("Exception during calculation of nominal quantity for filler", e);
			return null;
		}
	}

	/**
	 * Checks whether this ingoing {@link OrderStepInput} was already replaced
	 *
	 * @param theInput the {@link OrderStepInput}
	 * @return <code>true</code> if this Input was already replaced
	 */
	public static boolean isReplaced(OrderStepInput theInput) {
		// An input counts as replaced as soon as its replaced-by attribute points to another
		// input.
		return MESNamedUDAOrderStepInput.getReplacedByOSI(theInput) != null;
	}

	/**
	 * Normalizes sublot quantity
	 *
	 * @param qty the quantity
	 * @param plannedPotency the planned potency
	 * @param actualPotency the actual potency
	 * @return result
	 */
	public static MeasuredValue normalizeQuantity(MeasuredValue qty, IMeasuredValue plannedPotency, IMeasuredValue actualPotency) {
		try {
			// The quantity is passed with the actual potency before the planned potency; a unit
			// mismatch is rethrown as a runtime exception whose message includes the quantity.
			return MeasuredValueUtilities.multiplyAndDivide(qty, actualPotency, plannedPotency);
		} catch (MESIncompatibleUoMException e) {
			throw new MESRuntimeException("Exception during normalizing quantity " + qty, e);
		}
	}

	/**
	 * Same exception handling as the filler variant: a CalcNominalQtyCompensatorException is
	 * logged and yields null.
	 */
	static MeasuredValue getNominalQuantityCompensator(OrderStepInput osi) {
		IWDOrderStepInputService osiService = ServiceFactory.getService(IWDOrderStepInputService.class);
		try {
			return osiService.calculateNominalQuantityCompensator(osi);
		} catch (InvalidDataException e) {
			throw new MESRuntimeException("Exception during calculation of nominal quantity for compensator", e);
		} catch (MESIncompatibleUoMException e) {
			throw new MESRuntimeException("Exception during calculation of nominal quantity for compensator", e);
		} catch (CalcNominalQtyCompensatorException e) {
			SublotReplacementDataAnalyser.LOGGER.error("Exception during calculation of nominal quantity for compensator", e);
			return null;
		}
	}

	/**
	 * Numbers keep the list's order and are joined with ", "; an empty list gives an empty string.
	 */
	static String osisToDisplayString(List<OrderStepInput> osis) {
		List<String> outputNumbers = new ArrayList<String>();
		for (OrderStepInput osi : osis) {
			outputNumbers.add(MESNamedUDAOrderStepInput.getNumber(osi));
		}
		return StringUtils.join(outputNumbers, ", ");
	}

	static String ososToDisplayString(List<OrderStepOutput> osos) {
		List<String> outputNumbers = new ArrayList<String>();
		// sort outputs by number
		osos.sort(new Comparator<OrderStepOutput>() {

			@Override
			public int compare(OrderStepOutput oso1, OrderStepOutput oso2) {
				return MESNamedUDAOrderStepOutput.getNumber(oso1).compareTo(MESNamedUDAOrderStepOutput.getNumber(oso2));
			}
		});

		for (OrderStepOutput oso : osos) {
			outputNumbers.add(MESNamedUDAOrderStepOutput.getNumber(oso));
		}
		return StringUtils.join(outputNumbers, ", ");
	}

	/**
	 * Converts a processing-unit quantity to the part's weighing unit through the calculation
	 * service; a UoM mismatch is rethrown as a runtime exception naming the quantity.
	 */
	static MeasuredValue convertQtyToWeighingUOM(Part aPart, IMeasuredValue qtyPU) {
		IWDCalculationService calculationService = ServiceFactory.getService(IWDCalculationService.class);
		try {
			return (MeasuredValue) calculationService.convertToWeighingUOM(aPart, qtyPU);
		} catch (MESIncompatibleUoMException ex) {
			throw new MESRuntimeException("Exception during convert to weighing UOM " + qtyPU, ex);
		}

	}

}
