/*
 * Provides weighing support for order steps: finding the target location from the user's work
 * area, summing the produced quantity of order step outputs (OSOs) from their sublots, computing
 * yield or prorate-factor ratios, and scaling planned quantities of order step inputs (OSIs) or
 * outputs by a prorate factor. Every prorate entry point follows the same order of calls. It wraps
 * the OSIs or OSOs in OrderStepInputOutputCommon adapters, filters them to the eligible ones, and
 * validates the factor and the positions. The apply variants then rescale each planned quantity,
 * save the single shared parent order step once, and unwrap the eligible objects for the caller.
 * The class keeps no mutable state: services come from ServiceFactory and the current work area
 * and work center from PCContext on each call.
 */
package com.talvaria.mes.services.wd.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.functional.SimpleMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Limits;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.commons.ifc.mfc.IProducedSublotInfoFastBeanModel;
import com.talvaria.mes.services.commons.ifc.mfc.IProducedSublotInfoService;
import com.talvaria.mes.services.commons.ifc.order.IOrderStepOutputService;
import com.talvaria.mes.services.commons.ifc.order.OSOPositionStatus;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.IWeighingService;
import com.talvaria.mes.services.wd.ifc.OrderStepInputOutputCommon;
import com.talvaria.mes.services.wd.ifc.ProrateFactorInvalidValueException;
import com.talvaria.mes.services.wd.ifc.ProrateFactorNoEligibleOSIOSOException;
import com.talvaria.mes.services.wd.ifc.ProrateFactorNotApplicableException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds only static constants, so each call works purely from its arguments and from the services
 * and context looked up during that call.
 */
public class WeighingService implements IWeighingService {

	private static final Log LOGGER = LogFactory.getLog(WeighingService.class);
	
	/**
	 * Message pack passed with one of the ERR_ keys below to every prorate exception; the Object[]
	 * given at each throw site fills that message.
	 */
	private static final String MSG_PACK_NAME = "srv_wd.WeighingService";
	
	private static final String ERR_PRORATE_FACTOR_VALUE = "errorProrateFactorValue";
	private static final String ERR_PRORATE_FACTOR_TYPE = "errorProrateFactorType";
	private static final String ERR_PRORATE_FACTOR_EMPTY_OSI_OSO_LIST = "errorProrateFactorEmptyOsiOsoList";
	private static final String ERR_PRORATE_FACTOR_DIFFERENT_PARENTS = "errorProrateFactorDifferentParents";
	private static final String ERR_PRORATE_FACTOR_SPLIT_POSITION = "errorProrateFactorSplitPositions";
	private static final String ERR_PRORATE_FACTOR_COMPLETED_POSITION = "errorProrateFactorCompletedPosition";
	private static final String ERR_PRORATE_FACTOR_POSITION_OTHER_WORKCENTER = 
			"errorProrateFactorSelectedPositionAtAnotherWorkcenter";
	private static final String ERR_PRORATE_FACTOR_RECORDED_QUANTITY_NOT_ZERO = 
			"errorProrateFactorRecordedQuantityNotZero";
	/**
	 * get target Location for weighing devices
	 */
	@Override
	public Location getTargetLocation()  {
		// Stays null when the user has no current work area or the work area has no locations;
		// otherwise the first entry of getLocations() is chosen.
		Location targetLocation = null;
		
		// get the user's WorkArea
		Location workArea = PCContext.getFunctions().getCurrentWorkArea();
		if (workArea != null){
			List locations = workArea.getLocations();
			if(locations != null && locations.size() > 0){
				targetLocation = (Location)locations.get(0);				
			}
		}
		return targetLocation;
	}
	
	@Override
	public IMeasuredValue getProducedQuantity(final List<OrderStepOutput> listOfOSO) {
		return getProducedQuantityInternally(listOfOSO, false);
	}
	
	@Override
	public IMeasuredValue getProducedInclConsumedQuantity(List<OrderStepOutput> listOfOSO) {
		return getProducedQuantityInternally(listOfOSO, true);
	}
	
