package com.talvaria.mes.services.inventory.impl.checks;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This service method checks that all current sublots quantity related to an order step input matches with the planned quantity of the OSI.
 */
public class CheckAllCurrentSublotQuantity extends AbstractMaterialBatchVerificationCheck {
	private static final Log LOGGER = LogFactory.getLog(CheckAllCurrentSublotQuantity.class);

	/**
	 * Placeholders: {0} sublot name or "unknown", {1} planned quantity, {2} position. The argument
	 * order in the catch block must match.
	 */
	private static final String ERROR_MSG_0_DEFAULT = "Cannot calculate the sum of the sublot quantities using sublot {0}: For position {2}, it may divert from the planned quantity ({1}).";

	/**
	 * Placeholders: {0} sublot total, {1} planned quantity, {2} position, {3} minimum, {4} maximum
	 * of the tolerance band.
	 */
	private static final String ERROR_MSG_1_DEFAULT = "For position {2}, the sum of the sublot quantities ({0}) diverts from the planned quantity ({1}) and the tolerances ({3}..{4}}).";

	/**
	 * @see com.talvaria.mes.services.inventory.impl.checks.AbstractMaterialBatchVerificationCheck#performChildCheck(com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter)
	 */
	@Override
	protected void performChildCheck(ExecuteCheckParameter parameterObject) {
		List curSublotList = parameterObject.getSublotList();
		OrderStepInput orderStepInput = parameterObject.getOrderStepInput();

		// A null planned quantity mode skips the whole check, just like any mode other than
		// AS_DEFINED.
		IMESChoiceElement plannedQuantityMode = MESNamedUDAOrderStepInput.getPlannedQuantityMode(orderStepInput);
		// only check the order entries, where the planned quantity mode is set to AS_DEFINED
		if (plannedQuantityMode != null && PlannedQuantityMode.AS_DEFINED.equals(PlannedQuantityMode.valueOf(plannedQuantityMode))) {
			MeasuredValue myPlannedQuantity = orderStepInput.getPlannedQuantity();
			String positionForLog = MESNamedUDAOrderStepInput.getPosition(orderStepInput);

			// Declared outside the try so the catch block can name the sublot that was being
			// processed when the failure occurred.
			Sublot curSublot = null;
			try {
				MeasuredValue sublotTotalQuantity = null;

				for (Iterator sublotsItr = curSublotList.iterator(); sublotsItr.hasNext();) {
					curSublot = (Sublot) sublotsItr.next();
					// Sublots of other parts are ignored. Only sublots of the order step input's
					// part count toward the total.
					if (curSublot.getPart().equals(orderStepInput.getPart())) {
						MeasuredValue curSublotQty = curSublot.getQuantity();
						Long sublotLogicallyDeleted = MESNamedUDASublot.getLogicallyDeleted(curSublot);
						// A non-zero flag marks a sublot as logically deleted, and it is left out
						// of the sum. A null flag counts as not deleted.
						if (sublotLogicallyDeleted == null || sublotLogicallyDeleted.longValue() == 0) {
							// The first matching quantity seeds the total in its own unit. Later
							// quantities are added through the part's converter, so sublots may
							// use different but convertible units.
							if (sublotTotalQuantity == null) {
								sublotTotalQuantity = curSublotQty;
							}
							else {
								sublotTotalQuantity = MeasuredValueUtilities.add(
										sublotTotalQuantity,
										curSublotQty,
										PartRelatedMeasuredValueUtilities.getMeasuredValueConverterForPart(orderStepInput.getPart()));
							}
						}
					}
				}

				// If no sublot matched, the total becomes zero in the planned quantity's unit. The
				// band check still runs and flags it unless the lower bound is zero or below.
				if (sublotTotalQuantity == null && myPlannedQuantity != null) {
					sublotTotalQuantity = MeasuredValueUtilities.createMV(new BigDecimal(0), myPlannedQuantity.getUnitOfMeasure());
				}

				// check quantities of all bounded sublots whether they match with the planned quantity in the tolerance band
				String tolCheckResultMsg = this.checkSublotQtyInPlannedToleranceBand(orderStepInput, sublotTotalQuantity);

				// An out-of-band total is recorded in the exception list. Only failures during the
				// calculation make this method throw.
				if (StringUtils.isNotEmpty(tolCheckResultMsg)) {
					this.getExceptionList().add(tolCheckResultMsg);
				}
			}
			catch (Exception e) {
				// Any failure is logged and rethrown, for example an inconvertible unit or a null
				// list or quantity. This aborts the check instead of adding an entry to a list.
				String errMsg = this.getLocalizedMessage(
						this,
						"",
						0,
						ERROR_MSG_0_DEFAULT,
						new Object[] {
								curSublot != null ? curSublot.getName() : "unknown",
								String.valueOf(myPlannedQuantity),
								positionForLog });
				LOGGER.error(errMsg, e);

				throw new MESRuntimeException(errMsg, e);
			}
		}
	}

