/*
 * Holds the runtime state of a single weighing step and works it out from the phase executor, the
 * operation context and the runtime phase data. The scale weight, use-by date and manual-input
 * flag live in the operation context, and each setter saves that context only when the value
 * really changed. The actual quantity depends on the phase status: while ACTIVE it is computed
 * from the live scale reading, after COMPLETED it is read from the stored phase data. Before
 * weighing, the nominal value, tolerances and operation mode are pushed to the connected scales
 * from the selected order step input. Target and printed sublots, the weighing condition and the
 * entered scale value are passed straight through to the runtime phase data.
 */
package com.talvaria.mes.phase.product.wdweigh;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.shared.product.wd.OperationContext0610;
import com.talvaria.mes.shared.product.wd.WDAbstractWeighModel0610;
import com.talvaria.mes.shared.product.wd.WDOSIServiceHelper0610;
import com.talvaria.mes.shared.product.wd.WDScalesHelper0610;
import com.talvaria.mes.shared.product.wd.WeighingOperationType0610;
import com.talvaria.scales.Scales;

import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Model of Weigh-Operation
 *
 *
 */
public class WDWeighModel0610 extends WDAbstractWeighModel0610<MESRtPhaseDataWDWeigh0610> implements IWDWeighModel0610 {

	private static final Log LOGGER = LogFactory.getLog(WDWeighModel0610.class);

	/**
	 * true to consume the source sublot
	 */
	private boolean doConsumeSublot = false;

	/**
	 * Constructor
	 *
	 * @param theExecutor
	 */
	WDWeighModel0610(final RtPhaseExecutorWDWeigh0610 theExecutor) {
		// The executor passed in here is cast back to the weigh executor type when the phase
		// output is needed.
		super(theExecutor);
	}

	/**
	 * @see com.talvaria.mes.phase.product.wdweigh.IWDWeighModel0610#getScaleWeight()
	 */
	@Override
	public IMeasuredValue getScaleWeight() {
		verifyStatusActive("scaleWeight");
		return OperationContext0610.getScaleWeight(executor);
	}

	/**
	 * @see com.talvaria.mes.phase.product.wdweigh.IWDWeighModel0610#setScaleWeight(com.datasweep.plantops.common.measuredvalue.IMeasuredValue)
	 */
	@Override
	public void setScaleWeight(final IMeasuredValue weight) {
		// The old value is read before it is overwritten so the change check below can compare the
		// two.
		IMeasuredValue currWeight = OperationContext0610.getScaleWeight(executor);
		OperationContext0610.setScaleWeight(executor, weight);
		// True when exactly one of the two values is null, or when both are set and not equal;
		// setting the same weight twice saves only once.
		if ((weight != null && currWeight == null) || weight == null && currWeight != null
				|| weight != null && currWeight != null && !weight.equals(currWeight)) {
			OperationContext0610.save(executor);
		}
	}

	/**
	 * @see com.talvaria.mes.phase.product.wdweigh.IWDWeighModel0610#getActualQtyForCurrentOSI()
	 */
	@Override
	public MeasuredValue getActualQtyForCurrentOSI() {

		// Any status other than ACTIVE or COMPLETED, such as preview, has no actual quantity and
		// throws.
		switch (getStatus()) {
		case ACTIVE:
			return calcActualQtyForCurrentOSIActive();
		case COMPLETED:
			return getRtPhaseData().getWeight();
		default:
			throw new IllegalStateException(
					"Actual Qty not available in preview."); //$NON-NLS-1$

		}
	}

