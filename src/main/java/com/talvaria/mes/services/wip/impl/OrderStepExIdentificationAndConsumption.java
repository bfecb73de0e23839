/*
 * Identifies sublots against order step inputs (OSIs) and books the consumption of identified
 * sublots, all through static methods that keep their state in OSI and sublot attributes. The
 * unsplit origin OSI holds the running totals (identified quantity and count, consumed, sampled,
 * wasted and accounted quantities, account status), while each split copy carries at most one
 * attached sublot and its own per-sublot quantities. Identification resolves the sublot, runs the
 * identification checks, splits the origin if it already has a sublot, marks the split identified,
 * updates the origin totals, saves the order step and handles e-signatures. Consumption locks
 * order and order step, consumes the sublot in inventory, updates split and origin quantities and
 * account status, optionally releases the identification and saves. Tolerance helpers turn the
 * planned quantity and its tolerances into lower and upper limits for range checks.
 */
package com.talvaria.mes.services.wip.impl;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseLockUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.OrderStepInputUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.inventory.ifc.IMFCService;
import com.talvaria.mes.services.inventory.ifc.IMatMgmtSupportService;
import com.talvaria.mes.services.inventory.ifc.ISublotService;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryContext;
import com.talvaria.mes.services.inventory.ifc.TransactionSubtype;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityExceedsAllowedVariationException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityMustNotBeNegativeException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotOperationNotAllowedException;
import com.talvaria.mes.services.order.ifc.EnumOrderStepInputStatus;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.IWDCalculationService;
import com.talvaria.mes.services.wd.ifc.IWDUOMConversionService;
import com.talvaria.mes.services.wip.ifc.AllocatedBatch;
import com.talvaria.mes.services.wip.ifc.AllocatedSublot;
import com.talvaria.mes.services.wip.ifc.ConsumptionOptions;
import com.talvaria.mes.services.wip.ifc.IOrderStepExecutionService.QuantityRangeCondition;
import com.talvaria.mes.services.wip.ifc.IdentificationResult;
import com.talvaria.mes.services.wip.ifc.IdentificationSublot;
import com.talvaria.mes.services.wip.ifc.LimitsAndPlannedQuantity;
import com.talvaria.mes.services.wip.ifc.OrderStepInputHelper;
import com.talvaria.mes.services.wip.ifc.OrderStepInputPosition;
import com.talvaria.mes.services.wip.ifc.OrderStepInputSublot;
import com.talvaria.mes.services.wip.ifc.UpdateAccountStatusOptions;
import com.talvaria.mes.services.wip.ifc.exceptions.MESMultipleSublotsIdentificationException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Static utility holder; the private constructor below keeps it from being instantiated, and every
 * method works only on the OSIs, sublots and services passed in or looked up.
 */
public class OrderStepExIdentificationAndConsumption {
	
	private static final String MESSAGE_PACK_NAME = "srv_wip.OrderStepExecution";
	private static final String MSG_ID_UNSIGNED_EXCEPTIONS_IN_IDENTIFICATION_EXC_MSG = "unsignedExceptionsInIdentification_ExcMsg";

	/**
	 * The three transaction subtypes accepted by consumeSublotAttachedToOSI;
	 * updateConsumedQuantityOfOrderStepInput has one branch for each, so adding a subtype here
	 * also needs a branch there.
	 */
	private static final Set<TransactionSubtype> ALLOWED_CONSUMPTION_TYPE;

    static {
        ALLOWED_CONSUMPTION_TYPE = new HashSet<>();
        ALLOWED_CONSUMPTION_TYPE.add(TransactionSubtype.CONSUMPTION_INPUT_MATERIAL);
        ALLOWED_CONSUMPTION_TYPE.add(TransactionSubtype.SAMPLE);
        ALLOWED_CONSUMPTION_TYPE.add(TransactionSubtype.WASTE);
    }
	
	private OrderStepExIdentificationAndConsumption() {
	}

	/**
	 * Walks the unsplit OSIs of the step and auto-identifies all sublots produced for each OSI
	 * whose MustNotBeIdentified flag is true; results of all OSIs are concatenated in OSI order.
	 * No signatures are passed, so a sublot whose checks report exceptions yields a result holding
	 * only the check suite and is not attached.
	 */
	public static List<IdentificationResult> performAutomaticIdentificationAndConsumption(final OrderStep os) 
			throws MESException, DatasweepException {
		List<IdentificationResult> result = new ArrayList<>();
    	List<OrderStepInput> osis = OrderStepExecutionUtils.getUnsplitOrderStepInputs(os, false, false);
    	for (OrderStepInput osi : osis) {
    		if (MesClassUtility.isTrue(MESNamedUDAOrderStepInput.getMustNotBeIdentified(osi))) {
    			List<IdentificationResult> osiResult = performAutomaticIdentification(osi);
    			result.addAll(osiResult);
    			// Automatic consumption is triggered when at least one result came back and the
    			// automated-consumption flag is set; the condition counts results and does not
    			// look at whether each identification passed its checks.
    			if (!osiResult.isEmpty() &&
    					MesClassUtility.isTrue(MESNamedUDAOrderStepInput.getAutomatedConsumption(osi))) {
    				performAutomaticConsumption(osi);
    			}
    		}
    	}
    	return result;
    }
	
	/**
	 * Identifies each sublot produced for the OSI in turn, building a fresh position from the OSI
	 * for every sublot; the first exception ends the loop, leaving sublots handled earlier
	 * identified and saved.
	 */
	private static List<IdentificationResult> performAutomaticIdentification(final OrderStepInput osi) 
			throws MESException, DatasweepException {
		List<IdentificationResult> result = new ArrayList<>();
		List<Sublot> producedSublots = OrderStepExecutionUtils.getSublotsProducedForOrderStepInput(osi);
		for (Sublot sublot : producedSublots) {
			OrderStepInputPosition osiPosition = getOrderStepInputPosition(osi);
			// A sublot with a load carrier key aborts the whole run with a runtime exception
			// rather than skipping that sublot.
			if (MESNamedUDASublot.getLoadCarrierKey(sublot) != null) {
				throw new MESRuntimeException("Container identification not supported.");
			}
			// Goes through the five-argument overload, so default checks are run and any signature
			// would be saved; the barcode is null because the sublot object is already known.
			IdentificationResult tmpResult = identifySublotForOSIAndSplitIfNecessary(
					sublot, null, osiPosition, null, null);
			result.add(tmpResult);
		}
		return result;
	}


	/**
	 * The flag is written on the unsplit origin, not on a split copy, and the whole order step is
	 * saved. Once the origin has a sublot attached (the first identification attaches to the
	 * origin itself), the flag can no longer change and a runtime exception is thrown.
	 */
	public static void setAutomatedConsumptionForOSI(final OrderStepInput osi, final boolean isAutomatedConsumptionForOSI) throws DatasweepException {
		if (osi == null) {
			throw new IllegalArgumentException("orderStepInput must not be null");
		}
		OrderStepInput origin = OrderStepExecutionUtils.getUnsplitOrigin(osi);
		if (origin.getAttachSublot() != null) {
			throw new MESRuntimeException("Cannot change automated consumption property after first identification");
		}
		MESNamedUDAOrderStepInput.setAutomatedConsumption(origin, MesClassUtility.boolToLong(isAutomatedConsumptionForOSI));
		PCContext.getFunctions().save(origin.getOrderStep());
	}
	
	/**
	 * Performs the actual attach after checks passed: split first so status and identified
	 * quantity land on the OSI that will carry the sublot, then add the sublot's quantity and one
	 * sublot to the origin totals. The order step is saved before the MFC service update and
	 * before signatures are handled, so a MESException for unsigned exceptions is raised after
	 * that save.
	 */
	private static IdentificationResult identifyAndSplit(final Sublot sublot, final OrderStepInputPosition osiPosition,
			final IIdentificationCheckSuite checkSuite, final List<IESignatureExecutor> esignaturesException,
			final IESignatureExecutor esignatureManualIdentification,
            final TransactionHistoryContext transactionHistoryContext,
            final List<String> signedExceptions, final boolean saveESignatureExecutor)
			throws DatasweepException, MESException {
		OrderStepInput origin = osiPosition.getOriginOSI();
		OrderStepInput osiIdentified = splitOSIForIdentificationIfNecessary(origin);
		MESNamedUDAOrderStepInput.setStatus(osiIdentified, EnumOrderStepInputStatus.OSI_STATUS_IDENTIFIED);
		updateTotalIdentifiedQtyAndNumSublots(origin, sublot, true);
		setIdentifiedQuantity(osiIdentified, sublot);
		PCContext.getFunctions().save(osiIdentified.getOrderStep());
		getMFCService().updateDataAfterIdentification(sublot, osiIdentified, transactionHistoryContext);
		// Throws a MESException if check exceptions remain unsigned after the exception signatures
		// are saved or matched.
		handleSignaturesForExceptions(checkSuite, esignaturesException, signedExceptions, osiIdentified, sublot,
				saveESignatureExecutor);
		// The manual-identification signature is tied to both the identified OSI and the sublot;
		// it is saved here only when saveESignatureExecutor is true, which batch identification
		// sets for its last item only.
		if (esignatureManualIdentification != null) { // sign (mandatory) input by user
			esignatureManualIdentification.addContext(osiIdentified);
			esignatureManualIdentification.addContext(sublot);
			if (saveESignatureExecutor) {
                esignatureManualIdentification.save();
            }
		}
		// The returned position is derived from the totals of the position passed in, not re-read
		// from the origin: for example a position with 10 kg from 2 sublots plus a 4 kg sublot
		// gives 14 kg and 3 sublots.
		OrderStepInputPosition osiPositionScrapped
				= osiPosition.updateAfterIdentification(origin,
				MeasuredValueUtilities.addArgsOptional(osiPosition.getTotalIdentifiedQuantity(), sublot.getQuantity(), null),
				osiPosition.getTotalNumIdentifiedSublots() + 1 );
		// The new sublot entry is built as not released, since it has just been identified.
		OrderStepInputSublot osiInputSublotScrapped = new OrderStepInputSublot(osiIdentified, false);
		return new IdentificationResult(checkSuite, osiPositionScrapped, osiInputSublotScrapped);
	}
	