	private IMeasuredValue getProducedQuantityInternally(List<OrderStepOutput> listOfOSO, 
			final boolean inclConsumedQuantity) {
		// An empty list is only logged; processing goes on, and getUnitOfMeasure then supplies a
		// null unit for the sum.
		if (listOfOSO.isEmpty()) {
			LOGGER.warn("getProducedQuantity with empty list of OSOs called. ");
		}
		IOrderStepOutputService osoService = getOrderStepOutputService();
		Collection<Sublot> producedSublots;
		// The flag picks which refreshed sublot set the OSO service returns: produced sublots
		// only, or produced sublots including consumed ones.
		if (inclConsumedQuantity) {
			producedSublots = osoService.getProducedInclConsumedSublotsRefreshed(listOfOSO);
		} else {
			producedSublots = osoService.getProducedSublotsRefreshed(listOfOSO);	
		}
		// Logs the first OSO's order step number and position only when OSOs were given but
		// yielded no sublots; the empty collection still goes on to be summed.
		if (producedSublots.isEmpty() && !listOfOSO.isEmpty()) {
			OrderStepOutput osoTemp = listOfOSO.get(0);
			LOGGER.info("No produced sublots for " + MESNamedUDAOrderStep.getNumber(osoTemp.getOrderStep()) 
					+ " OSO Position=" + MESNamedUDAOrderStepOutput.getPosition(osoTemp));
		}
		// The unit of the first OSO's part is used for the whole sum, so the other OSOs in the
		// list do not influence the target unit.
		return getProducedQuantityOfSublots(producedSublots, getUnitOfMeasure(listOfOSO));
	}
	
	/**
	 * Returns null for an empty list; otherwise the unit comes from the part of the first OSO
	 * only.
	 */
	private IUnitOfMeasure getUnitOfMeasure(List<OrderStepOutput> listOfOSO) {
		if (listOfOSO.isEmpty()) {
			return null;
		}
		return MESNamedUDAPart.getUnitOfMeasure(listOfOSO.get(0).getPart());
	}

	/**
	 * Builds one bean per sublot holding just its key and initial weight, then leaves the summing
	 * and any unit handling to IProducedSublotInfoService. An empty sublot collection reaches that
	 * service as an empty list.
	 */
	public IMeasuredValue getProducedQuantityOfSublots(final Collection<Sublot> producedSublots, final IUnitOfMeasure uom) {
		List listOfProduced = new ArrayList();
		Iterator itSublot = producedSublots.iterator();
		while (itSublot.hasNext()) {
			Sublot sublotTemp = (Sublot) itSublot.next();
			IProducedSublotInfoFastBeanModel posIBM =
					ObjectFactory.getInstance().createObject(IProducedSublotInfoFastBeanModel.class);
			posIBM.setKey(sublotTemp.getKey());
			posIBM.setInitialWeight(MESNamedUDASublot.getInitialWeight(sublotTemp));	
			listOfProduced.add(posIBM);
		}
		
		IProducedSublotInfoService broker =
				ServiceFactory.getService(IProducedSublotInfoService.class);
		return broker.getSumOfQuantitiesOfProducedSublots(listOfProduced, uom);
	}

	/**
	 * Protected so that a subclass can supply a different IOrderStepOutputService;
	 * getProducedQuantityInternally obtains the service only through this method.
	 */
	protected IOrderStepOutputService getOrderStepOutputService() {
		final IOrderStepOutputService osoService =
				ServiceFactory.getService(IOrderStepOutputService.class);
		return osoService;
	}

	/**
	 * Performs the same steps as calculateProrateFactor, validating and then dividing; only the
	 * meaning of the second argument differs. For example, an actual quantity of 45 kg against a
	 * planned quantity of 50 kg gives the quotient 0.9.
	 */
	public IMeasuredValue calculateYield(
			final IMeasuredValue actualQuantity, 
			final IMeasuredValue plannedQuantityRated) {
		checkPrecondition(actualQuantity, plannedQuantityRated);
		return calculateRatio(actualQuantity, plannedQuantityRated);
	}

	public IMeasuredValue calculateProrateFactor(
			final IMeasuredValue actualQuantity, 
			final IMeasuredValue plannedQuantityRecipe) {
		checkPrecondition(actualQuantity, plannedQuantityRecipe);
		return calculateRatio(actualQuantity, plannedQuantityRecipe);
	}

