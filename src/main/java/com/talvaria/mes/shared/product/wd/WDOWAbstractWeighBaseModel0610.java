/*
 * Base model for weighing phases that keeps most of its working state in OperationContext0610,
 * keyed by the phase executor, so its getters and setters are thin delegates. The setters for the
 * selected scale, target sublot, number of containers on the pallet and container-on-pallet tare
 * read the old value first and then fire a property change to listeners such as view models. Many
 * getters work only while the phase is ACTIVE; after completion some values come from runtime
 * phase data or from instance fields instead. The model also derives nominal and tolerances from
 * the scale's ranges, computes the release check window around zero or the negated tare, and
 * keeps, formats and records warehouse interaction errors.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.warehouseintegration.ifc.IOutboundWarehouseService;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseRuntimeException;
import com.talvaria.mes.shared.product.wd.warehouseintegration.WarehouseInteractionPropertyEnum0610;
import com.talvaria.scales.Range;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * base model for the weigh and dispense project
 * 
 */
public abstract class WDOWAbstractWeighBaseModel0610<RtPhaseDataType extends IMESRtPhaseData> extends
        AbstractWeighBaseModel0610<RtPhaseDataType> implements IWDOWWeighBaseModel0610<RtPhaseDataType> {

	/**
	 * Used by this class for debug logging of scale changes and error logging of choice list
	 * failures.
	 */
	static final Log LOGGER = LogFactory.getLog(WDOWAbstractWeighBaseModel0610.class);

	// property names that might be used by the corresponding view models
	public static final String PROPERTY_CURRENT_OSO = "currentOSO";
	public static final String PROPERTY_SELECTED_SCALE = "selectedScale";
	public static final String PROPERTY_TARGET_SUBLOT = "targetSublot";
	public static final String PROPERTY_TARE_VALUE = "tareValue";
	public static final String PROPERTY_NUMBER_OF_CONTAINERS_ON_PALLET = "numberOfContainersOnPallet";
	public static final String PROPERTY_CONTAINER_ON_PALLET_TARE = "containerOnPalletTare";

	public static final String RECORD_WAREHOUSE_ERROR_EVENT = "recordWarehouseError";
	/**
	 * Key under which the warehouse error exception is filled and later checked for a signature;
	 * fillRecordWarehouseErrorException and isBlockedByWarehouseError must both use this same key.
	 */
	public static final String WAREHOUSE_ERROR_CHECK_KEY = "RECORD_WAREHOUSE_ERROR_CHECK_KEY";

	/**
	 * Hold the last warehouse error only once the phase is COMPLETED; while ACTIVE the values live
	 * in phase context properties, and these fields are not read then.
	 */
	private String lastWarehouseExceptionLocalizedMessage = null;
	private String lastWarehouseErrorMessageId = null;

	/**
	 * Returns the text "null" when no scale is given, so log output works without a null check.
	 */
	static String getName(IMESScaleEquipment scales) {
		return (scales != null) ? scales.getName() : "null";
	}

	public WDOWAbstractWeighBaseModel0610(WDOWAbstractWeighPhaseBaseExecutor0610 executor) {
		super(executor);
	}

	/**
	 * Throws IllegalStateException naming the property when the phase is not active; guarded
	 * getters call it, and setters that read the old value through those getters inherit the same
	 * restriction.
	 */
	protected void verifyStatusActive(String propertyName) {
		if (!isPhaseActive()) {
			throw new IllegalStateException(propertyName + " is only available in status ACTIVE.");
		}
	}

	@Override
	public final OrderStep getOrderStep() {
		return OperationContext0610.getOrderStep(executor);
	}

	/**
	 * Refreshes the order step held in the operation context in place and returns that same
	 * instance; a DatasweepException from the refresh is rethrown unchecked as
	 * MESRuntimeException.
	 */
	public OrderStep getRefreshedOS() {
		OrderStep os = getOrderStep();
		try {
			os.refresh();
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
		return os;
	}

	/**
	 * This returns the scales selected in the view. Not the phase configured
	 * default.
	 * 
	 */
	@Override
	public IMESScaleEquipment getSelectedScalesEquipment() {
		// After completion the selection comes from runtime phase data, which this class answers
		// with null unless a subclass overrides the hook below; in every other status it comes
		// from the operation context.
		if (isPhaseCompleted()) {
			return getSelectedScalesEquipmentFromRtPhaseData();
		} else {
			return OperationContext0610.getSelectedScaleEquipment(executor);
		}
	}

	/**
	 * In the Weigh&Dispense project, the scale data have to be replicated to
	 * the phase data. During preview, this method is not called.
	 */
	protected IMESScaleEquipment getSelectedScalesEquipmentFromRtPhaseData() {
		// Default hook result; subclasses that replicate scale data into the phase data override
		// this.
		return null;
	}

	@Override
	public final void setSelectedScalesEquipment(IMESScaleEquipment scales) {
		// The old value is read before storing so the change event carries both values; listeners
		// are notified only after the context holds the new scale.
		IMESScaleEquipment oldScales = getSelectedScalesEquipment();
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(Thread.currentThread() + ", old scale: " + getName(oldScales) + ", new scale: "
			        + getName(scales));
		}
		OperationContext0610.setSelectedScaleEquipment(executor, scales);
		propertyChangeSupport.firePropertyChange(PROPERTY_SELECTED_SCALE, oldScales, scales);
	}

	@Override
	public long getSelectedScalesResolutionFactor() {
		// Fallback for a scale that reports no factor or one that is zero or negative; for example
		// a null factor yields 10, while a factor of 5 yields 5.
		long defaultFactor = 10;
		Long resolutionFactor = getSelectedScalesEquipment().getResolutionFactor();
		if ((resolutionFactor != null) && (resolutionFactor > 0)) {
			return resolutionFactor;
		}
		return defaultFactor;
	}

	@Override
	public final Sublot getTargetSublot() {
		// Guarded, so setTargetSublot also fails outside ACTIVE, because it reads the old value
		// here first.
		verifyStatusActive(PROPERTY_TARGET_SUBLOT);

		return OperationContext0610.getTargetSublot(executor);
	}

	@Override
	public void setTargetSublot(Sublot target) {
		Sublot oldValue = getTargetSublot();
		OperationContext0610.setTargetSublot(executor, target);
		propertyChangeSupport.firePropertyChange(PROPERTY_TARGET_SUBLOT, oldValue, target);
	}

	@Override
	public final boolean isFallThrough() {
		// ACTIVE combines the configured hide flag with the context fall-through flag; COMPLETED
		// uses the hide flag or whether the phase was hidden with an exception; PREVIEW never
		// falls through; any other status throws.
		switch (getStatus()) {
			case ACTIVE:
				return executor.getRtPhase().getHideAfterCompletion()
				        || OperationContext0610.getFallThrough(executor);
			case COMPLETED:
				return executor.getRtPhase().getHideAfterCompletion()
				        || executor.getRtPhase().getHiddenWithException();
			case PREVIEW:
				return false;
			default:
				throw new IllegalStateException("unknown status " + getStatus());
		}
	}

	/**
	 * set fall through check state and save the phase context if necessary
	 * (i.e. value has changed)
	 * 
	 */
	@Override
	public void setFallThroughTriggered(boolean ft) {
		// The context is saved only on a real change: false then false saves nothing, while false
		// then true saves once.
		boolean old = OperationContext0610.getFallThrough(executor);
		OperationContext0610.setFallThrough(executor, ft);
		if (old != ft) {
			OperationContext0610.save(executor);
		}
	}

	@Override
	public void setSelectedWeighingMethod(IMESChoiceElement element) {
		OperationContext0610.setWeighingMethod(executor, element);
	}

	@Override
	public IMESChoiceElement getWeighingMethod() {
		// Guarded to ACTIVE, so the weighing method checks below and isScalesEquipmentInUse also
		// throw outside ACTIVE.
		verifyStatusActive(OperationContext0610.Property.SELECTED_WEIGHING_METHOD.toString());
		return OperationContext0610.getWeighingMethod(executor);
	}

	// -------- these methods request the method from the class EnumWeighingMethods

	@Override
	public boolean isNetWeighing() {
		return EnumWeighingMethods.isNetWeighing(getWeighingMethod());
	}

	@Override
	public boolean isGrossWeighing() {
		return EnumWeighingMethods.isGrossWeighing(getWeighingMethod());
	}

	@Override
	public boolean isPalletWeighing() {
		return EnumWeighingMethods.isPalletWeighing(getWeighingMethod());
	}

	@Override
	public boolean isQuantityEntry() {
		return EnumWeighingMethods.isQuantityEntry(getWeighingMethod());
	}

	@Override
	public boolean isScalesEquipmentInUse() {
		// Every weighing method except quantity entry uses a scale.
		return !isQuantityEntry();
	}

	@Override
	public List<IMESChoiceElement> getAllWeighingMethods(boolean ignoreOnlyIdentification) {
		try {
			IMESChoiceList choiceList = MESChoiceListHelper.getChoiceList("WeighingMethod");
			// The elements are copied into a new list, so the removal below works on this copy and
			// not on the list returned by the helper.
			List<IMESChoiceElement> result = new ArrayList<IMESChoiceElement>(MESChoiceListHelper.getChoiceElements(choiceList));
			if (ignoreOnlyIdentification) {
				// indexOf relies on equals; only the first matching element is removed, and
				// nothing changes when the choice list lacks that element.
				int pos = result.indexOf(EnumWeighingMethods.IDENTIFICATION_ONLY);
				if (pos >= 0) {
					result.remove(pos);
				}
			}
			return result;
		} catch (DatasweepException e) {
			// A checked failure while loading the choice list is logged and then rethrown
			// unchecked.
			LOGGER.error("Unexpected problem fetching the choice list for all weighing methods", e);
			throw new MESRuntimeException(
			        "Unexpected problem fetching the choice list for all weighing methods", e);
		}
	}

	@Override
	public Long getNumberOfContainersOnPallet() {
		verifyStatusActive(PROPERTY_NUMBER_OF_CONTAINERS_ON_PALLET);
		return OperationContext0610.getNumberOfContainersOnPallet(executor);
	}

	@Override
	public void setNumberOfContainersOnPallet(Long value) {
		// Reads the old value through the guarded getter, so this setter throws outside ACTIVE
		// before anything is stored.
		Long oldValue = getNumberOfContainersOnPallet();
		OperationContext0610.setNumberOfContainersOnPallet(executor, value);
		propertyChangeSupport.firePropertyChange(PROPERTY_NUMBER_OF_CONTAINERS_ON_PALLET, oldValue, value);
	}

	@Override
	public IMeasuredValue getContainerOnPalletTare() {
		verifyStatusActive(PROPERTY_CONTAINER_ON_PALLET_TARE);
		return OperationContext0610.getContainerOnPalletTare(executor);
	}

	@Override
	public void setContainerOnPalletTare(IMeasuredValue value) {
		// Follows the same old-value-then-event pattern as the container count setter, and is
		// likewise limited to ACTIVE.
		IMeasuredValue oldValue = getContainerOnPalletTare();
		OperationContext0610.setContainerOnPalletTare(executor, value);
		propertyChangeSupport.firePropertyChange(PROPERTY_CONTAINER_ON_PALLET_TARE, oldValue, value);
	}

	@Override
	public boolean isLastReleaseCheckFailed() {
		return OperationContext0610.getLastReleaseCheckFailed(executor);
	}

	public void setLastReleaseCheckFailed(boolean value) {
		OperationContext0610.setLastReleaseCheckFailed(executor, value);
	}

	@Override
	public void updateOrderStep(OrderStep os) {
		OperationContext0610.updateOrderStep(executor, os);
	}

	/**
	 * Check against the properties coming from the scale.
	 * <ul>
	 * <li>nominal is the difference between the upper bound of the last range
	 * and the tare value (zero if negative)</li>
	 * <li>lower tolerance is calculated as follows:
	 * <ul>
	 * <li>tare below the lower bound of the first range: the difference between
	 * the upper and the lower bound</li>
	 * <li>tare within the bounds: the difference between the upper bound and
	 * the tare value</li>
	 * <li>otherwise zero</li>
	 * </ul>
	 * </li>
	 * <li>upper tolerance is zero</li>
	 * </ul>
	 */
	@Override
	protected MeasuredValue[] determineNominalAndTolerancesBasedOnScaleProperties() {

		// An empty range array is rejected here, before the first and last ranges are indexed.
		Range[] ranges = getSelectedScalesEquipment().getRanges();
		if (ranges.length == 0) {
			throw new MESRuntimeException("No ranges specified for the selected scale.");
		}
		// max holds the lower bound of the first range and min the upper bound of the last range,
		// which together span the scale; the calculations below use them in that sense.
		IMeasuredValue max = ranges[0].getLower();
		IMeasuredValue min = ranges[ranges.length - 1].getUpper();

		IMeasuredValue tare = getTare();
		// A missing tare counts as zero, in the unit of that lower bound.
		if (tare == null) {
			tare = MeasuredValueUtilities.createZero(max.getUnitOfMeasure());
		}

		MeasuredValue nominal;
		try {
			// Example: a last upper bound of 30 kg with a tare of 2 kg gives a nominal of 28 kg; a
			// tare of 35 kg gives -5 kg, which is replaced by zero.
			nominal = (MeasuredValue) min.subtract(tare);
			// negative nominal does not make sense
			if (nominal.signum() == -1) {
				nominal = MeasuredValueUtilities.createZero(max.getUnitOfMeasure());
			}
		} catch (Exception e) {
			throw new MESRuntimeException("Nominal value could not be calculated.", e);
		}

		MeasuredValue lowerTolerance;
		try {
			// Example with a first lower bound of 0.5 kg and a last upper bound of 30 kg: a tare
			// of 0.2 kg gives 29.5 kg, a tare of 2 kg gives 28 kg, and a tare of 35 kg gives zero.
			if (tare.compareTo(max) < 0) {
				lowerTolerance = (MeasuredValue) min.subtract(max);
			} else if ((tare.compareTo(max) >= 0) && (tare.compareTo(min) <= 0)) {
				lowerTolerance = (MeasuredValue) min.subtract(tare);
			} else {
				lowerTolerance = MeasuredValueUtilities.createZero(max.getUnitOfMeasure());
			}
		} catch (Exception e) {
			throw new MESRuntimeException("Lower tolerance could not be calculated.", e);
		}

		// The upper tolerance is zero in the nominal's unit; callers receive the array in the
		// order nominal, lower tolerance, upper tolerance.
		MeasuredValue upperTolerance = MeasuredValueUtilities.createZero(nominal.getUnitOfMeasure());

		return new MeasuredValue[] { nominal, lowerTolerance, upperTolerance };
	}

	@Override
	public boolean isParameterFixed(String paramIdentifier) {
		if (paramIdentifier == null) {
			throw new IllegalArgumentException("The process parameter is null");
		}
		boolean foundParam = false;
		// Scans the phase parameters: the first matching non-dynamic instance returns true at
		// once, matches that are all dynamic give false, and no match at all throws
		// IllegalArgumentException.
		for (IMESProcessParameterInstance currentParam : (List<IMESProcessParameterInstance>) (List) getExecutor()
		        .getParameters()) {
			if (paramIdentifier.equals(currentParam.getIdentifier())) {
				foundParam = true;
				if (!currentParam.isDynamic()) {
					return true;
				}
			}
		}
		if (!foundParam) {
			throw new IllegalArgumentException(
			        "The process parameter was not found in the phase process parameters.");
		}
		return false;
	}

	/**
	 * Release checks are against scale properties =&gt; no parameter lookup
	 * defined
	 */
	@Override
	public IMeasuredValue[] getReleaseCheckBoundary(boolean isContainerContained) {
		// The resolution of the first range sets the step size; the window is centred on zero, or
		// on the negated tare when a container is on the scale.
		IMeasuredValue resolution = getSelectedScalesEquipment().getRange(0).getResolution();
		IMeasuredValue tare = MeasuredValueUtilities.createZero(resolution.getUnitOfMeasure());
		if (isContainerContained) {
			tare = this.getTare().negate();
		}
		long resolutionFactor = getSelectedScalesResolutionFactor();
		try {
			// The resolution is multiplied by a unitless factor, so the increment keeps the
			// resolution's unit. Example: a resolution of 0.01 g and a factor of 10 give 0.1 g;
			// without a container the window is -0.1 g to 0.1 g, and with a 50 g tare it is -50.1
			// g to -49.9 g.
			IMeasuredValue increment = resolution.multiply((IMeasuredValue) PCContext.getFunctions().createMeasuredValue(
			        BigDecimal.valueOf(resolutionFactor), (UnitOfMeasure) null, 0));
			return new IMeasuredValue[] { tare.subtract(increment), tare.add(increment) };
		} catch (Exception e) {
			throw new MESRuntimeException("Unexpected calculation problem during calculation of release check boundary", e);
		}
	}

	@Override
	public boolean checkAgainstBoundary(MeasuredValue scaleValue, boolean isContainerContained) {
		IMeasuredValue[] boundaryValues = getReleaseCheckBoundary(isContainerContained);
		try {
			// Both bounds are inclusive, so a reading exactly on either edge passes.
			boolean lowerOk = boundaryValues[0].compareTo(scaleValue) <= 0;
			boolean upperOk = boundaryValues[1].compareTo(scaleValue) >= 0;
			return lowerOk && upperOk;
		} catch (Exception e) {
			throw new MESRuntimeException("Unexpected calculation problem.", e);
		}
	}

	@Override
	public boolean hasTargetContainer() {
		return (OperationContext0610.getTargetContainer(executor) != null);
	}

	@Override
	public boolean hasTargetContainerTare() {
		// The short-circuit keeps hasTare from being called when no target container is set.
		return (hasTargetContainer() && getCurrentTargetContainer().hasTare());
	}
	
	@Override
	public IMESContainerEquipment getCurrentTargetContainer() {
		return OperationContext0610.getTargetContainer(executor);
	}

	@Override
	public void setCurrentTargetContainer(IMESContainerEquipment targetContainer) {
		OperationContext0610.setTargetContainer(executor, targetContainer);
	}

	@Override
	public void resetCurrentTargetContainer() {
		// Stores null, after which hasTargetContainer reports false.
		OperationContext0610.setTargetContainer(executor, null);
	}

	@Override
	public boolean hasSourceContainer() {
		return (OperationContext0610.getSourceContainer(executor) != null); 
	}

	@Override
	public boolean hasSourceContainerTare() {
		// The same short-circuit guard, applied to the source container.
		return (hasSourceContainer() && getCurrentSourceContainer().hasTare());
	}

	@Override
	public IMESContainerEquipment getCurrentSourceContainer() {
		return OperationContext0610.getSourceContainer(executor);
	}
	
	@Override
	public void setCurrentSourceContainer(IMESContainerEquipment sourceContainer) {
		OperationContext0610.setSourceContainer(executor, sourceContainer);
	}

	@Override
	public void resetCurrentSourceContainer() {
		OperationContext0610.setSourceContainer(executor, null);
	}
	
	@Override
	public void setIsDispenseOrInline(boolean isDispense) {
		OperationContext0610.setIsDispenseOrInline(executor, isDispense);
	}
	
	@Override
	public void setIsOutputWeighing() {
		OperationContext0610.setIsOutputWeighing(executor);
	}
	
	@Override
	public boolean isDispenseWeighing() {
		return OperationContext0610.isDispenseWeighing(executor);
	}
	
	@Override
	public boolean isInlineWeighing() {
		return OperationContext0610.isInlineWeighing(executor);
	}
	
	@Override
	public boolean isOutputWeighing() {
		return OperationContext0610.isOutputWeighing(executor);
	}

	@Override
	public void setPreparedSublotIdentified(boolean aPreparedSublotIdentified) {
		OperationContext0610.setPreparedSublotIdentified(executor, aPreparedSublotIdentified);
	}

	@Override
	public boolean isPreparedSublotIdentified() {
		return OperationContext0610.isPreparedSublotIdentified(executor);
	}

	@Override
	public boolean lastWarehouseCallFailed() {
		// Failure is judged only by the stored localized message; an error message id stored
		// alongside a null exception does not count as a failure.
		return (getLastWarehouseExceptionLocalizedMessage() != null);
	}

	private String getLastWarehouseExceptionLocalizedMessage() {
		String retval;

		// While ACTIVE the value is read from the phase context property, locked on the same enum
		// constant the setter uses; after completion it comes from the instance field; any other
		// status throws.
		if (getStatus() == IPhaseExecutor.Status.ACTIVE) {
			synchronized (WarehouseInteractionPropertyEnum0610.LAST_WAREHOUSE_EXCEPTION_LOCALIZED_MESSAGE) {
				retval = (String) WarehouseInteractionPropertyEnum0610.LAST_WAREHOUSE_EXCEPTION_LOCALIZED_MESSAGE
				        .getValue(this);
			}
		} else if (getStatus() == IPhaseExecutor.Status.COMPLETED) {
			retval = lastWarehouseExceptionLocalizedMessage;
		} else {
			throw new IllegalStateException("getLastWarehouseExceptionLocalizedMessage is "
			        + "only available in status ACTIVE or COMPLETED.");
		}

		return retval;
	}

	private String getLastWarehouseErrorMsgId() {
		String retval;

		// Uses the same status split as the localized message getter, for the message id that
		// serves as the i18n key.
		if (getStatus() == IPhaseExecutor.Status.ACTIVE) {
			synchronized (WarehouseInteractionPropertyEnum0610.LAST_WAREHOUSE_ERROR_MESSAGE_ID) {
				retval = (String) WarehouseInteractionPropertyEnum0610.LAST_WAREHOUSE_ERROR_MESSAGE_ID.getValue(this);
			}
		} else if (getStatus() == IPhaseExecutor.Status.COMPLETED) {
			retval = lastWarehouseErrorMessageId;
		} else {
			throw new IllegalStateException("getLastWarehouseExceptionLocalizedMessage is "
			        + "only available in status ACTIVE or COMPLETED.");
		}

		return retval;
	}

	@Override
	public void setLastWarehouseExceptionAndError(final WarehouseRuntimeException lastWarehouseExc,
	        final String lastWarehouseErrorMsgId) {
		// A null exception stores a null message, which is how a reset clears the failure state.
		String localizedMessage = (lastWarehouseExc != null) ? lastWarehouseExc.getLocalizedMessage() : null;

		// In ACTIVE both values go into the context properties, each under its own enum-constant
		// lock, and the runtime phase context is then saved so they persist; in COMPLETED they go
		// only into the fields; in any other status the call changes nothing.
		if (getStatus() == IPhaseExecutor.Status.ACTIVE) {
			synchronized (WarehouseInteractionPropertyEnum0610.LAST_WAREHOUSE_EXCEPTION_LOCALIZED_MESSAGE) {
				WarehouseInteractionPropertyEnum0610.LAST_WAREHOUSE_EXCEPTION_LOCALIZED_MESSAGE.setValue(this,
				        localizedMessage);
			}
			synchronized (WarehouseInteractionPropertyEnum0610.LAST_WAREHOUSE_ERROR_MESSAGE_ID) {
				WarehouseInteractionPropertyEnum0610.LAST_WAREHOUSE_ERROR_MESSAGE_ID.setValue(this,
				        lastWarehouseErrorMsgId);
			}

			getExecutor().saveRtPhaseContext();
		} else if (getStatus() == IPhaseExecutor.Status.COMPLETED) {
			lastWarehouseExceptionLocalizedMessage = localizedMessage;
			lastWarehouseErrorMessageId = lastWarehouseErrorMsgId;
		}
	}

	@Override
	public void resetLastWarehouseExceptionAndError() {
		// Clearing both values makes lastWarehouseCallFailed return false.
		setLastWarehouseExceptionAndError(null, null);
	}

	@Override
	public void fillRecordWarehouseErrorException(String msgPack, List<String> args) {
		// The message is built without the general info line and filled into the parameterized
		// exception under the warehouse error check key, so its signature state can be checked
		// later.
		String errMsg = createWarehouseErrorMessage(msgPack, args, false);
		AbstractWeighExceptionView0610.fillParameterizedException("Warehouse error",
		        WAREHOUSE_ERROR_CHECK_KEY, getExecutor(), errMsg);
	}

	@Override
	public String createWarehouseErrorMessage(String msgPack, List<String> args, boolean appendGeneralInfo) {
		// The caller's arguments are copied, so the list passed in is not changed by the append
		// below.
		List<String> errArgs = new ArrayList<String>();
		if (args != null) {
			errArgs.addAll(args);
		}

		String lastMsgId = getLastWarehouseErrorMsgId();

		String lastExc = getLastWarehouseExceptionLocalizedMessage();
		// The last exception message always becomes the final message argument, or an empty string
		// when none is stored; for example, args [A, B] become [A, B, message].
		errArgs.add((lastExc != null) ? lastExc : "");
		// The stored message id is the key looked up in the pack; a null or empty pack falls back
		// to the default warehouse pack.
		msgPack = StringUtilsEx.isEmpty(msgPack) ? getMessagePackWarehouseError() : msgPack;
		String message = I18nMessageUtility.getLocalizedMessage(msgPack, lastMsgId,
		        errArgs.toArray(new String[errArgs.size()]));

		if (appendGeneralInfo) {
			// The general info text always comes from the default pack, even when the caller
			// passed another pack, and follows the main message after a line break.
			msgPack = getMessagePackWarehouseError();
			String msgKeyInfo = "SignWarehouseError_ErrorMsg";
			String infoMessage = I18nMessageUtility.getLocalizedMessage(msgPack, msgKeyInfo);
			message = message + StringConstants.LINE_BREAK + infoMessage;
		}

		return message;
	}

	@Override
	public String getMessagePackWarehouseError() {
		return "wd_UIMessage0610";
	}

	@Override
	public IMESExceptionRecord recordSystemTriggeredWarehouseInteractionException(String exceptionText) {

		// Looks up the exception definition parameter named "Warehouse error" and records the
		// given text against it without a signature.
		MESParamExceptionDef0300 excDef = getExecutor().getProcessParameterData(MESParamExceptionDef0300.class,
		        "Warehouse error");

		return recordSystemTriggeredException(excDef, exceptionText);
	}

	/**
	 * Record an exception without asking for the double signature. The
	 * appropriate record event is thrown.
	 * 
	 */
	private IMESExceptionRecord recordSystemTriggeredException(MESParamExceptionDef0300 excDef, String message) {

		// The text combines the definition's description, passed through defaultString, with the
		// message; the risk class is resolved by name from the definition's risk assessment before
		// the service records the exception for the current runtime phase.
		String text = AbstractWeighExceptionView0610.buildExceptionText(StringUtilsEx.defaultString(excDef
		        .getExceptionDescr()), message);
		IMESExceptionRecord.RiskClass riskClass = IMESExceptionRecord.RiskClass.valueOf(excDef.getRiskAssessment());
		IMESRtPhase currentRtPhase = getRtPhase();
		IS88ExceptionRecordingService s88Service = ServiceFactory
		        .getService(IS88ExceptionRecordingService.class);
		IMESExceptionRecord exceptionRecord = s88Service.recordSystemTriggeredExceptionWithoutSignature(
		        currentRtPhase, riskClass, text);

		return exceptionRecord;
	}

	@Override
	public boolean isWarehauseApplicationAvailable() {
		// Answers with the outbound warehouse service's connection state at the time of the call.
		IOutboundWarehouseService warehouseService = ServiceFactory
		        .getService(IOutboundWarehouseService.class);
		return warehouseService.isWarehouseSystemConnected();
	}

	@Override
    public boolean isBlockedByWarehouseError() {
		// The phase is blocked only while a warehouse failure is stored and the exception under
		// the check key is not yet signed; signing that exception or resetting the error lifts the
		// block.
		return (lastWarehouseCallFailed() && !getExecutor().isExceptionSigned(WAREHOUSE_ERROR_CHECK_KEY));
	}

	@Override
	public RtPhaseContext getContext() {
		// Returns the executor's runtime phase context, the same one saved after warehouse errors
		// are set while ACTIVE.
		return (getExecutor().getRtPhaseContext());
	}

}