	/**
	 * Convenience overload: no named checks, no check suite, no transaction history context and no
	 * signed exception list, and signatures are saved.
	 */
	public static IdentificationResult identifySublotForOSIAndSplitIfNecessary(final Sublot sublot,
			final String sublotBarcode, final OrderStepInputPosition osiPosition,
			final List<IESignatureExecutor> esignaturesException,
			final IESignatureExecutor esignatureManualIdentification) throws MESException, DatasweepException {
		return identifySublotForOSIAndSplitIfNecessary(
				sublot, sublotBarcode, osiPosition, esignaturesException, esignatureManualIdentification, null, null, null, null, true);
	}

    /**
     * Overload that runs the named check beans and records into the given transaction history
     * context; signatures are saved.
     */
    public static IdentificationResult identifySublotForOSIAndSplitIfNecessary(final Sublot sublot,
                                                                               final String sublotBarcode, final OrderStepInputPosition osiPosition,
                                                                               final List<IESignatureExecutor> esignaturesException,
                                                                               final IESignatureExecutor esignatureManualIdentification,
            final List<String> checkBeanNames,
            final TransactionHistoryContext transactionHistoryContext)
            throws MESException, DatasweepException {
        return identifySublotForOSIAndSplitIfNecessary(
                sublot, sublotBarcode, osiPosition, esignaturesException, esignatureManualIdentification,
                checkBeanNames, null, transactionHistoryContext, null, true);
    }

	/**
	 * Overload that runs a prepared check suite instead of named checks; no history context is
	 * passed and signatures are saved.
	 */
	public static IdentificationResult identifySublotForOSIAndSplitIfNecessary(final Sublot sublot,
			final String sublotBarcode, final OrderStepInputPosition osiPosition,
			final List<IESignatureExecutor> esignaturesException,
			final IESignatureExecutor esignatureManualIdentification,
			final IIdentificationCheckSuite checkSuite) throws MESException, DatasweepException {
		return identifySublotForOSIAndSplitIfNecessary(
				sublot, sublotBarcode, osiPosition, esignaturesException, esignatureManualIdentification, null,
				checkSuite, null, null, true);
	}

    /**
     * Overload that lets the caller pass exception identifiers already signed and decide whether
     * the signature executors are saved.
     */
    public static IdentificationResult identifySublotForOSIAndSplitIfNecessary(final Sublot sublot,
            final String sublotBarcode, final OrderStepInputPosition osiPosition,
            final List<IESignatureExecutor> esignaturesException,
            final IESignatureExecutor esignatureManualIdentification,
            final IIdentificationCheckSuite checkSuite,
            final List<String> exceptionGuids,
            final boolean saveESignatureExecutor)
            throws MESException, DatasweepException {
        return identifySublotForOSIAndSplitIfNecessary(
                sublot, sublotBarcode, osiPosition, esignaturesException, esignatureManualIdentification, null,
                checkSuite, null, exceptionGuids, saveESignatureExecutor);
    }

	/**
	 * Identifies each item in list order and keys the results by sublot, so a sublot listed twice
	 * keeps only its later result. Every item is processed, even after a failure, and items that
	 * passed are already split and saved; only afterwards is
	 * MESMultipleSublotsIdentificationException thrown carrying all results if any suite had
	 * errors or exceptions. An empty list returns an empty map.
	 */
	public static Map<Sublot, IdentificationResult> identifySublotsForOSIsAndSplitIfNecessary(
			final List<IdentificationSublot> identificationSublots)
            throws MESException, DatasweepException {
		Map<Sublot, IdentificationResult> identificationResults = new HashMap<>();
		boolean hasErrors = false;
        boolean hasExceptions = false;
        boolean lastIdentification = false;
		for (Iterator<IdentificationSublot> iterator = identificationSublots.iterator(); iterator.hasNext();) {
			IdentificationSublot identificationSublot = iterator.next();
            // Only the final element gets true, which is passed as saveESignatureExecutor; with
            // three items the flags are false, false, true, so signature executors are saved only
            // once at the end.
            if (!iterator.hasNext()) {
				lastIdentification = true;
			}
			IdentificationResult identificationResult = identifySublotForOSIAndSplitIfNecessary(
					identificationSublot.getSublot(), identificationSublot.getSublotBarcode(),
					identificationSublot.getOsiPosition(),
					identificationSublot.getSignaturesException(),
					identificationSublot.getSignatureManualIdentification(),
					identificationSublot.getCheckSuite(),
                    identificationSublot.getSignedExceptions(),
                    lastIdentification);
			identificationResults.put(identificationSublot.getSublot(), identificationResult);
			// Each flag is latched once set, so a single failing item marks the whole batch for
			// the exception.
			if (!hasErrors && identificationResult.getIdentificationCheckSuite().hasErrors()) {
                hasErrors = true;
            }
			if (!hasExceptions
					&& !identificationResult.getIdentificationCheckSuite().getExceptionList().isEmpty()) {
                hasExceptions = true;
            }
        }
		if (!hasErrors && !hasExceptions) {
			return identificationResults;
		} else {
			throw new MESMultipleSublotsIdentificationException(identificationResults);
		}
	}

	/**
	 * Limits come from the master OSI's planned quantity: lower = planned − lower tolerance, upper
	 * = planned + upper tolerance, and a missing tolerance leaves that side without a limit.
	 * Example: planned 100 kg with tolerances 5 kg and 10 kg gives limits 95 kg and 110 kg. The
	 * AS_PRODUCED test reads the mode from the passed OSI but the quantity from the master.
	 */
	public static LimitsAndPlannedQuantity determineLimitsAndPlannedQuantity(final OrderStepInput orderStepInputStart)
			throws MESException {
		OrderStepInput master = OrderStepInputUtility.getMasterOSIForOSI(orderStepInputStart);
		MeasuredValue plannedQuantity = master.getPlannedQuantity();
		LimitsAndPlannedQuantity limitsAndPlannedQuantity = new LimitsAndPlannedQuantity(plannedQuantity);
		if (isAsProduced(orderStepInputStart) && isQuantityZeroOrNull(master.getPlannedQuantity())) {
            return limitsAndPlannedQuantity;
        }

		// Limit calculation is skipped when the planned quantity mode is NONE; the result then
		// carries only the planned quantity.
		if (supportLimitChecks(master)) {
			Pair<IMeasuredValue, IMeasuredValue> tolerances = getTolerances(master);
			limitsAndPlannedQuantity.setLowerLimit(
					calcLowerLimit(plannedQuantity, tolerances.getFirst()));
			limitsAndPlannedQuantity.setUpperLimit(
					calcUpperLimit(plannedQuantity, tolerances.getSecond()));
		}
		return limitsAndPlannedQuantity;
	}

	/**
	 * Returns the absolute (lower, upper) tolerances to apply. Stored used absolute tolerances are
	 * taken as they are unless a side has a configured relative or absolute tolerance but no used
	 * value yet; then both sides are recalculated. No configured tolerance on either side gives
	 * (null, null).
	 */
	private static Pair<IMeasuredValue, IMeasuredValue> getTolerances(OrderStepInput master) throws MESException {
		if (!tolerancesAreSet(master)) {
			return new Pair<>(null, null);
		}

		IMeasuredValue usedLowerToleranceAbsolute = MESNamedUDAOrderStepInput.getUsedLowerToleranceAbsolute(master);
		IMeasuredValue usedUpperToleranceAbsolute = MESNamedUDAOrderStepInput.getUsedUpperToleranceAbsolute(master);
		// For example a 2 % lower relative tolerance with no used lower absolute value makes
		// lowerToleranceAbsIsEmpty true and forces recalculation.
		boolean lowerToleranceAbsIsEmpty = lowerTolerancesAreSet(master) && usedLowerToleranceAbsolute == null;
		boolean upperToleranceAbsIsEmpty = upperTolerancesAreSet(master) && usedUpperToleranceAbsolute == null;

		if (lowerToleranceAbsIsEmpty || upperToleranceAbsIsEmpty) {
			// Static tolerances are used -> convert them
			IMeasuredValue[] vals = OrderStepExIdentificationAndConsumption.calcTolerancesForMatTracking(master);
			// Index 0 of the calculated array holds the planned quantity, indices 3 and 4 the used
			// lower and upper absolute tolerances; a zero or null planned quantity means no limits
			// on either side.
			if (isQuantityZeroOrNull(vals[0])) {
				// no planned quantity -> no limits
				return new Pair<>(null, null);
			}

			usedLowerToleranceAbsolute = vals[3];
			usedUpperToleranceAbsolute = vals[4];
		}

		return new Pair<>(usedLowerToleranceAbsolute, usedUpperToleranceAbsolute);
	}