	private IMeasuredValue calculateRatio(
			final IMeasuredValue actualQuantity, final IMeasuredValue plannedQuantity) {
		// The divide call may convert between units with the simple converter, so an actual of
		// 45000 g against a planned 50 kg still yields 0.9.
		try {
			return MeasuredValueUtilities.divide(actualQuantity, plannedQuantity, 
					SimpleMeasuredValueConverter.getInstance());
		} catch (MESIncompatibleUoMException e) {
			// UOMs are already checked in precondition check, so this should not happen
			throw new MESRuntimeException("UOMs must be convertible.", e);
		}
	}
	
	/**
	 * The order of the checks matters: nulls are rejected first so that signum() and
	 * getUnitOfMeasure() are never called on null. Only the planned quantity is tested for zero,
	 * because it is the divisor; a zero actual quantity passes and produces a zero ratio.
	 */
	protected void checkPrecondition(
			final IMeasuredValue actualQuantity, final IMeasuredValue plannedQuantity) {
		if (actualQuantity == null || plannedQuantity == null) {
			throw new MESRuntimeException("Violation of precondition: " +
					"Quantities for yield or prorate factor calculation must not be null.");
		}
		if (plannedQuantity.signum() == 0) {
			// planned quantity must not be 0 otherwise division by zero error;
			throw new MESRuntimeException("Violation of precondition: " +
					"Planned quantities for yield or prorate factor calculation must not equal 0.");
		}
		if (!isConvertible(actualQuantity, plannedQuantity)) {
			// if UOMs are not convertible, persited UOMs surely differ
			throw new MESRuntimeException("Violation of precondition: " +
					"UOMs of quantities for yield or prorate factor must be convertible w/o part specific conversion.");
		}
	}

	/**
	 * Uses only the generic SimpleMeasuredValueConverter, so units that could be converted only
	 * through part-specific factors count as not convertible here.
	 */
	private boolean isConvertible(final IMeasuredValue actualQuantity, final IMeasuredValue plannedQuantity) {
		return SimpleMeasuredValueConverter.getInstance().canConvert(
				actualQuantity.getUnitOfMeasure(), plannedQuantity.getUnitOfMeasure());
	}

	/**
	 * Performs only validation and leaves every planned quantity unchanged; it returns the
	 * eligible subset of OSIs. Inputs dropped by the filter are neither checked nor returned. The
	 * work-center check is always active on this path.
	 */
	public Collection<OrderStepInput> checkIsProrateFactorApplicableToOrderStepInputs(
			final IMeasuredValue prorateFactor, final Collection<OrderStepInput> orderStepInputs) 
					throws ProrateFactorInvalidValueException, ProrateFactorNotApplicableException, 
						ProrateFactorNoEligibleOSIOSOException {
		Collection<OrderStepInputOutputCommon<OrderStepInput>> filtered = 
				filterEligibleOrderStepInputsOrOutputs(
				OrderStepInputOutputCommon.OrderStepInputCommonAttributesAdapter.convert(orderStepInputs));
		checkProrateFactor(prorateFactor, filtered);
		return OrderStepInputOutputCommon.OrderStepInputCommonAttributesAdapter.extractObjects(filtered);
	}

	/**
	 * Runs with the work-center check active, so an OSI already assigned to a different work
	 * center is rejected.
	 */
	public Collection<OrderStepInput> applyProrateFactorToOrderStepInputs(
			final IMeasuredValue prorateFactor, final Collection<OrderStepInput> orderStepInputs) 
					throws ProrateFactorInvalidValueException, ProrateFactorNotApplicableException, 
					ProrateFactorNoEligibleOSIOSOException {
		return applyProrateFactorToOrderStepInputs(prorateFactor, orderStepInputs, true);
	}
	
	/**
	 * Differs from applyProrateFactorToOrderStepInputs only in skipping the work-center check; the
	 * other position checks still apply.
	 */
	public Collection<OrderStepInput> applyInitialProrateFactorToOrderStepInputs(
			final IMeasuredValue prorateFactor, final Collection<OrderStepInput> orderStepInputs) 
					throws ProrateFactorInvalidValueException, ProrateFactorNotApplicableException, 
					ProrateFactorNoEligibleOSIOSOException {
		return applyProrateFactorToOrderStepInputs(prorateFactor, orderStepInputs, false);
	}