	/**
	 * Calculates the actual weight of the current OSI in status ACTIVE
	 *
	 * @return actual weight
	 */
	@Override
	public MeasuredValue calcActualQtyForCurrentOSIActive() {

		// The context value is cast to MeasuredValue because negate and subtract below need that
		// type.
		MeasuredValue scaleWeight = (MeasuredValue) getScaleWeight();

		// Without scales equipment the reading is used as the actual quantity unchanged.
		if (!isScalesEquipmentInUse()) {
			return scaleWeight;
		} else {
			IMeasuredValue sumActualQtyOfWeighCycle = getSumActualQtyOfWeighCycle();

			if (isRemovalWeighing()) {
				// In removal weighing the scale shows a loss, so the sign is flipped; a reading of
				// -2.5 kg becomes 2.5 kg.
				scaleWeight = scaleWeight.negate();
			}

			if (sumActualQtyOfWeighCycle != null) {
				try {
					// Quantities already booked in this weigh cycle are taken off, so only the
					// current portion counts: a reading of 5 kg with 3 kg already weighed gives 2
					// kg.
					return scaleWeight.subtract(sumActualQtyOfWeighCycle);
				} catch (Exception ex) {
					// invalid operation on subtraction of the two weights
					LOGGER.error("Exception at substraction of the weight" + ex);
					// Any failure of the subtraction, for example from incompatible units, is
					// logged and rethrown unchecked.
					throw new MESRuntimeException(ex);
				}

			} else {
				return scaleWeight;
			}
		}
	}

	/**
	 * @see com.talvaria.mes.phase.product.wdweigh.IWDWeighModel0610#getWeighingCondition()
	 */
	@Override
	public int getWeighingCondition() {
		return getRtPhaseData().getWeighingCondition().intValue();
	}

