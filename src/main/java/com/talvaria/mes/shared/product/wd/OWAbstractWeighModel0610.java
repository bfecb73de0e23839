/*
 * Serves one output-weighing phase, where every quantity and tolerance comes from the order step
 * output (OSO) supplied by an OrderStepOutputProvider0610 built from the executor. Planned
 * quantity, tolerances, the planned quantity mode and the nominal target weight are read from the
 * OSO's named UDAs. Operation state (weighing method, tare, identified sublot and container,
 * sublot output status, operation mode) is read and written through OWOperationContext0610 for the
 * executor, and the setters fire property change events. Tolerances are combined, converted to the
 * planned quantity's unit and floored to its scale, then used for limits and for the scale check.
 * The constructor flags the operation context as output weighing only while the executor is
 * active.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.functional.Quantity;
import com.talvaria.mes.commons.base.ifc.functional.SimpleMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Limits;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.commons.ifc.order.IOrderStepOutputService;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.inventory.ifc.SublotOutputStatus;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * <p>A model component for output weighing.</p>
 * <p>All weighing information relates to the <code>OrderStepOutput</code> (OSO)
 * provided for the phase executor.</p>
 * @param <RtPhaseDataType> Phase Data type
 */
public abstract class OWAbstractWeighModel0610<RtPhaseDataType extends IMESRtPhaseData> extends WDOWAbstractWeighBaseModel0610<RtPhaseDataType>
implements IOWCommonWeighModel0610<RtPhaseDataType> {
	/**
	 * Property names passed to firePropertyChange by the matching setters below, so listeners can
	 * filter events by them; the tare setter uses the literal "tareValue" instead of a constant.
	 */
	public static final String IDENTIFIED_SUBLOT = "identifiedSublot"; //$NON-NLS-1$
	public static final String OPERATION_MODE = "operationMode"; //$NON-NLS-1$
	public static final String SUBLOT_OUTPUT_STATUS_BEFORE_RECORDING = "sublotOutputStatusBeforeRecording"; //$NON-NLS-1$
	public static final String IDENTIFIED_CONTAINER = "identifiedContainer"; //$NON-NLS-1$

	/**
	 * Constructor.
	 * @param theExecutor Basic phase executor
	 */
	public OWAbstractWeighModel0610(final WDOWAbstractWeighPhaseBaseExecutor0610 theExecutor) {
		super(theExecutor);
		// Runs after super(theExecutor) and after the field initializers, so osoProvider already
		// exists when the context is touched.
		initOutputWeighingContext(theExecutor);
	}

	/**
	 * Marks the context as output weighing and saves it, if the executor is active.
	 * @param theExecutor Base class for weighing phase executors
	 */
	private void initOutputWeighingContext(final WDOWAbstractWeighPhaseBaseExecutor0610 theExecutor) {
		// For an executor that is not active, the operation context is neither changed nor saved.
		if (!IPhaseExecutor.Status.ACTIVE.equals(theExecutor.getStatus())) {
			return;
		}

		// The flag is written and the context saved only when the flag is not yet set, so a second
		// model on the same active executor causes no further save.
		if (!isOutputWeighing()) {
			setIsOutputWeighing();
			OperationContext0610.save(theExecutor);
		}
	}

	@Override
	public MeasuredValue getOriginalPlannedQuantity() {
		// The original planned quantity comes from a named UDA on the OSO, while
		// getPlannedQuantity reads the OSO's own planned quantity field.
		return MESNamedUDAOrderStepOutput.getOriginalPlannedQuantity(getOrderStepOutput());
	}

	@Override
	public MeasuredValue getPlannedQuantity() {
		return getOrderStepOutput().getPlannedQuantity();
	}

	@Override
	public Tolerances getConvertedTolerances(final IMeasuredValue value, final Tolerances tolerances, final IMeasuredValueConverter converter) throws MESIncompatibleUoMException {
		// Both bounds are converted into the unit of value, and value itself is left as is; each
		// bound must be an IMeasuredValue and the converter must return a MeasuredValue, or the
		// casts fail, and a unit the converter cannot map raises MESIncompatibleUoMException.
		IUnitOfMeasure targetUoM = value.getUnitOfMeasure();

		Object lt = tolerances.getLower();
		MeasuredValue targetLT = (MeasuredValue) converter.convert((IMeasuredValue)lt, targetUoM);

		Object ut = tolerances.getUpper();
		MeasuredValue targetUT = (MeasuredValue) converter.convert((IMeasuredValue)ut, targetUoM);

		return new Tolerances(targetLT, targetUT);
	}

	@Override
	public IMeasuredValueConverter getConverterForOrderStepOutput() {
		// A converter tied to the OSO's part is preferred, and the simple converter is used when
		// the part yields null.
		IMeasuredValueConverter result = PartRelatedMeasuredValueUtilities.getMeasuredValueConverterForPart(getOrderStepOutput().getPart());
		if (result == null) {
			result = SimpleMeasuredValueConverter.getInstance();
		}
		return result;
	}

	@Override
	public IUnitOfMeasure getUnitOfMeasureOfOrderStepOutput() {
		OrderStepOutput orderStepOutput = getOrderStepOutput();
		return ServiceFactory.getService(IOrderStepOutputService.class).getUnitOfMeasureForOrderStepOutput(orderStepOutput);
	}

	/**
	 * Valid only in AS_DEFINED mode and otherwise throws IllegalStateException. Example: planned
	 * 100 kg with absolute tolerances 2 kg and 3 kg gives limits 98 kg to 103 kg. Any failure
	 * inside the try, including a null planned quantity, is rethrown as MESRuntimeException.
	 */
	public Limits determineLimits() {
		if (isPlannedQuantityModeAsDefined()) {
			MeasuredValue plannedQty = getPlannedQuantity();
			MeasuredValue lowerLimit, upperLimit;
			try {
				Tolerances absoluteTolerances = determineTheAbsoluteTolerances();
				Part part = getOrderStepOutput().getPart();
				IUnitOfMeasure plannedQtyUoM = plannedQty.getUnitOfMeasure();

				// Both tolerances are put into the planned quantity's unit with the part's
				// conversions, so subtract and add below work on like units.
				@SuppressWarnings("unchecked") IMeasuredValue lowerTolerance = PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(part,
						absoluteTolerances.getLower(), plannedQtyUoM);
				@SuppressWarnings("unchecked") IMeasuredValue upperTolerance = PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(part,
						absoluteTolerances.getUpper(), plannedQtyUoM);

				lowerLimit = plannedQty.subtract(lowerTolerance);
				upperLimit = plannedQty.add(upperTolerance);
			} catch (Exception e) {
				throw new MESRuntimeException(e);
			}
			return new Limits(lowerLimit, upperLimit);
		} else {
			throw new IllegalStateException("Do not call this method if not in PlannedQuantityMode.AS_DEFINED!"); //$NON-NLS-1$
		}
	}

	@Override
	public Tolerances determineAbsoluteTolerances() {
		// This public form keeps the AS_DEFINED guard and turns the checked MESException into an
		// unchecked MESRuntimeException.
		if (isPlannedQuantityModeAsDefined()) {
			try {
				return determineTheAbsoluteTolerances();
			} catch (MESException e) {
				throw new MESRuntimeException(e);
			}
		} else {
			throw new IllegalStateException("Do not call this method if not in PlannedQuantityMode.AS_DEFINED!"); //$NON-NLS-1$
		}
	}

	/**
	 * Relative and absolute lower and upper tolerances are read from the OSO's named UDAs and
	 * handed, together with the part and the planned quantity, to OrderUtils.calcTolerances. The
	 * two results are converted to the planned quantity's unit and then rounded to its scale.
	 */
	private Tolerances determineTheAbsoluteTolerances() throws MESException {
		final OrderStepOutput orderStepOutput = getOrderStepOutput();

		final MeasuredValue lowerToleranceRel = MESNamedUDAOrderStepOutput.getLowerToleranceRelative(orderStepOutput);
		final MeasuredValue upperToleranceRel = MESNamedUDAOrderStepOutput.getUpperToleranceRelative(orderStepOutput);
		final MeasuredValue lowerToleranceAbs = MESNamedUDAOrderStepOutput.getLowerToleranceAbsolute(orderStepOutput);
		final MeasuredValue upperToleranceAbs = MESNamedUDAOrderStepOutput.getUpperToleranceAbsolute(orderStepOutput);
		final MeasuredValue plannedQty = getPlannedQuantity();

		// The result is read by index, 0 as lower and 1 as upper, matching the order of the arrays
		// passed in.
		final IMeasuredValue[] tolerances = OrderUtils.calcTolerances(orderStepOutput.getPart(), plannedQty,
				new MeasuredValue[] { lowerToleranceRel, upperToleranceRel }, new MeasuredValue[] { lowerToleranceAbs, upperToleranceAbs });

		final IUnitOfMeasure plannedQtyUoM = plannedQty.getUnitOfMeasure();

		final IMeasuredValue lowerTolerance = PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(orderStepOutput.getPart(),
				(MeasuredValue) tolerances[0], plannedQtyUoM);
		final IMeasuredValue upperTolerance = PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(orderStepOutput.getPart(),
				(MeasuredValue) tolerances[1], plannedQtyUoM);

		// Rounded to the planned quantity's scale: both bounds with FLOOR, so neither tolerance
		// widens. With scale 2, a lower 1.234 becomes 1.23 and an upper 1.236 becomes 1.23.
		final MeasuredValue lowerToleranceCorrected = convertAndRoundAccordingPlannedQty((MeasuredValue) lowerTolerance, RoundingMode.FLOOR);
		final MeasuredValue upperToleranceCorrected = convertAndRoundAccordingPlannedQty((MeasuredValue) upperTolerance, RoundingMode.FLOOR);
		return new Tolerances(lowerToleranceCorrected, upperToleranceCorrected);
	}

	/**
	 * The Quantity is built as planned, upper, lower, with upper before lower. It works only in
	 * AS_DEFINED mode, since determineAbsoluteTolerances throws otherwise.
	 */
	public Quantity determineQuantityAndTolerances() {
		Tolerances absoluteTolerances = determineAbsoluteTolerances();
		return new Quantity(getPlannedQuantity(), absoluteTolerances.getUpper(), absoluteTolerances.getLower());
	}

	/**
	 * When the planned quantity or mv is null, mv is returned unconverted and unrounded; any
	 * conversion or scaling failure becomes MESRuntimeException.
	 */
	private MeasuredValue convertAndRoundAccordingPlannedQty(final MeasuredValue mv, final RoundingMode rm) {
		final MeasuredValue plannedQty = getPlannedQuantity();

		if ((plannedQty != null) && (mv != null)) {
			try {
				final MeasuredValue converted = mv.convert(plannedQty.getUnitOfMeasure());
				// The scale comes from the planned quantity. With planned 12.50 (scale 2), a
				// converted 0.4567 rounded with FLOOR becomes 0.45.
				BigDecimal bd = converted.getValue().setScale(plannedQty.getScale(), rm);
				return MeasuredValueUtilities.createMV(bd, converted.getUnitOfMeasure());
			} catch (Exception e) {
				throw new MESRuntimeException(e);
			}
		} else {
			return mv;
		}
	}

	/**
	 * With a nominal target weight on the OSO, mode NONE yields the nominal tolerances. Otherwise
	 * the nominal and as-defined intervals are compared and the nominal tolerances win when theirs
	 * compares lower or equal, so a tie picks nominal. Without a target weight, NONE throws, and
	 * any other mode goes through determineAbsoluteTolerances, which throws unless the mode is
	 * AS_DEFINED.
	 */
	@Override
	public Tolerances determineAbsoluteTolerancesForScaleCheck() {
		final OrderStepOutput oso = getOrderStepOutput();
		IMeasuredValueConverter converter = getConverterForOrderStepOutput();
		Tolerances resultTolerances;

		// The OSO is fetched once and passed to the overloads, so the enforcement check and both
		// nominal tolerances read the same object.
		if (isTargetWeightEnforcementActive(oso)) {
			final Tolerances nominalTolerance = new Tolerances(getNominalTargetWeightLowerTolerance(oso), getNominalTargetWeightUpperTolerance(oso));
			if (isPlannedQuantityModeNone()) {
				resultTolerances = nominalTolerance;
			} else {
				final Tolerances asDefinedTolerance = determineAbsoluteTolerances();
				try {
					// The converter from getConverterForOrderStepOutput lets intervals in
					// different units be compared; incompatible units become MESRuntimeException.
					if (MeasuredValueUtilities.compare(nominalTolerance.getInterval(), asDefinedTolerance.getInterval(), converter) <= 0) {
						resultTolerances = nominalTolerance;
					} else {
						resultTolerances = asDefinedTolerance;
					}
				} catch (MESIncompatibleUoMException e) {
					throw new MESRuntimeException(e);
				}
			}
		} else {
			if (isPlannedQuantityModeNone()) {
				throw new IllegalStateException("Do not call this method if no target weight and no planned quantity!"); //$NON-NLS-1$
			} else {
				resultTolerances = determineAbsoluteTolerances();
			}
		}
		return resultTolerances;
	}

	@Override
	public IMESChoiceElement getWeighingMethod() {
		// The weighing method is kept in the operation context for this executor, not on the OSO;
		// the property name is passed to verifyStatusActive before the read.
		verifyStatusActive(OWOperationContext0610.Property.SELECTED_WEIGHING_METHOD.toString());
		return OWOperationContext0610.getWeighingMethod(executor);
	}

	@Override
	public boolean isNetWeighing() {
		final IMESChoiceElement weighingMethod = getWeighingMethod();
		return EnumWeighingMethods.NET_WEIGHING.equals(weighingMethod);
	}

	@Override
	public boolean isQuantityEntry() {
		final IMESChoiceElement weighingMethod = getWeighingMethod();
		return EnumWeighingMethods.QUANTITY_ENTRY.equals(weighingMethod);
	}

	public void setTareValue(final IMeasuredValue tare) {
		// The old value is read through getTare before writing, so the event carries the previous
		// tare and the setter passes through the same verifyStatusActive call as the getter.
		final IMeasuredValue oldTareValue = getTare();
		OWOperationContext0610.setTare(executor, tare);
		propertyChangeSupport.firePropertyChange("tareValue", oldTareValue, tare); //$NON-NLS-1$
	}

	@Override
	public IMeasuredValue getTare() {
		verifyStatusActive(OWOperationContext0610.Property.TARE_CURRENT_SUBLOT.toString());
		return OWOperationContext0610.getTare(executor);
	}

	@Override
	public Sublot getIdentifiedSublot() {
		verifyStatusActive(OWOperationContext0610.Property.IDENTIFIED_SUBLOT.toString());
		return OWOperationContext0610.getIdentifiedSublot(executor);
	}

	@Override
	public void setIdentifiedSublot(final Sublot identifiedSublot) {
		// Same order as the other setters: old value first, then write, then event with old and
		// new values.
		Sublot oldIdentifiedSublot = getIdentifiedSublot();
		OWOperationContext0610.setIdentifiedSublot(executor, identifiedSublot);
		propertyChangeSupport.firePropertyChange(IDENTIFIED_SUBLOT, oldIdentifiedSublot, identifiedSublot);
	}

	@Override
	public void removeIdentifiedSublot() {
		// The remove methods neither call verifyStatusActive nor fire a property change event.
		OWOperationContext0610.removeIdentifiedSublot(executor);
	}

	@Override
	public IMESContainerEquipment getIdentifiedContainer() {
		verifyStatusActive(OWOperationContext0610.Property.IDENTIFIED_CONTAINER.toString());
		return OWOperationContext0610.getIdentifiedContainer(executor);
	}

	@Override
	public void setIdentifiedContainer(IMESContainerEquipment identifiedContainer) {
		IMESContainerEquipment oldIdentifiedContainer = getIdentifiedContainer();
		OWOperationContext0610.setIdentifiedContainer(executor, identifiedContainer);
		propertyChangeSupport.firePropertyChange(IDENTIFIED_CONTAINER, oldIdentifiedContainer, identifiedContainer);
	}

	@Override
	public void removeIdentifiedContainer() {
		OWOperationContext0610.removeIdentifiedContainer(executor);
	}

	@Override
	public SublotOutputStatus getSublotOutputStatusBeforeRecording() {
		verifyStatusActive(OWOperationContext0610.Property.SUBLOT_OUTPUT_STATUS_BEFORE_RECORDING.toString());
		return OWOperationContext0610.getSublotOutputStatusBeforeRecording(executor);
	}

	@Override
	public void setSublotOutputStatusBeforeRecording(final SublotOutputStatus sublotOutputStatus) {
		final SublotOutputStatus oldStatus = getSublotOutputStatusBeforeRecording();
		OWOperationContext0610.setSublotOutputStatusBeforeRecording(executor, sublotOutputStatus);
		propertyChangeSupport.firePropertyChange(SUBLOT_OUTPUT_STATUS_BEFORE_RECORDING, oldStatus, sublotOutputStatus);
	}

	@Override
	public void removeSublotOutputStatusBeforeRecording() {
		OWOperationContext0610.removeSublotOutputStatusBeforeRecording(executor);
	}

	@Override
	public void setOWOperationMode(final OWOperationMode0610 om) {
		// The old mode is read before the context is updated so the OPERATION_MODE event reports
		// the transition.
		final OWOperationMode0610 oldMode = getOWOperationMode();
		OWOperationContext0610.setOWOperationMode(executor, om);
		propertyChangeSupport.firePropertyChange(OPERATION_MODE, oldMode, om);
	}

	@Override
	public OWOperationMode0610 getOWOperationMode() {
		verifyStatusActive(OWOperationContext0610.Property.OPERATION_MODE.toString());
		return OWOperationContext0610.getOWOperationMode(executor);
	}

	@Override
	public boolean isOperationModeWeigh() {
		// The constant is on the left of equals, so a null mode from the context simply gives
		// false here and in the two checks below.
		return OWOperationMode0610.WEIGH.equals(getOWOperationMode());
	}

	@Override
	public boolean isOperationModePrepare() {
		return OWOperationMode0610.PREPARE.equals(getOWOperationMode());
	}

	@Override
	public boolean isOperationModeContinuous() {
		return OWOperationMode0610.CONTINUOUS.equals(getOWOperationMode());
	}

	public PlannedQuantityMode getPlannedQuantityMode() {
		// The mode is stored on the OSO as a name and turned back into a constant on every call,
		// so each mode check re-reads the named UDA.
		return PlannedQuantityMode.valueOf(MESNamedUDAOrderStepOutput.getPlannedQuantityMode(getOrderStepOutput()));
	}

	@Override
	public boolean isPlannedQuantityModeNone() {
		return getPlannedQuantityMode() == PlannedQuantityMode.NONE;
	}

	@Override
	public boolean isPlannedQuantityModeAsDefined() {
		return getPlannedQuantityMode() == PlannedQuantityMode.AS_DEFINED;
	}

	/**
	 * Returns whether the model's PlannedQuantity is AS_DEFINED and is defined in the model's <code>OrderStepOutput</code>.
	 * @return <code>true</code> when the model's PlannedQuantity is AS_DEFINED and is defined in the model's OSO.
	 */
	public boolean hasPlannedQuantityToBeConsidered() {
		// Short-circuits, so the planned quantity is read only in AS_DEFINED mode.
		return isPlannedQuantityModeAsDefined() && getPlannedQuantity() != null;
	}

	/** The provider for the OrderStepOutput. */
	private final OrderStepOutputProvider0610 osoProvider = new OrderStepOutputProvider0610(executor);

	@Override
	public final OrderStepOutput getOrderStepOutput() {
		// The provider gets false here and true in getRefreshedOrderStepOutput; both accessors are
		// final, so subclasses cannot bypass the provider.
		return osoProvider.getOrderStepOutput(false);
	}

	@Override
	public final OrderStepOutput getRefreshedOrderStepOutput() {
		return osoProvider.getOrderStepOutput(true);
	}

	@Override
	public void saveRtPhaseData() {
		try {
			// The runtime phase data is saved with the default access privilege, and a
			// DatasweepException is rethrown unchecked as MESRuntimeException.
			getRtPhaseData().Save(null, null, PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Unexpected exception when saving rtPhaseData.", e); //$NON-NLS-1$
		}
	}

	@Override
	public void saveContext() {
		// Persists the operation context for this executor, with the same call the constructor
		// uses after setting the output weighing flag.
		OperationContext0610.save(executor);
	}

	@Override
	protected HierarchyLevel getLockLevel() {
		return HierarchyLevel.OPERATION;
	}

	@Override
	public boolean isTargetWeightEnforcementActive() {
		// Enforcement counts as active exactly when a nominal target weight is set. The
		// no-argument forms read the model's OSO, while the overloads read the OSO given, as the
		// scale check does.
		return getNominalTargetWeight() != null;
	}

	@Override
	public boolean isTargetWeightEnforcementActive(final OrderStepOutput oso) {
		return getNominalTargetWeight(oso) != null;
	}

	@Override
	public IMeasuredValue getNominalTargetWeight() {
		return MESNamedUDAOrderStepOutput.getNominalTargetWeight(getOrderStepOutput());
	}

	@Override
	public IMeasuredValue getNominalTargetWeight(final OrderStepOutput oso) {
		return MESNamedUDAOrderStepOutput.getNominalTargetWeight(oso);
	}

	@Override
	public IMeasuredValue getNominalTargetWeightLowerTolerance() {
		// The absolute lower and upper limits of the nominal target weight come from named UDAs on
		// the OSO, just as the other nominal values do.
		return MESNamedUDAOrderStepOutput.getNominalTargetWeightLTLAbs(getOrderStepOutput());
	}

	@Override
	public IMeasuredValue getNominalTargetWeightLowerTolerance(final OrderStepOutput oso) {
		return MESNamedUDAOrderStepOutput.getNominalTargetWeightLTLAbs(oso);
	}

	@Override
	public IMeasuredValue getNominalTargetWeightUpperTolerance() {
		return MESNamedUDAOrderStepOutput.getNominalTargetWeightUTLAbs(getOrderStepOutput());
	}

	@Override
	public IMeasuredValue getNominalTargetWeightUpperTolerance(final OrderStepOutput oso) {
		return MESNamedUDAOrderStepOutput.getNominalTargetWeightUTLAbs(oso);
	}
}