	/**
	 * Validation must complete before proratePlannedQuantity runs, because that method saves the
	 * parent order step. It relies on checkOSIOrOSO having shown that the list is non-empty and
	 * shares one parent.
	 */
	private Collection<OrderStepInput> applyProrateFactorToOrderStepInputs(
			final IMeasuredValue prorateFactor, final Collection<OrderStepInput> orderStepInputs, 
			final boolean checkNoOSISelectedAtOtherWorkcenter) 
					throws ProrateFactorInvalidValueException, ProrateFactorNotApplicableException, 
						ProrateFactorNoEligibleOSIOSOException {
		Collection<OrderStepInputOutputCommon<OrderStepInput>> filtered = 
				filterEligibleOrderStepInputsOrOutputs(
				OrderStepInputOutputCommon.OrderStepInputCommonAttributesAdapter.convert(orderStepInputs));
		checkProrateFactor(prorateFactor, filtered, checkNoOSISelectedAtOtherWorkcenter);
		proratePlannedQuantity(prorateFactor, filtered);
		return OrderStepInputOutputCommon.OrderStepInputCommonAttributesAdapter.extractObjects(filtered);
	}

	/**
	 * Skips checkProrateFactor because a zero factor would fail its not-zero rule. Positions are
	 * still validated with the work-center check off, and then every eligible OSI planned quantity
	 * is set to zero times its original.
	 */
	public Collection<OrderStepInput> applyZeroProrateFactorToOrderStepInputs(
			final Collection<OrderStepInput> orderStepInputs) 
					throws ProrateFactorNotApplicableException, ProrateFactorNoEligibleOSIOSOException {
		Collection<OrderStepInputOutputCommon<OrderStepInput>> filtered = 
				filterEligibleOrderStepInputsOrOutputs(
				OrderStepInputOutputCommon.OrderStepInputCommonAttributesAdapter.convert(orderStepInputs));
		checkOSIOrOSO(filtered, false);
		proratePlannedQuantity(MeasuredValueUtilities.createZero(), filtered);
		return OrderStepInputOutputCommon.OrderStepInputCommonAttributesAdapter.extractObjects(filtered);
	}

	/**
	 * Same flow as the OSI check, but for outputs the work-center check is always active.
	 */
	public Collection<OrderStepOutput> checkIsProrateFactorApplicableToOrderStepOutputs(
			final IMeasuredValue prorateFactor, final Collection<OrderStepOutput> orderStepOutputs) 
					throws ProrateFactorInvalidValueException, ProrateFactorNotApplicableException, 
					ProrateFactorNoEligibleOSIOSOException {
		Collection<OrderStepInputOutputCommon<OrderStepOutput>> filtered = 
				filterEligibleOrderStepInputsOrOutputs(
				OrderStepInputOutputCommon.OrderStepOutputCommonAttributesAdapter.convert(orderStepOutputs));
		checkProrateFactor(prorateFactor, filtered);
		return OrderStepInputOutputCommon.OrderStepOutputCommonAttributesAdapter.extractObjects(filtered);
	}

	/**
	 * Uses the two-argument checkProrateFactor, so OSOs always get the work-center check; outputs
	 * have no initial variant that skips it.
	 */
	public Collection<OrderStepOutput> applyProrateFactorToOrderStepOutputs(
			final IMeasuredValue prorateFactor, final Collection<OrderStepOutput> orderStepOutputs) 
					throws ProrateFactorInvalidValueException, ProrateFactorNotApplicableException, 
					ProrateFactorNoEligibleOSIOSOException {
		Collection<OrderStepInputOutputCommon<OrderStepOutput>> filtered = 
				filterEligibleOrderStepInputsOrOutputs(
				OrderStepInputOutputCommon.OrderStepOutputCommonAttributesAdapter.convert(orderStepOutputs));
		checkProrateFactor(prorateFactor, filtered);
		proratePlannedQuantity(prorateFactor, filtered);
		return OrderStepInputOutputCommon.OrderStepOutputCommonAttributesAdapter.extractObjects(filtered);
	}
	