	/**
	 * A null tolerance means no lower limit; arithmetic failures, such as incompatible units, are
	 * wrapped in a runtime exception.
	 */
	private static IMeasuredValue calcLowerLimit(final MeasuredValue plannedQuantity,
												 final IMeasuredValue usedLowerToleranceAbsolute) {
		if(usedLowerToleranceAbsolute == null) {
			return null;
		}

		try {
			return plannedQuantity.subtract(usedLowerToleranceAbsolute);
		} catch (Exception e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Mirrors calcLowerLimit but adds the tolerance to the planned quantity.
	 */
	private static IMeasuredValue calcUpperLimit(final MeasuredValue plannedQuantity,
												 final IMeasuredValue usedUpperToleranceAbsolute) {
		if(usedUpperToleranceAbsolute == null) {
			return null;
		}

		try {
			return plannedQuantity.add(usedUpperToleranceAbsolute);
		} catch (Exception e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Checks whether the given quantity is above, below or in the limits
	 */
	public static QuantityRangeCondition checkQuantityInRange(final OrderStepInput orderStepInput, final IMeasuredValue quantityOfOSI) throws MESException {
        // Returns UNDEFINED for planned quantity mode NONE, for a null or zero planned quantity,
        // and for a null quantity to check. All comparisons use the converter of the OSI's part,
        // so quantities in different units can be compared.
        if (!supportLimitChecks(orderStepInput)) {
            return QuantityRangeCondition.UNDEFINED;
        }
        LimitsAndPlannedQuantity limits = determineLimitsAndPlannedQuantity(orderStepInput);
        if (limits.getPlannedQuantity() == null || limits.getPlannedQuantity().signum() == 0 || quantityOfOSI == null) {
            return QuantityRangeCondition.UNDEFINED;
        }
		IMeasuredValueConverter measuredValueConverter = PartRelatedMeasuredValueUtilities.getMeasuredValueConverterForPart(orderStepInput.getPart());
        int result;
		try {
			// Without limits the quantity must equal the planned quantity exactly to count as in
			// range; any difference is out of range on that side.
			if (limits.noLimitsDefined()) {
				result = MeasuredValueUtilities.compare(quantityOfOSI, limits.getPlannedQuantity(), measuredValueConverter);
				if (result == 0) {
					return QuantityRangeCondition.QUANTITY_IN_RANGE;
				} else if (result < 0) {
					return QuantityRangeCondition.QUANTITY_LOWER_OUT_OF_RANGE;
				} else {
					return QuantityRangeCondition.QUANTITY_UPPER_OUT_OF_RANGE;
				}
			} else {
				// Rejects limits that do not satisfy lower ≤ planned ≤ upper; because this throw
				// is inside the try, it reaches the caller wrapped once more by the catch below.
				if ((limits.isLowerLimitDefined() && MeasuredValueUtilities.compare(limits.getLowerLimit(), limits.getPlannedQuantity(), measuredValueConverter) > 0)
						|| (limits.isUpperLimitDefined() && MeasuredValueUtilities.compare(limits.getPlannedQuantity(), limits.getUpperLimit(), measuredValueConverter) > 0)) {
					throw new MESRuntimeException("Invalid limits");
				}

				// A missing limit falls back to the planned quantity, so with only an upper limit
				// of 110 kg and planned 100 kg, a quantity of 99 kg is reported as below range.
				IMeasuredValue largerZeroComparee = limits.isLowerLimitDefined() ? limits.getLowerLimit() : limits.getPlannedQuantity();
				IMeasuredValue lowerZeroComparee = limits.isUpperLimitDefined() ? limits.getUpperLimit() : limits.getPlannedQuantity();

				int resultLargerZero = MeasuredValueUtilities.compare(largerZeroComparee, quantityOfOSI, measuredValueConverter);
				int resultLowerZero = MeasuredValueUtilities.compare(quantityOfOSI, lowerZeroComparee, measuredValueConverter);

				// Both bounds are inclusive: with limits 95 kg and 110 kg, 95 kg and 110 kg are in
				// range, 94 kg is below and 111 kg is above; the upper test is evaluated first.
				if (resultLargerZero > 0 || resultLowerZero > 0) {
					if (resultLowerZero > 0) {
						return QuantityRangeCondition.QUANTITY_UPPER_OUT_OF_RANGE;
					} else {
						return QuantityRangeCondition.QUANTITY_LOWER_OUT_OF_RANGE;
					}
				} else {
					return QuantityRangeCondition.QUANTITY_IN_RANGE;
				}
			}
		} catch (Exception e) {
			throw new MESRuntimeException(e);
		}
	}


    /**
     * Core identification path. Requires a sublot or a barcode, with the sublot object winning
     * when both are given, and a non-null position. The checks run with the sublot's
     * identification mode set, and the mode is reset afterwards. On check errors, or on exceptions
     * with no exception signatures supplied, it returns only the check suite and changes no OSI;
     * otherwise identifyAndSplit attaches the sublot.
     */
    private static IdentificationResult identifySublotForOSIAndSplitIfNecessary(final Sublot sublot,
			final String sublotBarcode, final OrderStepInputPosition osiPosition,
			final List<IESignatureExecutor> esignaturesException,
			final IESignatureExecutor esignatureManualIdentification,
            final List<String> sublotChecks,
			final IIdentificationCheckSuite checkSuite,
            final TransactionHistoryContext transactionHistoryContext,
            final List<String> exceptionGuids,
            final boolean saveESignatureExecutor)
            throws MESException, DatasweepException {
		long identificationMode = 0;
		if (sublot == null && sublotBarcode == null) {
			throw new IllegalArgumentException("one of sublot and sublotBarcode must not be null");
		}
		assertOrderStepInputNotNull(osiPosition);
		OrderStepInput origin = osiPosition.getOriginOSI();

		// The database lock on the origin's order step is taken before the sublot is resolved,
		// checked and the OSI split.
		DataBaseLockUtility.acquireDBLock(origin.getOrderStep());

		Sublot sublotIdentify = null;
		if (sublot != null) {
			sublotIdentify = sublot;
		} else {
			sublotIdentify = getMFCService().getSublotFromBarcode(sublotBarcode);
			if (sublotIdentify == null) {
				// A barcode that resolves to no sublot ends with a runtime exception naming the
				// barcode.
				throw new MESRuntimeException("No sublot found for barcode: <" + sublotBarcode + ">");
			}
		}
		ServiceFactory.getService(ISublotService.class).setSublotIdentificationMode(sublotIdentify, identificationMode);

        IIdentificationCheckSuite identificationCheckSuite;
        // Check selection order: a prepared check suite, then the named check beans, then the MFC
        // service's default checks.
        if (checkSuite != null) {
            identificationCheckSuite = getMFCService().performIdentificationChecksForSublot(sublotIdentify, origin, checkSuite);
        } else if (sublotChecks != null) {
            identificationCheckSuite = getMFCService().performIdentificationChecksForSublot(sublotIdentify, origin, sublotChecks);
        } else {
            identificationCheckSuite = getMFCService().performIdentificationChecksForSublot(sublotIdentify, origin);
		}

		ServiceFactory.getService(ISublotService.class).setSublotIdentificationMode(sublotIdentify, null);

        if (identificationCheckSuite.hasErrors()
				|| (identificationCheckSuite.hasExceptionsButNoErrors() && esignaturesException == null)) {
			return new IdentificationResult(identificationCheckSuite);
		} else {
			// identificationMode is 0 here, so the condition reduces to whether the sublot has a
			// load carrier key.
			if (identificationMode == 0
					&& MESNamedUDASublot.getLoadCarrierKey(sublotIdentify) != null) {
				throw new MESRuntimeException("Container identification not supported");
			}

            return identifyAndSplit(sublotIdentify, osiPosition, identificationCheckSuite, esignaturesException,
                    esignatureManualIdentification, transactionHistoryContext, exceptionGuids, saveESignatureExecutor);
		}
	}

	/**
	 * Null position fails with a NullPointerException, unlike the OSI overload further down, which
	 * throws IllegalArgumentException.
	 */
	private static void assertOrderStepInputNotNull(final OrderStepInputPosition osiPosition) {
		Objects.requireNonNull(osiPosition, "OrderStepInputPosition must not be null");
	}

	/**
	 * Picks the OSI that will receive the sublot. While the origin has no sublot attached, the
	 * origin itself is returned; otherwise an unsaved duplicate is created. Before that, missing
	 * used tolerances are computed and stored on the origin when limit checks apply; nothing is
	 * saved here unless batch allocations must be copied.
	 */
	private static OrderStepInput splitOSIForIdentificationIfNecessary(final OrderStepInput orderStepInput)
			throws DatasweepException, MESException {
		if (supportLimitChecks(orderStepInput) && !usedTolerancesAreSet(orderStepInput) && tolerancesAreSet(orderStepInput)) {
			calcAndSetTolerancesOfPosition(orderStepInput);
		}

		if (orderStepInput.getAttachSublot() == null) {
			return orderStepInput;
		}
		OrderStepInput osi = getOrderService().duplicateOrderStepInputWithoutSaving(orderStepInput);
		if (supportLimitChecks(orderStepInput)) {
			initTolerancesOfSplit(osi, orderStepInput);
		}

		final IMatMgmtSupportService matMgmtSupportService = ServiceFactory.getService(IMatMgmtSupportService.class);
		// The order step is saved before the allocations are copied, so the duplicate exists in
		// storage when the support service copies the origin's batch allocations to it.
		if (matMgmtSupportService.hasAllocatedBatchesForOrderStepInput(orderStepInput)) {
			PCContext.getFunctions().save(osi.getOrderStep());
			matMgmtSupportService.copyBatchAllocationsOfOrderStepInput(orderStepInput, osi);
		}
		return osi;
	}

	/**
	 * True for any planned quantity mode other than NONE, including an unset (null) mode, since
	 * equals(null) is false.
	 */
	private static boolean supportLimitChecks(OrderStepInput orderStepInput) {
		return !PlannedQuantityMode.NONE.getChoiceElement().equals(MESNamedUDAOrderStepInput.getPlannedQuantityMode(orderStepInput));
	}

	/**
	 * True when either the used lower or the used upper absolute tolerance has been stored.
	 */
	private static boolean usedTolerancesAreSet(OrderStepInput master) {
		return	(MESNamedUDAOrderStepInput.getUsedLowerToleranceAbsolute(master) != null
				|| MESNamedUDAOrderStepInput.getUsedUpperToleranceAbsolute(master) != null);
	}

	/**
	 * A side counts as configured when either its relative or its absolute tolerance is present.
	 */
	private static boolean lowerTolerancesAreSet(OrderStepInput orderStepInput) {
		return (MESNamedUDAOrderStepInput.getLowerToleranceRelative(orderStepInput) != null
				|| MESNamedUDAOrderStepInput.getLowerToleranceAbsolute(orderStepInput) != null);
	}

	private static boolean upperTolerancesAreSet(OrderStepInput orderStepInput) {
		return (MESNamedUDAOrderStepInput.getUpperToleranceRelative(orderStepInput) != null
				|| MESNamedUDAOrderStepInput.getUpperToleranceAbsolute(orderStepInput) != null);
	}

	private static boolean tolerancesAreSet(OrderStepInput orderStepInput) {
		return (lowerTolerancesAreSet(orderStepInput) || upperTolerancesAreSet(orderStepInput));
	}

	/**
	 * Stores the calculated tolerances on the origin: indices 1 and 2 become the nominal lower and
	 * upper absolute tolerances, 3 and 4 the used ones. Nothing is written when index 0, the
	 * planned quantity, is null.
	 */
	private static void calcAndSetTolerancesOfPosition(final OrderStepInput orderStepInputParent) throws MESException {
		IMeasuredValue[] vals = calcTolerancesForMatTracking(orderStepInputParent);
		if (vals[0] != null) { // planned quantity != null
			MESNamedUDAOrderStepInput.setNominalLowerToleranceAbs(orderStepInputParent, (MeasuredValue) vals[1]);
			MESNamedUDAOrderStepInput.setNominalUpperToleranceAbs(orderStepInputParent, (MeasuredValue) vals[2]);
			MESNamedUDAOrderStepInput.setUsedLowerToleranceAbsolute(orderStepInputParent, (MeasuredValue) vals[3]);
			MESNamedUDAOrderStepInput.setUsedUpperToleranceAbsolute(orderStepInputParent, (MeasuredValue) vals[4]);
		}
	}

	/**
	 * Returns a five-element array from the calculation service; AS_PRODUCED with a zero or null
	 * planned quantity short-circuits to five nulls. Relative tolerances are passed raw, absolute
	 * ones after conversion to the OSI's processing unit.
	 */
	private static IMeasuredValue[] calcTolerancesForMatTracking(final OrderStepInput orderStepInput) throws MESException {
		Part part = orderStepInput.getPart();
		MeasuredValue quantity = orderStepInput.getPlannedQuantity();
		if (isAsProduced(orderStepInput) && isQuantityZeroOrNull(orderStepInput.getPlannedQuantity())) {
            return new IMeasuredValue[] {null, null, null, null, null};
        }
        IMeasuredValue[] relTolerances = getTolerancesRelative(orderStepInput);
		IMeasuredValue[] tolerances = getTolerancesAbsolute(orderStepInput);
		return ServiceFactory.getService(IWDCalculationService.class)
				.calcNominalQtyAndTolerancesForMaterialTracking(quantity, part, relTolerances, tolerances);
	}

	private static boolean isQuantityZeroOrNull(final IMeasuredValue iMeasuredValue) {
		return iMeasuredValue == null || iMeasuredValue.signum() == 0;
	}

	private static boolean isAsProduced(final OrderStepInput osi) {
		return PlannedQuantityMode.AS_PRODUCED.getChoiceElement().equals(MESNamedUDAOrderStepInput.getPlannedQuantityMode(osi));
	}

	/**
	 * The split copy inherits the parent's already resolved used absolute tolerances as its
	 * configured, used and nominal values, and its relative tolerances are cleared, so range
	 * checks on the split do not recalculate from percentages.
	 */
	private static void initTolerancesOfSplit(final OrderStepInput duplicatedOrderStepInput,
											  final OrderStepInput orderStepInputParent) {
		MeasuredValue usedLowerTolerance = MESNamedUDAOrderStepInput.getUsedLowerToleranceAbsolute(orderStepInputParent);
		MeasuredValue usedUpperTolerance = MESNamedUDAOrderStepInput.getUsedUpperToleranceAbsolute(orderStepInputParent);
		MESNamedUDAOrderStepInput.setLowerToleranceAbsolute(duplicatedOrderStepInput, usedLowerTolerance);
		MESNamedUDAOrderStepInput.setUpperToleranceAbsolute(duplicatedOrderStepInput, usedUpperTolerance);
		MESNamedUDAOrderStepInput.setLowerToleranceRelative(duplicatedOrderStepInput, null);
		MESNamedUDAOrderStepInput.setUpperToleranceRelative(duplicatedOrderStepInput, null);
		MESNamedUDAOrderStepInput.setUsedLowerToleranceAbsolute(duplicatedOrderStepInput, usedLowerTolerance);
		MESNamedUDAOrderStepInput.setUsedUpperToleranceAbsolute(duplicatedOrderStepInput, usedUpperTolerance);
		MESNamedUDAOrderStepInput.setNominalLowerToleranceAbs(duplicatedOrderStepInput, usedLowerTolerance);
		MESNamedUDAOrderStepInput.setNominalUpperToleranceAbs(duplicatedOrderStepInput, usedUpperTolerance);
	}

	/**
	 * Returns [lower, upper] relative tolerances as stored; either entry may be null.
	 */
	private static IMeasuredValue[] getTolerancesRelative(final OrderStepInput osi) {
		IMeasuredValue[] retval = new IMeasuredValue[2];
		retval[0] = MESNamedUDAOrderStepInput.getLowerToleranceRelative(osi);
		retval[1] = MESNamedUDAOrderStepInput.getUpperToleranceRelative(osi);
		return retval;
	}

	/**
	 * Returns [lower, upper] absolute tolerances converted to the OSI's processing unit; a failed
	 * conversion throws MESIncompatibleUoMException.
	 */
	private static IMeasuredValue[] getTolerancesAbsolute(final OrderStepInput osi)
			throws MESIncompatibleUoMException {
		IWDUOMConversionService uomConversionService = ServiceFactory.getService(IWDUOMConversionService.class);
		IMeasuredValue[] retval = new IMeasuredValue[2];
		retval[0] = uomConversionService.convertToProcessingUoM(osi, MESNamedUDAOrderStepInput.getLowerToleranceAbsolute(osi));
		retval[1] = uomConversionService.convertToProcessingUoM(osi, MESNamedUDAOrderStepInput.getUpperToleranceAbsolute(osi));
		return retval;
	}

	/**
	 * Adjusts the origin's identified totals by one sublot: add raises the quantity by the sublot
	 * quantity and the count by one, otherwise both are lowered. A missing count is treated as 0.
	 * Example: 10 kg from 2 sublots plus a 4 kg sublot gives 14 kg and 3. The values are only set,
	 * not saved.
	 */
	static void updateTotalIdentifiedQtyAndNumSublots(final OrderStepInput osiOrigin, final Sublot sublot,
                                                      final boolean add) {
        MeasuredValue totalQuantity = MESNamedUDAOrderStepInput.getTotalIdentifiedQuantity(osiOrigin);
        Long numberSublotsLongObject = MESNamedUDAOrderStepInput.getTotalNumIdentifiedSublots(osiOrigin);
		long numberSublots = numberSublotsLongObject != null ? numberSublotsLongObject : 0;
		MeasuredValue quantitySublot = sublot.getQuantity();
        MeasuredValue totalQuantityNew = null;
        long numberSublotsNew = 0;
        try {
            if (add) {
                totalQuantityNew = MeasuredValueUtilities.addArgsOptional(totalQuantity, quantitySublot, null);
                numberSublotsNew = numberSublots + 1;
            } else {
                totalQuantityNew = MeasuredValueUtilities.subtractArgsOptional(totalQuantity, quantitySublot, null);
                numberSublotsNew = numberSublots - 1;
            }
        } catch (MESIncompatibleUoMException e) {
            // this should not happen as all identified sublots should have the same UOM
            throw new MESRuntimeException("all sublots identified sublots should have same UOM", e);
        }
		MESNamedUDAOrderStepInput.setTotalIdentifiedQuantity(osiOrigin, totalQuantityNew);
		MESNamedUDAOrderStepInput.setTotalNumIdentifiedSublots(osiOrigin, numberSublotsNew);
	}

	private static void setIdentifiedQuantity(final OrderStepInput osiIdentified, final Sublot sublot) {
		MESNamedUDAOrderStepInput.setIdentifiedQuantity(osiIdentified, sublot.getQuantity());
	}

	/**
	 * Does nothing when the check suite lists no exceptions. Otherwise every exception signature
	 * gets the OSI and sublot as context; callers reach this only with a non-null signature list
	 * when exceptions exist. Exceptions that remain unsigned raise a MESException from the message
	 * pack.
	 */
	private static void handleSignaturesForExceptions(final IIdentificationCheckSuite checkSuite,
													  final List<IESignatureExecutor> esignaturesException,
													  final List<String> signedExceptions,
			final OrderStepInput osiPosition, final Sublot sublotIdentify, final boolean saveESignatureExecutor)
			throws MESException {
		Collection<String> exceptions = checkSuite.getExceptionList();
		if (exceptions.isEmpty()) {
			return;
		}
		for (IESignatureExecutor esignatureException : esignaturesException) {
			esignatureException.addContext(osiPosition);
			esignatureException.addContext(sublotIdentify);
		}
        // With signed exception identifiers supplied, those are removed directly and the executors
        // are saved only if requested; without them, each executor is saved and the infos returned
        // by its save are removed.
        if (signedExceptions != null) {
            exceptions.removeAll(signedExceptions);
            if (saveESignatureExecutor) {
                for (IESignatureExecutor esignature : esignaturesException) {
                    esignature.save();
                }
            }
        } else {
            for (IESignatureExecutor esignature : esignaturesException) {
                List<String> signedExceptionsTemp = esignature.save().getInfos();
				exceptions.removeAll(signedExceptionsTemp);
			}
		}
		if (!exceptions.isEmpty()) {
			throw new MESException(MESSAGE_PACK_NAME, MSG_ID_UNSIGNED_EXCEPTIONS_IN_IDENTIFICATION_EXC_MSG, null);
		}
	}

	/**
	 * This method returns the unsplit order step inputs that could be used for the given sublot and order step.
	 * If an OSI has the batch of the sublot allocated, only this OSI is returned. Otherwise all OSIs for which
	 * the part of the sublot's batch matches the part of the order step input are returned.
	 * The returned OSIs are sorted based on the initial order of the OSIs.
	 * The two input parameters must not be null.
	 *
	 * @param sublot The sublot for which the OSIs should be retrieved
	 * @param orderStep The order step from which the OSIs should be retrieved
	 * @return List with the matching OSIs for the sublot in the order of their initial identification (order).
	 */
	public static List<OrderStepInput> findMatchingOSIsForIdentification(final Sublot sublot,
																		 final OrderStep orderStep) {
		// The sublot must have a batch, since its part is read from the batch. Any OSI with that
		// batch allocated ends the search at once with only that OSI, even when earlier
		// part-matching OSIs were already collected.
		Objects.requireNonNull(sublot, "sublot must not be null");
		Objects.requireNonNull(orderStep, "orderStep must not be null");
		Batch batch = sublot.getBatch();
		Part part = batch.getPart();
		List<OrderStepInput> initialOSIs = OrderStepExecutionUtils.getUnsplitOrderStepInputs(orderStep,
				true, false);
		IMatMgmtSupportService matMgmtSupportService = ServiceFactory.getService(IMatMgmtSupportService.class);
		List<OrderStepInput> result = new ArrayList<>();
		for (OrderStepInput initialOSI : initialOSIs) {
			Batch[] allocatedBatches = matMgmtSupportService.getAllocatedBatchesForOrderStepInput(initialOSI);
            for (Batch allocatedBatch : allocatedBatches) {
                if (allocatedBatch.equals(batch)) {
                    // initial OSI found
                    return Collections.singletonList(initialOSI);
                }
            }
			if (part.equals(initialOSI.getPart())) {
				result.add(initialOSI);
			}
		}
		return result;
    }

    /**
     * Convenience function to execute pending consumptions (if automatic consumption is checked for an OSI).
	 *
	 * @param os the order step to finish the identification on
	 * @throws MESException
	 */
	public static void finishIdentification(final OrderStep os) throws MESException {
		// Runs automatic consumption for every unsplit OSI with the automated-consumption flag,
		// whether or not anything was identified for it in this call; consumption failures surface
		// as runtime exceptions.
		List<OrderStepInput> osis = OrderStepExecutionUtils.getUnsplitOrderStepInputs(os, false, false);
		for (OrderStepInput osi : osis) {
			if (MesClassUtility.isTrue(MESNamedUDAOrderStepInput.getAutomatedConsumption(osi))) {
				performAutomaticConsumption(osi);
			}
		}
	}

	/**
	 * Processing type 1 (input) consumes up to the remaining planned quantity, type 2
	 * (intermediate) consumes all attached sublots, and any other type is rejected.
	 */
	private static void performAutomaticConsumption(final OrderStepInput originUnsplitOSI) 
			throws MESIncompatibleUoMException {
		switch (originUnsplitOSI.getProcessingType()) {
		case 1: // input
			performAutomaticConsumptionInputOSI(originUnsplitOSI);
			break;
		case 2: // intermediate
			performAutomaticConsumptionIntermediateOSI(originUnsplitOSI);
			break;
		default:
			throw new IllegalArgumentException("osi must have type input or intermediate");
		}
	}

	/**
	 * Consumes from split copies in reverse order until the remaining planned quantity is used up,
	 * taking at most each sublot's quantity. Example: 10 kg remaining and sublots of 6 kg then 8
	 * kg in that reversed order: consume 6 kg, then 4 kg of the 8 kg, and the loop stops at zero.
	 * A null remaining quantity (no planned quantity) consumes nothing.
	 */
	private static void performAutomaticConsumptionInputOSI(final OrderStepInput originOSI) 
			throws MESIncompatibleUoMException {
		IMeasuredValue qtyToConsume = getRemainingQuantityToConsume(originOSI);
		if (MeasuredValueUtilities.isNullOrZero(qtyToConsume)) {
            return;
        }
        List<OrderStepInput> osisSplitCopy = OrderStepExecutionUtils
				.getOrderStepInputsWithSameOrigin(originOSI, true);
		Collections.reverse(osisSplitCopy);
		for (Iterator<OrderStepInput> iterator = osisSplitCopy.iterator();
				iterator.hasNext() && !MeasuredValueUtilities.isNullOrZero(qtyToConsume);) {
			OrderStepInput osiSplitCopy = iterator.next();
			Sublot sublot = osiSplitCopy.getAttachSublot();
			// Splits without a sublot, or whose sublot is empty, are skipped without reducing the
			// remaining quantity.
			if (sublot == null || MeasuredValueUtilities.isNullOrZero(sublot.getQuantity())) {
                continue;
            }
            IMeasuredValue quantity = sublot.getQuantity();
			try {
				if (quantity.compareTo(qtyToConsume) > 0) {
                    quantity = qtyToConsume;
                }
                consumeSublotAttachedToOrderStepInput(osiSplitCopy, quantity, new ConsumptionOptions(), null);
				// Any failure here is rethrown as a runtime exception naming the OSI number and
				// sublot.
				qtyToConsume = MeasuredValueUtilities.subtract(qtyToConsume, quantity, null);
			} catch (Exception e) {
				// exceptions should not be thrown here, because all sublot quantities should fit
				throwUnexpectedException(osiSplitCopy, sublot, e);
			}
		}
	}

	/**
	 * Intermediate OSIs have no planned cap: each attached, non-empty sublot is consumed with its
	 * full quantity, in the order the splits are returned.
	 */
	private static void performAutomaticConsumptionIntermediateOSI(final OrderStepInput originOSI) {
		List<OrderStepInput> osisSplitCopy = OrderStepExecutionUtils.getOrderStepInputsWithSameOrigin(originOSI, true);
		for (OrderStepInput osiSplitCopy : osisSplitCopy) {
			Sublot sublot = osiSplitCopy.getAttachSublot();
			if (sublot == null || MeasuredValueUtilities.isNullOrZero(sublot.getQuantity())) {
				continue;
			}
			consumeSublotAttachedToOrderStepInput(osiSplitCopy, sublot.getQuantity(), new ConsumptionOptions(), null);
		}
	}

	/**
	 * Always throws; it never returns normally.
	 */
	private static void throwUnexpectedException(final OrderStepInput osiCopy,
												 final Sublot sublot,
												 final Exception e) {
		throw new MESRuntimeException("should not be thrown (osi: "
						+ MESNamedUDAOrderStepInput.getNumber(osiCopy) + " / sublot: " + sublot.getName(), e);
	}

	/**
	 * Remaining = planned quantity in the part's unit minus total consumed, floored at zero:
	 * planned 10 kg, consumed 4 kg gives 6 kg; consumed 12 kg gives 0 kg. A null planned quantity
	 * yields null, and nothing consumed yet yields the planned quantity.
	 */
	private static IMeasuredValue getRemainingQuantityToConsume(final OrderStepInput osiOrigin) 
			throws MESIncompatibleUoMException {
		MeasuredValue consumed = MESNamedUDAOrderStepInput.getTotalConsumedQuantity(osiOrigin);
		IMeasuredValue qtyInUOMPart = OrderStepInputPosition.getPlannedQuantityInUoMOfPart(osiOrigin);
		IMeasuredValue result;
		if (qtyInUOMPart == null || consumed == null) {
			// no planned quantity or nothing consumed yet -> remaining is the planned quantity
			result = qtyInUOMPart;
		} else {
			result = MeasuredValueUtilities.subtract(qtyInUOMPart, consumed, null);
            if (result.signum() < 0) {
				result = MeasuredValueUtilities.createZero(result.getUnitOfMeasure());
			}
		}
		return result;
	}
	
	
	/**
	 * Builds one position per unsplit OSI, passing both hide flags straight to the OSI lookup.
	 */
	public static List<OrderStepInputPosition> getOrderStepInputPositions(
			final OrderStep orderStep, final boolean hideQuantityNotNeeded, final boolean hideAutomaticConsumption)
			throws MESIncompatibleUoMException {
		List<OrderStepInput> unsplitOrderStepInputs = OrderStepExecutionUtils
				.getUnsplitOrderStepInputs(orderStep, hideQuantityNotNeeded, hideAutomaticConsumption);
		List<OrderStepInputPosition> orderStepInputPositions = new ArrayList<>();
        for (OrderStepInput orderStepInput : unsplitOrderStepInputs) {
            orderStepInputPositions.add(getOrderStepInputPosition(orderStepInput));
        }
		return orderStepInputPositions;
	}

	public static OrderStepInputPosition getOrderStepInputPosition(final OrderStepInput osiOrigin)
            throws MESIncompatibleUoMException {
		return new OrderStepInputPosition(osiOrigin);
	}
	
	/**
	 * A sublot counts as currently identified only while its IdentifiedForOSI attribute points
	 * back to this OSI's key; a released sublot, or one identified elsewhere, gives null even
	 * though it is still attached.
	 */
	public static Sublot getCurrentlyIdentifiedSublot(final OrderStepInput orderStepInput) {
		Sublot sublot = orderStepInput.getAttachSublot();
		if (sublot != null) {
			Long osiAttachedInKey = MESNamedUDASublot.getIdentifiedForOSI(sublot);
			if (osiAttachedInKey != null && osiAttachedInKey == orderStepInput.getKey()) {
                return sublot;
            }
        }
		return null;
	}
	
	/**
	 * Lists the sublot entries of all split copies with an attached sublot, marking an entry
	 * released when its sublot is no longer identified for that split. Released entries are
	 * dropped when hideReleasedPositions is set, and never-consumed ones when
	 * hideNotConsumedPositions is set.
	 */
	public static List<OrderStepInputSublot> getIdentifiedOSISublots(final OrderStepInput orderStepInput,
			final boolean hideReleasedPositions, final boolean hideNotConsumedPositions) {
		List<OrderStepInput> osisSplitCopy = OrderStepExecutionUtils.getOrderStepInputsWithSameOrigin(orderStepInput, true);
		List<OrderStepInputSublot> positions = new ArrayList<>();
		for (OrderStepInput osiSplitCopy : osisSplitCopy) {
			if (osiSplitCopy.getAttachSublot() == null) {
                continue;
            }
            boolean released = getCurrentlyIdentifiedSublot(osiSplitCopy) == null;
			boolean hasBeenConsumed = MesClassUtility.isTrue(MESNamedUDAOrderStepInput.getHasBeenConsumed(osiSplitCopy));
			// we hide the position if it is either released and should be hidden or if it is not consumed and
			// should be hidden
			if ((released && hideReleasedPositions) || (!hasBeenConsumed && hideNotConsumedPositions)) {
                continue;
            }
            positions.add(new OrderStepInputSublot(osiSplitCopy, released));
		}
		return positions;
	}

	/**
	 * Returns produced sublots not attached to any split of the OSI, keeping the produced order;
	 * OSIs of any other processing type get an empty list.
	 */
	public static List<Sublot> getNotIdentifiedButProducedSublotsForTheOSI(OrderStepInput osi) {
		// only intermediate OSIs
		if (osi.getProcessingType() != 2) {
            return Collections.emptyList();
        }

        List<Sublot> allIdentifiedSublots = getALlIdentifiedSublots(osi);
        List<Sublot> producedSublots = OrderStepExecutionUtils.getSublotsProducedForOrderStepInput(osi);
		List<Sublot> result = new ArrayList<>(producedSublots);
        result.removeIf(allIdentifiedSublots::contains);

		return result;
	}

	/**
	 * Same as the previous method but also drops sublots flagged as replaced.
	 */
	public static List<Sublot> getNotIdentifiedNotReplacedButProducedSublotsForTheOSI(OrderStepInput osi) {
		// only intermediate OSIs
		if (osi.getProcessingType() != 2) {
			return Collections.emptyList();
		}

		List<Sublot> allIdentifiedSublots = getALlIdentifiedSublots(osi);
		List<Sublot> producedSublots = OrderStepExecutionUtils.getSublotsProducedForOrderStepInput(osi);
		List<Sublot> result = new ArrayList<>(producedSublots);
		result.removeIf(allIdentifiedSublots::contains);
		result.removeIf(s -> MesClassUtility.longToBool(MESNamedUDASublot.getWasReplaced(s)));

		return result;
	}

    /**
     * Collects the attached sublot of each split of the same origin; since it reads the attach
     * link rather than the identification key, sublots whose identification was released are
     * included.
     */
    public static List<Sublot> getALlIdentifiedSublots(OrderStepInput orderStepInput) {
        return OrderStepExecutionUtils.getOrderStepInputsWithSameOrigin(orderStepInput, true)
                .stream()
                .filter(osi -> osi.getAttachSublot() != null)
                .map(OrderStepInput::getAttachSublot)
                .collect(Collectors.toList());
    }

    /**
     * Rebuilds the entry from the OSI's current state so its released flag reflects any release
     * since it was created; null in gives null out.
     */
    public static OrderStepInputSublot refreshOSISublot(final OrderStepInputSublot osiSublot) {
		if (osiSublot == null) {
			return null;
		}
		OrderStepInput orderStepInput = osiSublot.getOrderStepInput();
		boolean released = getCurrentlyIdentifiedSublot(orderStepInput) == null;
		return new OrderStepInputSublot(orderStepInput, released);
	}
	
	/**
	 * Requires an attached sublot; released is derived the same way as in refreshOSISublot.
	 */
	private static OrderStepInputSublot getOSISublot(final OrderStepInput orderStepInput) {
		if (orderStepInput.getAttachSublot() == null) {
            throw new IllegalArgumentException("orderStepInput must have a sublot attached");
        }
        boolean released = getCurrentlyIdentifiedSublot(orderStepInput) == null;
		return new OrderStepInputSublot(orderStepInput, released);
	}
	
	/**
	 * Wraps each batch allocated to the OSI with the quantity and sublot count identified from it
	 * across the OSI's splits.
	 */
	public static List<AllocatedBatch> getAllocatedBatches(final OrderStepInput orderStepInput)
			throws MESIncompatibleUoMException {
		IMatMgmtSupportService matMgmtSupportService = ServiceFactory.getService(IMatMgmtSupportService.class);
		Batch[] allocatedBatches = matMgmtSupportService.getAllocatedBatchesForOrderStepInput(orderStepInput);
		List<AllocatedBatch> ret = new ArrayList<>();
        for (Batch allocatedBatch : allocatedBatches) {
            ret.add(createAllocatedBatch(allocatedBatch, orderStepInput));
        }
		return ret;
	}

	/**
	 * Only an origin OSI with an origin name is accepted. For each produced sublot that is not
	 * logically deleted, it reports whether the sublot is identified for an OSI of the same order
	 * step sharing this OSI's origin name, so identification in any split of this position counts
	 * as correct.
	 */
	public static List<AllocatedSublot> getAllocatedSublots(final OrderStepInput orderStepInput) {
		if (orderStepInput == null) {
			throw new IllegalArgumentException("orderStepInput must not be null");
		}
		if (MesClassUtility.isTrue(MESNamedUDAOrderStepInput.getIsSpitCopy(orderStepInput))) {
			throw new IllegalArgumentException("orderStepInput must not be a copy");
		}
		String requestedOSIName = MESNamedUDAOrderStepInput.getOriginOSIName(orderStepInput);
		if (requestedOSIName == null) {
			throw new IllegalArgumentException("orderStepInput has no origin osi info set");
		}

		List<Sublot> producedSublots = OrderStepExecutionUtils.getSublotsProducedForOrderStepInput(orderStepInput);

		List<AllocatedSublot> ret = new ArrayList<>();
		for (Sublot sublot : producedSublots) {
			if (getSublotService().isSublotLogicallyDeleted(sublot)) {
                continue;
            }

            Long osiKey = MESNamedUDASublot.getIdentifiedForOSI(sublot);
			OrderStepInput identifiedOSIForSameOrderStep = null;
			if (osiKey != null) {
				identifiedOSIForSameOrderStep = orderStepInput.getOrderStep().getOrderStepInput(osiKey);
			}

			boolean identifiedInCorrectOSI = identifiedOSIForSameOrderStep != null &&
			MESNamedUDAOrderStepInput.getOriginOSIName(identifiedOSIForSameOrderStep).equals(requestedOSIName);

            ret.add(new AllocatedSublot(sublot, identifiedInCorrectOSI));
		}

		return ret;
	}
	
	/**
	 * Sums the identified quantities of all splits whose attached sublot belongs to the batch:
	 * splits with 3 kg and 2 kg of it give 5 kg and 2 sublots. No match gives a null quantity and
	 * 0. Attached but released sublots are counted too.
	 */
	private static AllocatedBatch createAllocatedBatch(final Batch batch,
													   final OrderStepInput orderStepInput)
            throws MESIncompatibleUoMException {
        MeasuredValue identifiedQty = null;
		int numSublots = 0;
		for(OrderStepInput osiSplitCopy
				: OrderStepExecutionUtils.getOrderStepInputsWithSameOrigin(orderStepInput)) {
			Sublot sublot = osiSplitCopy.getAttachSublot();
			if (sublot != null && batch.equals(sublot.getBatch())) {
                identifiedQty = MeasuredValueUtilities.addArgsOptional(identifiedQty,
                        OrderStepInputHelper.getIdentifiedQuantity(osiSplitCopy), null);
                numSublots++;
            }
        }
		return new AllocatedBatch(batch, identifiedQty, numSublots);
	}
	
	/**
	 * Fills the caller's lists from the splits of an origin OSI after clearing them; a null list
	 * just drops that category. Identified sublots go to positionsToWorkWith, skipping
	 * zero-quantity ones when the flag is set. Released sublots go to usedAndScrappedPositions
	 * when their split has a consumed quantity, otherwise to unusedAndScrappedPositions.
	 */
	public static void partitionSublotsAttachedToOrderStepInput(final OrderStepInput orderStepInput,
			final List<OrderStepInputSublot> positionsToWorkWith,
			final List<OrderStepInputSublot> usedAndScrappedPositions,
			final List<OrderStepInputSublot> unusedAndScrappedPositions, final boolean ignorePositionsWithZeroQuantity) {
        assertOrderStepInputNotNull(orderStepInput);
		if (MesClassUtility.isTrue(MESNamedUDAOrderStepInput.getIsSpitCopy(orderStepInput))) {
            throw new IllegalArgumentException("osi " + MESNamedUDAOrderStepInput.getNumber(orderStepInput)
					+ " must not be split");
		}
		
		if (positionsToWorkWith != null) {
            positionsToWorkWith.clear();
        }
        if (usedAndScrappedPositions != null) {
            usedAndScrappedPositions.clear();
        }
        if (unusedAndScrappedPositions != null) {
            unusedAndScrappedPositions.clear();
        }
		List<OrderStepInput> osisOfSplit = OrderStepExecutionUtils.getOrderStepInputsWithSameOrigin(orderStepInput);
		for (OrderStepInput osi : osisOfSplit) {
			Sublot sublot = osi.getAttachSublot();

			if (sublot == null) {
                continue;
            }

            OrderStepInputSublot orderStepInputSublot = getOSISublot(osi);
			if (!orderStepInputSublot.isReleased()) {
                if (positionsToWorkWith != null
						&& (!ignorePositionsWithZeroQuantity
						|| !MeasuredValueUtilities.isNullOrZero(orderStepInputSublot.getSublot().getQuantity()))) { // ignore zero quants if flag
                    positionsToWorkWith.add(orderStepInputSublot);
                }
            } else if (!MeasuredValueUtilities.isNullOrZero(MESNamedUDAOrderStepInput.getConsumedQuantity(osi))) { // used for this order step
				if (usedAndScrappedPositions != null) {
                    usedAndScrappedPositions.add(orderStepInputSublot);
                }
            } else if (unusedAndScrappedPositions != null) {
                unusedAndScrappedPositions.add(orderStepInputSublot);
            }
        }
	}

    private static void assertOrderStepInputNotNull(final OrderStepInput orderStepInput) {
		if (orderStepInput == null) {
            throw new IllegalArgumentException("osi must not be null");
        }
    }

	
	/**
	 * Books an input-material consumption with no transaction history context and default account
	 * status options.
	 */
	public static void consumeSublotAttachedToOrderStepInput(final OrderStepInput orderStepInput,
			final IMeasuredValue quantity, final ConsumptionOptions consumptionOptions, final String comment) {
		consumeSublotAttachedToOrderStepInput(orderStepInput, quantity, consumptionOptions, comment, TransactionSubtype.CONSUMPTION_INPUT_MATERIAL, null);
	}

	public static void consumeSublotAttachedToOrderStepInput(final OrderStepInput orderStepInput,
			final IMeasuredValue quantity, final ConsumptionOptions consumptionOptions, final String comment, final TransactionHistoryContext thContext) {
        consumeSublotAttachedToOrderStepInput(orderStepInput, quantity, consumptionOptions, comment, TransactionSubtype.CONSUMPTION_INPUT_MATERIAL, thContext);
    }

    public static void consumeSublotAttachedToOrderStepInput(final OrderStepInput orderStepInput,
            final IMeasuredValue quantity, final ConsumptionOptions consumptionOptions, final String comment,
            final TransactionSubtype consumptionType) {
        consumeSublotAttachedToOrderStepInput(orderStepInput, quantity, consumptionOptions, comment, consumptionType,
                null);
    }

    /**
     * Uses default UpdateAccountStatusOptions; how those defaults set the accounted quantity and
     * status is decided by that class.
     */
    public static void consumeSublotAttachedToOrderStepInput(final OrderStepInput orderStepInput,
            final IMeasuredValue quantity, final ConsumptionOptions consumptionOptions, final String comment,
            final TransactionSubtype consumptionType, final TransactionHistoryContext thContext) {
        consumeSublotAttachedToOrderStepInput(orderStepInput, quantity, consumptionOptions, comment,
                consumptionType, thContext, new UpdateAccountStatusOptions());
    }

	/**
	 * Consumes the sublot attached to a specific order step input with given quantity and other consumption options.
	 *
	 * @param orderStepInput the order step input to which the sublot is attached and will be later consumed
	 * @param quantity the quantity of the attached sublot allocated towards the consumption
	 * @param consumptionOptions options like e.g. complete position
	 * @param comment the remark for consumption history
	 */
	public static void consumeSublotAttachedToOrderStepInput(final OrderStepInput orderStepInput,
			final IMeasuredValue quantity, final ConsumptionOptions consumptionOptions, final String comment,
			final TransactionSubtype consumptionType, final TransactionHistoryContext thContext,
			final UpdateAccountStatusOptions updateAccountStatusOptions) {
        // Checked MESExceptions from the consumption are rethrown unchecked, so callers of these
        // overloads see only runtime exceptions.
        try {
			consumeSublotAttachedToOSI(
					orderStepInput,
					quantity,
					consumptionOptions,
					comment,
					consumptionType,
					thContext,
					updateAccountStatusOptions);
        } catch (MESException e) {
            throw new MESRuntimeException(e);
		}
	}

	/**
	 * Requires an attached sublot and one of the allowed subtypes, then locks order and order
	 * step. A zero or null quantity skips the inventory booking, but the OSI is still marked
	 * consumed and saved. The consumed quantity is updated before the account status, so the
	 * status is computed from the new accounted quantity.
	 */
	static void consumeSublotAttachedToOSI(final OrderStepInput orderStepInput,
										   final IMeasuredValue quantity,
										   final ConsumptionOptions consumptionOptions,
                                           final String comment,
                                           final TransactionSubtype consumptionType,
                                           final TransactionHistoryContext thContext,
										   final UpdateAccountStatusOptions updateAccountStatusOptions)
			throws MESException {

		assertOrderStepInputNotNull(orderStepInput);
		Sublot sublot = orderStepInput.getAttachSublot();
		Objects.requireNonNull(sublot,
                "no sublot attached to osi "
                        + MESNamedUDAOrderStepInput.getNumber(orderStepInput));
        if (!ALLOWED_CONSUMPTION_TYPE.contains(consumptionType)) {
            throw new IllegalArgumentException(
                    "illegal consumption type for osi " + consumptionType.toString());
        }

		OrderUtils.acquireDBLocksForOrderAndOrderStep(orderStepInput);

		// The order service prepares the history context for the order step, possibly from the one
		// passed in; the subtype and remark are then set on it.
		TransactionHistoryContext transactionHistoryContext =
				getOrderService().configureTransactionHistoryContext(thContext, orderStepInput.getOrderStep());

		transactionHistoryContext.setTransactionHistorySubtype(consumptionType);
		transactionHistoryContext.setRemark(comment);

		consumeSublotIfNeeded(
				orderStepInput, quantity, consumptionOptions.isDeleteSublot(), sublot, transactionHistoryContext);
		updateConsumedQuantityOfOrderStepInput(orderStepInput, quantity, consumptionType, updateAccountStatusOptions);
		setAccountStatus(orderStepInput, updateAccountStatusOptions);
		MESNamedUDAOrderStepInput.setHasBeenConsumed(orderStepInput, MesClassUtility.LONG_TRUE);

		// Release runs after the inventory consumption, so the sublot quantity taken off the
		// origin's identified total is the one read after consumeSublot has run.
		if (consumptionOptions.isReleaseIdentification()) {
			releaseIdentification(orderStepInput, sublot, transactionHistoryContext);
		}
		if (consumptionOptions.isCompletePosition()) {
			// Completion status is stored on the unsplit origin, so it applies to the whole
			// position rather than this split.
			OrderStepInput origin = OrderStepExecutionUtils.getUnsplitOrigin(orderStepInput);
			MESNamedUDAOrderStepInput.setTotalPositionStatus(origin, consumptionOptions.getCompletePositionStatus());
		}

		saveOrderStep(orderStepInput.getOrderStep());
	}

    static void setAccountStatus(
            OrderStepInput osi,
            UpdateAccountStatusOptions updateAccountStatusOptions
    )
            throws MESException {

        if (updateAccountStatusOptions.doUpdateAccountStatus()) {
            // UPDATE OSI.TOTAL_ACCOUNT_STATUS
            updateTotalAccountStatus(osi);
        }
    }

    /**
     * Compares the origin's total accounted quantity with its planned limits and stores the
     * resulting condition as a number on the origin; a null accounted quantity yields UNDEFINED.
     */
    private static void updateTotalAccountStatus(OrderStepInput osi) throws MESException {

        OrderStepInput origin = OrderStepExecutionUtils.getUnsplitOrigin(osi);

        // Prüfen TOTAL_ACCOUNTED_QUANTITY in Range PLANNED_QUANTITY +/- LOWER/UPPER_TOLERANCE
        QuantityRangeCondition quantRangeStatus =
                checkQuantityInRange(
                        origin,
                        MESNamedUDAOrderStepInput.getTotalAccountedQuantity(origin));

        MESNamedUDAOrderStepInput.setTotalAccountStatus(origin, quantRangeStatus.getConditionAsLong());
    }

    /**
     * Calls the sublot service only for a non-zero quantity; an allowed-variation exception is
     * rethrown as a runtime exception naming the OSI and sublot.
     */
    private static void consumeSublotIfNeeded(final OrderStepInput orderStepInput, final IMeasuredValue quantity,
			final boolean deleteSublot, final Sublot sublot,
            final TransactionHistoryContext transactionHistoryContext)
			throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException,
			MESSublotOperationNotAllowedException {
        if (!MeasuredValueUtilities.isNullOrZero(quantity)) {
			try {
				getSublotService().consumeSublot(sublot, (MeasuredValue) quantity, deleteSublot, orderStepInput, transactionHistoryContext);
			} catch (MESQuantityExceedsAllowedVariationException e) {
				throw new MESRuntimeException("should not be thrown (osi: "
						+ MESNamedUDAOrderStepInput.getNumber(orderStepInput)
						+ " / sublot: " + sublot.getName(), e);
			}
		}
	}
	
	/**
	 * Releases the sublot in the MFC service, takes its quantity and one sublot off the origin's
	 * identified totals, and marks this split completed; saving is left to the caller.
	 */
	private static void releaseIdentification(final OrderStepInput orderStepInput, final Sublot sublot,
            final TransactionHistoryContext transactionHistoryContext) {
        getMFCService().releaseIdentification(sublot, orderStepInput, transactionHistoryContext);
		updateTotalIdentifiedQtyAndNumSublots(
				OrderStepExecutionUtils.getUnsplitOrigin(orderStepInput), sublot, false);
		MESNamedUDAOrderStepInput.setStatus(orderStepInput, EnumOrderStepInputStatus.OSI_STATUS_COMPLETED);
	}
	
	/**
	 * Saves with the default access privilege; a save failure becomes a runtime exception.
	 */
	private static void saveOrderStep(final OrderStep orderStep) {
		try {
			orderStep.Save(null, null, PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Error when saving order step of OSI", e);
		}
	}

	/**
	 * Updates the consumed quantity of the order step input and the total consumed quantity of its origin.
	 * Positive change means increasing the consumed quantity, negative change means decreasing the consumed quantity.
	 *
	 * @param osi at least one of the order step inputs combined with quantities to be updated
	 * @param deltaQuantity the quantity to be added
	 * @throws MESIncompatibleUoMException if UOM's could not be matched
	 * @throws MESQuantityMustNotBeNegativeException if the consumed quantity would become negative by the update
	 */
    static void updateConsumedQuantityOfOrderStepInput(
            OrderStepInput osi, IMeasuredValue deltaQuantity)
            throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException {

        // Defaults to input-material consumption and default account status options.
        updateConsumedQuantityOfOrderStepInput(
                osi, deltaQuantity, TransactionSubtype.CONSUMPTION_INPUT_MATERIAL, new UpdateAccountStatusOptions());
    }

	/**
	 * Updates the individual quantity attribute of consumed, sampled or wasted quantity for the combined order
	 * step inputs as well as the total quantity attribute.
	 * Positive change means increasing the consumed or sampled or wasted quantity, negative change means
	 * decreasing the consumed or sampled or wasted quantity quantity.
	 *
	 * @param osi at least one of the order step inputs combined with quantities to be updated
	 * @param deltaQuantity the quantity to be added
	 * @param consumptionType defines if consumed, sampled or wasted quantities are updated
	 * @throws MESIncompatibleUoMException if UOM's could not be matched
	 * @throws MESQuantityMustNotBeNegativeException if the consumed quantity would become negative by the update
	 */
    static void updateConsumedQuantityOfOrderStepInput(final OrderStepInput osi,
            final IMeasuredValue deltaQuantity, final TransactionSubtype consumptionType,
            final UpdateAccountStatusOptions updateAccountStatusOptions)
            throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException {
        // The delta, which may be negative, is first converted to the part's unit. The split's
        // stored value for the chosen subtype plus the delta becomes its new value: consumed 2 kg
        // plus 3 kg gives 5 kg, and the origin total rises by the same 3 kg. A result below zero,
        // such as 3 kg − 5 kg, throws before anything is written.
        IMeasuredValue convQtyToUOMMat = OrderUtils
				.convertMVToUoMOfPart((MeasuredValue) deltaQuantity, osi.getPart());
		MeasuredValue consumedQuantity;
		if (consumptionType.equals(TransactionSubtype.CONSUMPTION_INPUT_MATERIAL)) {
            consumedQuantity = MESNamedUDAOrderStepInput.getConsumedQuantity(osi);
        } else if (consumptionType.equals(TransactionSubtype.SAMPLE)) {
            consumedQuantity = MESNamedUDAOrderStepInput.getSampledQuantity(osi);
        } else if (consumptionType.equals(TransactionSubtype.WASTE)) {
            consumedQuantity = MESNamedUDAOrderStepInput.getWastedQuantity(osi);
        } else {
            throw new IllegalArgumentException(
                    "illegal consumption type for osi " + consumptionType
                            .toString());
        }

		IMeasuredValue consumedQtyOSI
				= MeasuredValueUtilities.addArgsOptional(consumedQuantity, convQtyToUOMMat, null);
		// When the sum comes back null there is nothing to store and no field is changed.
		if (consumedQtyOSI == null) {
            return;
        }
        if (consumedQtyOSI.signum() < 0) {
			throw new MESQuantityMustNotBeNegativeException("consumed quantity would become negative: " +
					consumedQtyOSI.toString());
		}

		OrderStepInput origin = OrderStepExecutionUtils.getUnsplitOrigin(osi);
		// Consumption always adds to the accounted quantity when account updates are enabled;
		// samples and waste add to it only when isIncludeSampleAndWaste is also true.
		if (consumptionType.equals(TransactionSubtype.CONSUMPTION_INPUT_MATERIAL)) {
            updateConsumed(osi, origin, convQtyToUOMMat, consumedQtyOSI);
            if (updateAccountStatusOptions.doUpdateAccountStatus()) {
                updateTotalAccountQuantity(origin, convQtyToUOMMat);
            }
        } else if (consumptionType.equals(TransactionSubtype.SAMPLE)) {
            updateSample(osi, origin, convQtyToUOMMat, consumedQtyOSI);
            if (updateAccountStatusOptions.doUpdateAccountStatus() && updateAccountStatusOptions.isIncludeSampleAndWaste()) {
                updateTotalAccountQuantity(origin, convQtyToUOMMat);
            }
        } else if (consumptionType.equals(TransactionSubtype.WASTE)) {
            updateWaste(osi, origin, convQtyToUOMMat, consumedQtyOSI);
            if (updateAccountStatusOptions.doUpdateAccountStatus() && updateAccountStatusOptions.isIncludeSampleAndWaste()) {
                updateTotalAccountQuantity(origin, convQtyToUOMMat);
            }
        }
	}

    /**
     * The split receives the new absolute value, while the origin is incremented by the delta, so
     * the origin total accumulates the changes of all its splits.
     */
    private static void updateConsumed(
            final OrderStepInput osi,
            final OrderStepInput origin,
            final IMeasuredValue convQtyToUOMMat,
            IMeasuredValue consumedQtyOSI)
            throws MESIncompatibleUoMException {

        MESNamedUDAOrderStepInput.setConsumedQuantity(osi, (MeasuredValue) consumedQtyOSI);
        MESNamedUDAOrderStepInput.setTotalConsumedQuantity(
                origin,
                MeasuredValueUtilities.addArgsOptional(
                        MESNamedUDAOrderStepInput.getTotalConsumedQuantity(origin),
                        convQtyToUOMMat,
                        null));
    }

    /**
     * Same pattern as updateConsumed for the sampled quantity fields.
     */
    private static void updateSample(
            final OrderStepInput osi,
            final OrderStepInput origin,
            final IMeasuredValue convQtyToUOMMat,
            IMeasuredValue consumedQtyOSI)
            throws MESIncompatibleUoMException {
        MESNamedUDAOrderStepInput.setSampledQuantity(osi, (MeasuredValue) consumedQtyOSI);
        MESNamedUDAOrderStepInput.setTotalSampledQuantity(
                origin,
                MeasuredValueUtilities.addArgsOptional(
                        MESNamedUDAOrderStepInput.getTotalSampledQuantity(origin),
                        convQtyToUOMMat,
                        null));
    }

    /**
     * Same pattern as updateConsumed for the wasted quantity fields.
     */
    private static void updateWaste(
            final OrderStepInput osi,
            final OrderStepInput origin,
            final IMeasuredValue convQtyToUOMMat,
            IMeasuredValue consumedQtyOSI)
            throws MESIncompatibleUoMException {

        MESNamedUDAOrderStepInput.setWastedQuantity(osi, (MeasuredValue) consumedQtyOSI);
        MESNamedUDAOrderStepInput.setTotalWastedQuantity(
                origin,
                MeasuredValueUtilities.addArgsOptional(
                        MESNamedUDAOrderStepInput.getTotalWastedQuantity(origin),
                        convQtyToUOMMat,
                        null));
    }

    /**
     * Adds the converted delta to the origin's total accounted quantity, which
     * updateTotalAccountStatus later compares with the limits.
     */
    private static void updateTotalAccountQuantity(final OrderStepInput origin, IMeasuredValue convQtyToUOMMat)
            throws MESIncompatibleUoMException {

        MESNamedUDAOrderStepInput.setTotalAccountedQuantity(
                origin,
                MeasuredValueUtilities.addArgsOptional(
                        MESNamedUDAOrderStepInput.getTotalAccountedQuantity(origin),
                        convQtyToUOMMat,
                        null));
    }

    /**
     * Service lookups are done on every call; no service instance is cached in this class.
     */
    private static ISublotService getSublotService() {
        return ServiceFactory.getService(ISublotService.class);
    }

    private static IMFCService getMFCService() {
        return ServiceFactory.getService(IMFCService.class);
    }

    private static IMESOrderService getOrderService() {
        return ServiceFactory.getService(IMESOrderService.class);
    }

    /**
     * Variant of the core identification path without the database lock and without signature
     * handling. A barcode that finds no sublot ends with a NullPointerException. The signature
     * argument only decides whether a suite with exceptions but no errors returns early; it is not
     * passed on, and no history context is used.
     */
    public static IdentificationResult identifySublotForOSIAndSplitIfNecessaryWithoutSignatureSave(final Sublot sublot,
			final String sublotBarcode, final OrderStepInputPosition osiPosition,
			final IESignatureExecutor esignaturesException,
			final List<String> checkBeanNames, final IIdentificationCheckSuite checkSuite)
			throws MESException, DatasweepException {
		long identificationMode = 0;
		if (sublot == null && sublotBarcode == null) {
			throw new IllegalArgumentException("one of sublot and sublotBarcode must not be null");
		}
		assertOrderStepInputNotNull(osiPosition);
		OrderStepInput origin = osiPosition.getOriginOSI();

		Sublot sublotIdentify = null;
		if (sublot != null) {
			sublotIdentify = sublot;
		} else {
			sublotIdentify = getMFCService().getSublotFromBarcode(sublotBarcode);
			Objects.requireNonNull(sublotIdentify, "No sublot found for barcode: <" + sublotBarcode + ">");
		}
		ServiceFactory.getService(ISublotService.class).setSublotIdentificationMode(sublotIdentify, identificationMode);

		IIdentificationCheckSuite identificationCheckSuite;
		if (checkSuite != null) {
            identificationCheckSuite = getMFCService().performIdentificationChecksForSublot(sublotIdentify, origin, checkSuite);
        } else if (checkBeanNames != null) {
			identificationCheckSuite = getMFCService().performIdentificationChecksForSublot(sublotIdentify, origin, checkBeanNames);
		} else {
			identificationCheckSuite = getMFCService().performIdentificationChecksForSublot(sublotIdentify, origin);
		}

		ServiceFactory.getService(ISublotService.class).setSublotIdentificationMode(sublotIdentify, null);

        if (identificationCheckSuite.hasErrors()
				|| (identificationCheckSuite.hasExceptionsButNoErrors() && esignaturesException == null)) {
			return new IdentificationResult(identificationCheckSuite);
		} else {
			if (identificationMode == 0
					&& MESNamedUDASublot.getLoadCarrierKey(sublotIdentify) != null) {
				throw new MESRuntimeException("Container identification not supported");
			}

			return identifyAndSplitWithoutSignatureSave(sublotIdentify, osiPosition, identificationCheckSuite);
		}
	}

	/**
	 * Repeats identifyAndSplit's steps (split, mark identified, update origin totals, set
	 * identified quantity, save, MFC update) without exception or manual signatures, using the MFC
	 * update that takes no transaction history context.
	 */
	private static IdentificationResult identifyAndSplitWithoutSignatureSave(final Sublot sublot,
			final OrderStepInputPosition osiPosition,
			final IIdentificationCheckSuite checkSuite)
			throws DatasweepException, MESException {
		OrderStepInput origin = osiPosition.getOriginOSI();
		OrderStepInput osiIdentified = splitOSIForIdentificationIfNecessary(origin);
		MESNamedUDAOrderStepInput.setStatus(osiIdentified, EnumOrderStepInputStatus.OSI_STATUS_IDENTIFIED);
		updateTotalIdentifiedQtyAndNumSublots(origin, sublot, true);
		setIdentifiedQuantity(osiIdentified, sublot);
		PCContext.getFunctions().save(osiIdentified.getOrderStep());
		getMFCService().updateDataAfterIdentification(sublot, osiIdentified);
		OrderStepInputPosition osiPositionScrapped
				= osiPosition.updateAfterIdentification(origin,
                MeasuredValueUtilities.addArgsOptional(osiPosition.getTotalIdentifiedQuantity(), sublot.getQuantity(), null),
                osiPosition.getTotalNumIdentifiedSublots() + 1);
		OrderStepInputSublot osiInputSublotScrapped = new OrderStepInputSublot(osiIdentified, false);
		return new IdentificationResult(checkSuite, osiPositionScrapped, osiInputSublotScrapped);
	}

}