	/**
	 * Check the sum of the sublot quantities against the order step input planned quantity and tolerances.
	 * 
	 * @param orderStepInput the order step input
	 * @param sublotTotalQty the sum of the sublot quantities
	 * 
	 * @return a message if the sum of the sublot quantities is outside the tolerances; an empty string in case of no errors.
	 * 
	 * @throws Exception if an error occurred.
	 */
	private String checkSublotQtyInPlannedToleranceBand(OrderStepInput orderStepInput, IMeasuredValue sublotTotalQty) throws Exception {
		// get planned quantity
		MeasuredValue myPlannedQuantity = orderStepInput.getPlannedQuantity();

		// Without a planned quantity there is no band, so any total passes.
		if (myPlannedQuantity == null) {
			LOGGER.debug("isSublotQtyInPlannedToleranceBand delivers true, because planned qty is NULL"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}

		String positionForLog = MESNamedUDAOrderStepInput.getPosition(orderStepInput);

		// Absolute and relative tolerances are read per side: lower is index 0, upper is index 1.
		MeasuredValue lowerToleranceAbsolute = MESNamedUDAOrderStepInput.getLowerToleranceAbsolute(orderStepInput);
		MeasuredValue upperToleranceAbsolute = MESNamedUDAOrderStepInput.getUpperToleranceAbsolute(orderStepInput);
		MeasuredValue lowerToleranceRelative = MESNamedUDAOrderStepInput.getLowerToleranceRelative(orderStepInput);
		MeasuredValue upperToleranceRelative = MESNamedUDAOrderStepInput.getUpperToleranceRelative(orderStepInput);

		// get the tolerances of the order step input
		IMeasuredValue[] tolMinusPlus = calcTolerances(
				orderStepInput.getPart(),
				myPlannedQuantity,
				new MeasuredValue[] { lowerToleranceRelative, upperToleranceRelative },
				new MeasuredValue[] { lowerToleranceAbsolute, upperToleranceAbsolute });

		// calculate minimum and maximum quantity based on the tolerances
		IMeasuredValue minQty = tolMinusPlus[0] == null ? myPlannedQuantity : myPlannedQuantity.subtract(tolMinusPlus[0]);
		// A missing tolerance on one side makes that bound equal the planned quantity. Example:
		// planned 100 kg, lower 2 kg, upper null gives the band [98 kg, 100 kg].
		IMeasuredValue maxQty = tolMinusPlus[1] == null ? myPlannedQuantity : myPlannedQuantity.add(tolMinusPlus[1]);

		// The part's converter lets a total in a different unit be compared with the bounds. Both
		// bounds are inclusive.
		IMeasuredValueConverter converter = PartRelatedMeasuredValueUtilities.getMeasuredValueConverterForPart(orderStepInput.getPart());

		// check if the sublot quantity is within the interval [min value, max value]
		boolean result = MeasuredValueUtilities.compare(sublotTotalQty, minQty, converter) >= 0
				&& MeasuredValueUtilities.compare(sublotTotalQty, maxQty, converter) <= 0;

		LOGGER.debug(String.format(
				"Result=%b isSublotQtyInPlannedToleranceBand() Position=%s PlannedQty=%s [%s..%s] SublotQty=%s", //$NON-NLS-1$
				result,
				positionForLog,
				myPlannedQuantity.toString(),
				minQty.toString(),
				maxQty.toString(),
				sublotTotalQty.toString()));

		if (result) {
			return "";
		}
		else {
			// Minimum and maximum go into {3} and {4} as measured values, not as strings.
			return this.getLocalizedMessage(
					this,
					"",
					1,
					ERROR_MSG_1_DEFAULT,
					new Object[] {
							sublotTotalQty.toString(),
							myPlannedQuantity.toString(),
							positionForLog,
							minQty,
							maxQty });
		}
	}

	/**
	 * Compute the absolute tolerances for the given part. The tolerances are determined as follows:
	 * <ol>
	 * <li>Compute relative tolerances by using nominalQuantity.</li>
	 * <li>Compare relative tolerance with absolute tolerance and take least value from both of them as tolerance.</li>
	 * </ol>
	 * 
	 * @param forPart The part by which the result tolerance has to be interpreted
	 * @param nominalQuantity The nominal quantity
	 * @param tolerancesRelative The relative tolerance (one array = {negative tolerance, positive tolerance}; value 0: quantity * tolerance) or null, if no such tolerance exists.
	 * @param tolerancesAbsolute The absolute tolerance (one array = {negative tolerance, positive tolerance}; measured value) or null, if no such tolerance exists.
	 * 
	 * @return The actual absolute tolerances in the part uom
	 * 
	 * @throws MESException if the conversion failed
	 */
	private static IMeasuredValue[] calcTolerances(
			Part forPart,
			IMeasuredValue nominalQuantity,
			IMeasuredValue[] tolerancesRelative,
			IMeasuredValue[] tolerancesAbsolute) throws MESException {
		// Index 0 holds the minus tolerance and index 1 the plus tolerance. Each stays null when
		// neither a relative nor an absolute value exists for that side.
		IMeasuredValue[] tolMinusPlus = { null, null };
		for (int i = 0; i < 2; ++i) {
			if (tolerancesRelative != null) {
				// The relative tolerance is turned into an absolute one first, so the two can be
				// compared afterwards.
				tolMinusPlus[i] = convertRelativeTolerancesToAbsolute(nominalQuantity, tolerancesRelative[i]);
			}
			// When both exist, the tighter one wins. Example: if the relative product is 10 kg and
			// the absolute tolerance is 8 kg, 8 kg is used.
			if (tolerancesAbsolute != null && tolerancesAbsolute[i] != null) {
				IMeasuredValueConverter converter = PartRelatedMeasuredValueUtilities.getMeasuredValueConverterForPart(forPart);
				// the measured values are compared using the part's converter
				tolMinusPlus[i] = MeasuredValueUtilities.min(tolerancesAbsolute[i], tolMinusPlus[i], converter);
			}
		}
		return tolMinusPlus;
	}

	/**
	 * Conversion of the given relative tolerance to an absolute tolerance.
	 * 
	 * @param nominalQuantity The nominal quantity
	 * @param toleranceRelative The relative tolerance
	 * 
	 * @return The absolute tolerance regarding the nominalQuantity, null if one of the parameters is null
	 * 
	 * @throws MESIncompatibleUoMException if the conversion from nominalQuantity uom and toleranceRelative uom is impossible
	 * 
	 * @see IMeasuredValueConverter
	 */
	private static IMeasuredValue convertRelativeTolerancesToAbsolute(IMeasuredValue nominalQuantity, IMeasuredValue toleranceRelative) throws MESIncompatibleUoMException {
		// A null nominal quantity or relative tolerance yields null, which the caller treats as no
		// tolerance on that side.
		return nominalQuantity == null || toleranceRelative == null ? null : MeasuredValueUtilities.multiply(nominalQuantity, toleranceRelative);
	}
}