	/**
	 * Unlike the OSI zero variant, this calls the one-argument checkOSIOrOSO, which keeps the
	 * work-center check active for outputs.
	 */
	public Collection<OrderStepOutput> applyZeroProrateFactorToOrderStepOutputs(
			final Collection<OrderStepOutput> orderStepOutputs) 
					throws ProrateFactorNotApplicableException, ProrateFactorNoEligibleOSIOSOException {
		Collection<OrderStepInputOutputCommon<OrderStepOutput>> filtered = 
				filterEligibleOrderStepInputsOrOutputs(
				OrderStepInputOutputCommon.OrderStepOutputCommonAttributesAdapter.convert(orderStepOutputs));
		checkOSIOrOSO(filtered);
		proratePlannedQuantity(MeasuredValueUtilities.createZero(), filtered);
		return OrderStepInputOutputCommon.OrderStepOutputCommonAttributesAdapter.extractObjects(filtered);
	}
	
	/**
	 * Keeps only entries that have an original planned quantity and are not marked as fixed
	 * quantity; the rest are dropped silently and are absent from the returned result. For
	 * example, with three inputs where one is fixed and one has no original planned quantity, only
	 * one remains. The input order is preserved.
	 */
	private <T> Collection<OrderStepInputOutputCommon<T>> filterEligibleOrderStepInputsOrOutputs(
			final Collection<OrderStepInputOutputCommon<T>> allOSIOrOSO) {
		Collection<OrderStepInputOutputCommon<T>> result = 
				new ArrayList<OrderStepInputOutputCommon<T>>();
		Iterator<OrderStepInputOutputCommon<T>> itOsiOrOSO = allOSIOrOSO.iterator();
		while (itOsiOrOSO.hasNext()) {
			OrderStepInputOutputCommon<T> osioTemp 
					= itOsiOrOSO.next();
			if (osioTemp.getOriginalPlannedQuantity() != null) {
				if (!osioTemp.isFixedQuantity()) {
					result.add(osioTemp);
				}	
			}
		}
		return result;
	}

	private <T> void checkProrateFactor(final IMeasuredValue prorateFactor, 
			final Collection<OrderStepInputOutputCommon<T>> filtered) 
					throws ProrateFactorInvalidValueException, ProrateFactorNotApplicableException, 
					ProrateFactorNoEligibleOSIOSOException {
		checkProrateFactor(prorateFactor, filtered, true);
	}

	private <T> void checkProrateFactor(final IMeasuredValue prorateFactor, 
			final Collection<OrderStepInputOutputCommon<T>> filtered, 
			final boolean checkNoOSISelectedAtOtherWorkcenter) 
					throws ProrateFactorInvalidValueException, ProrateFactorNotApplicableException, 
					ProrateFactorNoEligibleOSIOSOException {
		checkProrateFactor(prorateFactor);
		checkOSIOrOSO(filtered, checkNoOSISelectedAtOtherWorkcenter);
	}

	/**
	 * Only a positive, unitless (scalar) factor passes. A factor of 1.2 is accepted; null, 0 or -1
	 * fails with the value key, and 1.2 kg fails with the type key.
	 */
	private void checkProrateFactor(final IMeasuredValue prorateFactor) 
			throws ProrateFactorInvalidValueException {
		if (MeasuredValueUtilities.isNullOrZeroOrNegative(prorateFactor)) {
			throw new ProrateFactorInvalidValueException(MSG_PACK_NAME, ERR_PRORATE_FACTOR_VALUE, 
					new Object[]{prorateFactor}, null);
		}
		if (prorateFactor.getUnitOfMeasure() != null) {
			throw new ProrateFactorInvalidValueException(MSG_PACK_NAME, ERR_PRORATE_FACTOR_TYPE, 
					new Object[]{prorateFactor}, null);
		}
	}

	private <T> void checkOSIOrOSO(final Collection<OrderStepInputOutputCommon<T>> filtered) 
			throws ProrateFactorNotApplicableException, ProrateFactorNoEligibleOSIOSOException {
		checkOSIOrOSO(filtered, true);
	}