	/**
	 * @see com.talvaria.mes.phase.product.wdweigh.IWDWeighModel0610#setWeighingCondition(int)
	 */
	@Override
	public void setWeighingCondition(final int weighingCondition) {
		// The int is widened to the Long that the phase data stores.
		getRtPhaseData().setWeighingCondition(Long.valueOf(weighingCondition));
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.talvaria.mes.phase.product.wdweigh.IWDWeighModel0610#getTargetSublots()
	 */
	@Override
	public List<Sublot> getTargetSublots() {
		return getRtPhaseData().getTargetSublotObjects();
	}

	/**
	 * @see com.talvaria.mes.phase.product.wdweigh.IWDWeighModel0610#setTargetSublotsPhaseData(java.util.List)
	 */
	@Override
	public void setTargetSublotsPhaseData(final List<Sublot> targetSublots) {
		getRtPhaseData().setTargetSublotObjects(targetSublots);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.talvaria.mes.phase.product.wdweigh.IWDWeighModel0610#getPrintedSublots()
	 */
	@Override
	public List<Sublot> getPrintedSublots() {
		return getRtPhaseData().getPrintedSublotObjects();
	}

	@Override
	public void setPrintedSublots(final List<Sublot> printedSublots) {
		getRtPhaseData().setPrintedSublotObjects(printedSublots);
	}

	/**
	 * @see com.talvaria.mes.shared.product.wd.WDAbstractWeighModel0610#isBlocked()
	 */
	@Override
	public boolean isBlocked() {
		// Besides the base conditions, the phase is also blocked once the warehouse error check
		// exception has been signed.
		return super.isBlocked() || (executor.isExceptionSigned("RECORD_WAREHOUSE_ERROR_CHECK_KEY"));
	}

	/**
	 * @see com.talvaria.mes.phase.product.wdweigh.IWDWeighModel0610#getTare()
	 */
	@Override
	public MeasuredValue getTare() {

		// Quantity entry does not use a tare, so null is returned.
		if (isQuantityEntry()) {
			return null;
		}

		// The tare is taken from the first input of the weigh cycle, which is where the container
		// was weighed.
		return MESNamedUDAOrderStepInput.getTare(getFirstOsiOfWeighCycle());
	}

	/**
	 * @see com.talvaria.mes.phase.product.wdweigh.IWDWeighModel0610#setNominalWithTolerances()
	 */
	@Override
	public void setNominalWithTolerances() {

		OrderStepInput selectedOSI = getSelectedOSI();
		Scales scales = getAndConnectToSelectedScales();
		// With no connected scales or no selected input, the scales are left untouched.
		if (scales != null && selectedOSI != null) {
			if (WDOSIServiceHelper0610.isPlannedQtyModeNone(selectedOSI)) {
				// With planned quantity mode none there is no planned nominal, so nominal and
				// tolerances come from the scale properties.
				nominalAndTolerancesBasedOnScaleProperties(scales);
			} else {
				IMeasuredValue nominal = getNominalQuantity();
				// When the container stays on the scale, the nominal of the cycle's first input is
				// used instead of the current one.
				if (containerRemainsOnScale()) {
					nominal = getNominalQuantity(getFirstOsiOfWeighCycle());
				}
				Tolerances tolerances = new Tolerances(getNominalLowerTolerance(),
						getNominalUpperTolerance());

				PlannedQuantityMode plannedQuantityMode = WDOSIServiceHelper0610.getPlannedQuantityMode(selectedOSI);

				WDScalesHelper0610.nominalScale(nominal, tolerances,
						getSelectedScalesEquipment(), scales, plannedQuantityMode);
			}

			// The operation mode is set in both branches, after the nominal is in place.
			scales.setOperationMode(determineScalesOperationMode(selectedOSI));
		}
	}

	/**
	 * @see com.talvaria.mes.phase.product.wdweigh.IWDWeighModel0610#getNominalAndTolerancesBasedOnScaleProperties()
	 */
	@Override
	public MeasuredValue[] getNominalAndTolerancesBasedOnScaleProperties() {
		return determineNominalAndTolerancesBasedOnScaleProperties();
	}

	/**
	 * determine the current scales operation mode
	 *
	 * @param osi - weighing osi
	 * @return scales operation mode (1 for removal weighing, otherwise 0)
	 */
	private int determineScalesOperationMode(final OrderStepInput osi) {
		IMESChoiceElement weighingMethod = MESNamedUDAOrderStepInput.getWeighingMethod(osi);
		// 1 only for removal weighing; every other method, including no method, gives 0.
		return EnumWeighingMethods.REMOVAL_WEIGHING.equals(weighingMethod) ? 1 : 0;
	}

	/**
	 * @see com.talvaria.mes.phase.product.wdweigh.IWDWeighModel0610#getDoConsumeSublot()
	 */
	@Override
	public boolean getDoConsumeSublot() {
		return this.doConsumeSublot;
	}

	/**
	 * @see com.talvaria.mes.phase.product.wdweigh.IWDWeighModel0610#setDoConsumeSublot(boolean)
	 */
	@Override
	public void setDoConsumeSublot(final boolean inDoConsumeSublot) {
		this.doConsumeSublot = inDoConsumeSublot;
	}

	/**
	 * @see com.talvaria.mes.phase.product.wdweigh.IWDWeighModel0610#getSourceSublotToBeDeletedUponFinish()
	 */
	@Override
	public boolean getSourceSublotToBeDeletedUponFinish() {
		// The source sublot is removed on finish if the operator chose to consume it, if the
		// method is gross weighing, or if batch identification applies.
		return getDoConsumeSublot() || EnumWeighingMethods.GROSS_WEIGHING.equals(getWeighingMethod())
				|| isBatchIdentification();
	}

	/**
	 * @see com.talvaria.mes.phase.product.wdweigh.IWDWeighModel0610#getUseByDate()
	 */
	@Override
	public Date getUseByDate() {

		// Outside ACTIVE this throws instead of returning a possibly stale context value.
		if (!isPhaseActive()) {
			throw new IllegalStateException("use-by date is only available in status ACTIVE");
		}

		return OperationContext0610.getUseByDate(executor);
	}

	/**
	 * @see com.talvaria.mes.phase.product.wdweigh.IWDWeighModel0610#setUseByDate(java.util.Date)
	 */
	@Override
	public void setUseByDate(final Date newUseByDate) {

		Date currUsedByDate = OperationContext0610.getUseByDate(executor);
		OperationContext0610.setUseByDate(executor, newUseByDate);

		// False only when both dates are null or the two are equal, so the context is saved just
		// on a real change.
		boolean hasChanged = (newUseByDate != null && !newUseByDate.equals(currUsedByDate))
				|| (currUsedByDate != null && !currUsedByDate.equals(newUseByDate));

		if (hasChanged) {
			OperationContext0610.save(executor);
		}
	}

	/**
	 * @see com.talvaria.mes.phase.product.wdweigh.IWDWeighModel0610#isUseByDateApplicable()
	 */
	@Override
	public boolean isUseByDateApplicable() {
		// Whether a use-by date applies depends only on the weighing operation type of this
		// executor.
		return WeighingOperationType0610.getWeighingOperationType(executor).isUseByDateApplicable();
	}

	/**
	 * @see com.talvaria.mes.phase.product.wdweigh.IWDWeighModel0610#isManualWeighInputMode()
	 */
	@Override
	public boolean isManualWeighInputMode() {
		verifyStatusActive("manualWeighInputMode");
		return OperationContext0610.getManualWeightMode(executor);
	}

	/**
	 * @see com.talvaria.mes.phase.product.wdweigh.IWDWeighModel0610#isPrintLabelAfterChangeTargetApplicable()
	 */
	@Override
	public boolean isPrintLabelAfterChangeTargetApplicable() {
		return WeighingOperationType0610.getWeighingOperationType(executor).isPrintLabelAfterChangeTargetApplicable();
	}

	/**
	 * @see com.talvaria.mes.phase.product.wdweigh.IWDWeighModel0610#setManualWeighInputMode(boolean)
	 */
	@Override
	public void setManualWeighInputMode(final boolean manualWeighInputMode) {

		boolean currManualWeightMode = OperationContext0610.getManualWeightMode(executor);
		OperationContext0610.setManualWeightMode(executor, manualWeighInputMode);

		// The context is saved only when the flag actually flips.
		if (manualWeighInputMode != currManualWeightMode) {
			OperationContext0610.save(executor);
		}
	}

	private MESRtPhaseOutputWDWeigh0610 getRtPhaseOutput() {
		// This cast relies on the constructor having received the weigh executor.
		RtPhaseExecutorWDWeigh0610 weighExecutor = (RtPhaseExecutorWDWeigh0610) executor;
		return weighExecutor.getRtPhaseOutput();
	}

	@Override
	public void setKeepTarget(final boolean value) {
		super.setKeepTarget(value);
		MESRtPhaseOutputWDWeigh0610 rtPhaseOutput = getRtPhaseOutput();
		// The phase output stores the opposite of keep-target: keeping the target means it is not
		// closed.
		rtPhaseOutput.setTargetClosed(!value);
	}

	@Override
	public IMeasuredValue getScaleValueEntered() {
		// The entered value can be read in ACTIVE and COMPLETED; any other status throws.
		switch (getStatus()) {
		case ACTIVE:
		case COMPLETED:
			return getRtPhaseData().getScaleValueEntered();
		default:
			throw new IllegalStateException(
					"Entered scale value not available in preview."); //$NON-NLS-1$

		}
	}

	@Override
	public void setScaleValueEntered(IMeasuredValue scaleValue) {
		// The value is cast to MeasuredValue because the phase data stores that type.
		getRtPhaseData().setScaleValueEntered((MeasuredValue) scaleValue);
	}

	@Override
	public void setIsEnteredValueGross(Boolean isEnteredValueGross) {
		getRtPhaseData().setIsEnteredValueGross(isEnteredValueGross);
	}


	@Override
	public Boolean isEnteredValueGross() {
		// Like the entered value, the gross/net flag can be read only in ACTIVE or COMPLETED.
		switch (getStatus()) {
		case ACTIVE:
		case COMPLETED:
			return getRtPhaseData().getIsEnteredValueGross();
		default:
			throw new IllegalStateException(
					"Flag for gross/net scale value option not available in preview."); //$NON-NLS-1$

		}
	}

}