	/**
	 * Throws the no-eligible exception first when nothing survived filtering, which also makes the
	 * later iterator().next() calls sound. The first eligible entry then serves as the reference
	 * for the parent check.
	 */
	private <T> void checkOSIOrOSO(
			final Collection<OrderStepInputOutputCommon<T>> filtered, 
			final boolean checkNoOSISelectedAtOtherWorkcenter) 
					throws ProrateFactorNotApplicableException, ProrateFactorNoEligibleOSIOSOException {
		if (filtered.isEmpty()) {
			throw new ProrateFactorNoEligibleOSIOSOException(MSG_PACK_NAME, 
					ERR_PRORATE_FACTOR_EMPTY_OSI_OSO_LIST, null, null);
		}
		// Iterate through all eligible OSOs or OSIs for proration:
		// * <- no different parent order step conditions
		// * <- no split positions
		// * <- no completed positions
		// * <- no positions at other workcenters
		// * <- no positions with recorded quantity not 0
		WorkCenter workCenter = PCContext.getFunctions().getCurrentWorkCenter();
		OrderStepInputOutputCommon<T> osioTwin 
				= filtered.iterator().next();
		Iterator<OrderStepInputOutputCommon<T>> itOsiOrOso = filtered.iterator();
		while (itOsiOrOso.hasNext()) {
			OrderStepInputOutputCommon<T> osioTemp = itOsiOrOso.next();
			// Every entry, including the reference itself, is compared with the first entry's
			// parent order step; a single mismatch rejects the whole list, and the exception
			// reports both positions and both parents.
			if (!osioTemp.getParentOrderStep().equals(osioTwin.getParentOrderStep())) {
				throw new ProrateFactorNotApplicableException(MSG_PACK_NAME, 
						ERR_PRORATE_FACTOR_DIFFERENT_PARENTS, 
						new Object[]{osioTwin.getPosition(), osioTwin.getParentOrderStep(), 
							osioTemp.getPosition(), osioTemp.getParentOrderStep()}, null);
			}
			// Non-master entries are treated as split positions and are rejected.
			if (!osioTemp.isMaster()) {
				throw new ProrateFactorNotApplicableException(MSG_PACK_NAME, 
						ERR_PRORATE_FACTOR_SPLIT_POSITION, new Object[]{osioTemp.getPosition()}, null);
			}
			if (osioTemp.isCompleted()) {
				throw new ProrateFactorNotApplicableException(MSG_PACK_NAME, 
						ERR_PRORATE_FACTOR_COMPLETED_POSITION, new Object[]{osioTemp.getPosition()}, null);
			}
			// A position without a work center passes; only a position bound to a work center
			// other than the current one is rejected.
			if (checkNoOSISelectedAtOtherWorkcenter) {
				if (osioTemp.getWorkcenter() != null) {
					if (!osioTemp.getWorkcenter().equals(workCenter)) {
						throw new ProrateFactorNotApplicableException(MSG_PACK_NAME, 
								ERR_PRORATE_FACTOR_POSITION_OTHER_WORKCENTER, 
								new Object[]{osioTemp.getPosition(), 
									osioTemp.getWorkcenter().getName()}, null);
					}
				}
			}
			try {
				// When a remaining quantity is tracked, it must still equal the planned quantity;
				// for example, planned 100 with remaining 80 means 20 was recorded, and proration
				// is refused. An untracked (null) remaining quantity skips this check.
				if (osioTemp.getTotalRemainingQuantity() != null) {
					if (MeasuredValueUtilities.compare(osioTemp.getPlannedQuantity(), 
							osioTemp.getTotalRemainingQuantity()) != 0) {
						throw new ProrateFactorNotApplicableException(MSG_PACK_NAME, 
								ERR_PRORATE_FACTOR_RECORDED_QUANTITY_NOT_ZERO, 
								new Object[]{osioTemp.getPosition()}, null);
					}
				}
			} catch (MESIncompatibleUoMException e) {
				// A unit mismatch between planned and remaining quantity is not a prorate rule
				// violation, so it surfaces as an unchecked MESRuntimeException.
				throw new MESRuntimeException(e);
			}
		}
	}

	/**
	 * Requires a non-empty collection whose entries all share one parent order step, as ensured by
	 * checkOSIOrOSO. Each entry is rescaled in memory, and the shared parent is saved once
	 * afterwards. A failed save becomes an MESRuntimeException after all entries have already been
	 * changed in memory.
	 */
	private <T> void proratePlannedQuantity(final IMeasuredValue prorateFactor, 
			final Collection<OrderStepInputOutputCommon<T>> orderStepInputOrOutputs) {
		Iterator<OrderStepInputOutputCommon<T>> it = orderStepInputOrOutputs.iterator();
		while (it.hasNext()) {
			OrderStepInputOutputCommon<T> osioTemp = it.next();
			proratePlannedQuantity(prorateFactor, osioTemp);
		}
		// Save OrderStep with refreshed OSI or OSO
		// -> the same parent order step for all OSIs or OSOs is ensured 
		// in method checkOSIOrOSO
		try {
			orderStepInputOrOutputs.iterator().next().getParentOrderStep().Save(null, null, 
					PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Saving of OrderStep failed", e);
		}
	}

	/**
	 * Scales from the original planned quantity, not the current one, so repeated prorations do
	 * not compound. With an original of 50 kg, a factor of 1.2 gives 60 kg, and a later factor of
	 * 0.8 gives 40 kg rather than 48 kg. The divisor is a unitless one, so the original's unit is
	 * kept.
	 */
	private void proratePlannedQuantity(final IMeasuredValue prorateFactorScalar, 
			final OrderStepInputOutputCommon orderStepInputOrOutput) {
		try {
			MeasuredValue newPlannedQuantity 
					= MeasuredValueUtilities.multiplyAndDivide(
					orderStepInputOrOutput.getOriginalPlannedQuantity(), 
					prorateFactorScalar, 
					MeasuredValueUtilities.createOne(null));
			orderStepInputOrOutput.setPlannedQuantity(
					MeasuredValueUtilities.toMeasuredValue(newPlannedQuantity));
			// The remaining quantity is reset to the new planned value only where it is already
			// tracked, which keeps planned and remaining equal as checkOSIOrOSO required.
			if (orderStepInputOrOutput.getTotalRemainingQuantity() != null) {
				orderStepInputOrOutput.setTotalRemainingQuantity(
						MeasuredValueUtilities.toMeasuredValue(newPlannedQuantity));	
			}
		} catch (MESIncompatibleUoMException e) {
			// should not happen because it is ensured upfront that the prorate 
			// factor is of type scalar
			throw new IllegalArgumentException(
					"Unexpected issue because it is ensured upfront that the prorate factor is of type scalar.", e);
		} 
	}

	/**
	 * Delegates entirely to the OSO service, adding only whether the OSO's planned quantity mode
	 * is NONE; the sendMessage flag is passed through unchanged.
	 */
	public void calculateAndSaveCompletionStatus(final OrderStepOutput oso, 
			final IMeasuredValue producedQty, final Limits limits, boolean sendMessage) {
		final IOrderStepOutputService osoService = ServiceFactory.getService(IOrderStepOutputService.class);
		osoService.calculateAndSaveCompletionStatus(oso, isPlannedQuantityModeNone(oso), producedQty, limits, sendMessage);
	}

	private boolean isPlannedQuantityModeNone(OrderStepOutput oso) {
		return getPlannedQuantityMode(oso) == PlannedQuantityMode.NONE;
	}

	/**
	 * Same delegation as calculateAndSaveCompletionStatus but only returns the computed status,
	 * without saving or sending a message.
	 */
	public OSOPositionStatus calculateCompletionStatus(final OrderStepOutput oso, 
			final IMeasuredValue producedQty, final Limits limits) {
		final IOrderStepOutputService osoService = ServiceFactory.getService(IOrderStepOutputService.class);
		return osoService.calculateCompletionStatus(oso, isPlannedQuantityModeNone(oso), 
				producedQty, limits);
	}

	/**
	 * Enum.valueOf throws IllegalArgumentException when the stored mode string matches no
	 * PlannedQuantityMode constant, and NullPointerException when it is null; both propagate to
	 * the completion-status callers.
	 */
	private PlannedQuantityMode getPlannedQuantityMode(final OrderStepOutput oso) {
		return PlannedQuantityMode.valueOf(
				MESNamedUDAOrderStepOutput.getPlannedQuantityMode(oso));
	}
}
