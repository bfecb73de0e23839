/*
 * Runs the tare step of a weighing phase: it builds the model, the view and the exception view,
 * and it checks and records the tare that completion accepts. A weighing-method helper exists only
 * for gross or pallet weighing outside preview. performPhaseCompletionCheck picks the tare source
 * in a fixed order: fall-through and no-equipment cases, then signed offline or reference tare
 * exceptions, then the helper, then manual entry or a live scale tare. It leaves the accepted tare
 * and type on the model. performPhaseCompletion and the exception callbacks copy model state into
 * the runtime phase data through fillPhaseData and save it.
 */
package com.talvaria.mes.phase.product.wdtare;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.parameter.instruction.MESParamInstruction0300;
import com.talvaria.mes.parameter.product.wdcheckconfig.MESParamWDCheckConfig0100;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.eqm.ifc.MESHelper;
import com.talvaria.mes.services.order.ifc.EnumTareType;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.wd.ifc.IWDScaleService;
import com.talvaria.mes.services.wd.ifc.ScaleCommandException;
import com.talvaria.mes.shared.product.wd.WDAbstractWeighPhaseExecutor0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDOSIServiceHelper0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighActionView0610;
import com.talvaria.mes.shared.product.wd.WDReferenceTareCheckHelper0610;
import com.talvaria.mes.shared.product.wd.WDScalesHelper0610;
import com.talvaria.scales.Range;
import com.talvaria.scales.Scales;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RtPhaseExecutorWDTare0610 extends
		WDAbstractWeighPhaseExecutor0610<IWDTareModel0610, WDTarePhaseView0610, WDTareExceptionView0610, WDOWAbstractWeighActionView0610<IWDTareModel0610>> {

	static final String						VERSION					= "0610";

	protected static final Log				LOGGER					= LogFactory.getLog(RtPhaseExecutorWDTare0610.class);

	/**
	 * Set only in createView and read later by createExceptionView, the completion check and
	 * exceptionSigned. It is null in preview and for any method other than gross or pallet
	 * weighing, and those callers then fall back to executor-level logic.
	 */
	private AbstractWeighingMethodTare0610	weighingMethodHelper;

	public RtPhaseExecutorWDTare0610(final IPhaseCompleter inPhaseCompleter, final IMESRtPhase inRtPhase) {
		super(inPhaseCompleter, inRtPhase);
	}

	public RtPhaseExecutorWDTare0610(final IMESPhase inPhase, final ActivitySetStep inStep) {
		super(inPhase, inStep);
	}

	@Override
	protected WDTarePhaseView0610 createView() {
		// The helper is created before the view because the view receives it. createExceptionView
		// reuses this field, so it gets null if it runs before this method.
		weighingMethodHelper = createWeighingMethodHelper();
		return new WDTarePhaseView0610(createDelegate(), weighingMethodHelper);
	}

	private AbstractWeighingMethodTare0610 createWeighingMethodHelper() {
		if (IPhaseExecutor.Status.PREVIEW.equals(getStatus())) {
			return null;
		}

		// Quantity entry or any other method returns null, so performPhaseCompletionCheck takes
		// the executor's own manual or live-scale path.
		IMESChoiceElement weighingMethod = getModel().getWeighingMethod();
		if (EnumWeighingMethods.GROSS_WEIGHING.equals(weighingMethod)) {
			return new GrossWeighingMethodWDTare0610(getModel());
		}

		if (EnumWeighingMethods.PALLET_WEIGHING.equals(weighingMethod)) {
			return new PalletWeighingMethodWDTare0610(getModel());
		}
		return null;
	}

	@Override
	protected WDTareExceptionView0610 createExceptionView() {
		return new WDTareExceptionView0610(createDelegate(), weighingMethodHelper);
	}

	@Override
	protected WDTareModel0610 createModel() {
		return new WDTareModel0610(this);
	}

	@Override
	public boolean shallBlockingPhaseUIExtensionBeEnabled() {
		// ACTIVE decides from live model state, while COMPLETED decides from values that
		// fillPhaseData stored in the runtime phase data. A completed phase therefore reports what
		// was saved, not current conditions.
		switch (getStatus()) {
			case ACTIVE:
				boolean isPalletWeighing = EnumWeighingMethods.PALLET_WEIGHING.equals(getModel().getWeighingMethod());
				boolean isGrossWeighing = EnumWeighingMethods.GROSS_WEIGHING.equals(getModel().getWeighingMethod());
				//Status ACTIVE/COMPLETED: Wenn Tare aufgrund von Grossdruck übernommen wird UI Extension nicht verletzen.
				if (EnumWeighingMethods.QUANTITY_ENTRY.equals(getModel().getWeighingMethod())) {
					return false;
				}
				if (shallUseContainerTare()) {
					return false;
				}
				// Outside the early exits, the extension needs a manual scale, gross weighing or
				// pallet weighing, and the base class must agree as well.
				return (getModel().isManualScale() || isGrossWeighing || isPalletWeighing) && super.shallBlockingPhaseUIExtensionBeEnabled();
			case COMPLETED:
				isPalletWeighing = EnumWeighingMethods.PALLET_WEIGHING.equals(getModel().getWeighingMethod());
				isGrossWeighing = EnumWeighingMethods.GROSS_WEIGHING.equals(getModel().getWeighingMethod());
				//Status ACTIVE/COMPLETED: Wenn Tare aufgrund von Grossdruck übernommen wird UI Extension nicht verletzen.
				if (EnumWeighingMethods.QUANTITY_ENTRY.equals(getModel().getWeighingMethod())) {
					return false;
				}
				if (Boolean.TRUE.equals(getModel().getRtPhaseData().getSourceContTareUsed())) {
					return false;
				}
				// A missing stored manual-scale flag counts as false.
				return (MESHelper.getBooleanDefault(getModel().getRtPhaseData().getManualScale(), false) || isGrossWeighing || isPalletWeighing)
						&& super.shallBlockingPhaseUIExtensionBeEnabled();
			case PREVIEW:
				break;
			default:
				break;
		}
		// Preview and any other status use only the base class decision.
		return super.shallBlockingPhaseUIExtensionBeEnabled();
	}

	protected void performPhaseCompletion() {
		OrderStepInput selectedOSI = getModel().getSelectedOSI();
		if (null != selectedOSI) {
			getModel().getRtPhaseData().setSplitPosition(MESNamedUDAOrderStepInput.getSplitNumber(selectedOSI));
			boolean isScalesEmpty = !getModel().isScalesEquipmentInUse() && !getModel().containerRemainsOnScale();
			// The condition reduces to "not fall-through, or nothing left on the scale". For
			// example, fall-through with a container still on the scale keeps the current first
			// input and summed quantity, so the cycle carries on.
			if ((!getModel().isFallThrough()) || (getModel().isFallThrough() && isScalesEmpty)) {
				// Speichern des Assignment
				getModel().setFirstOsiOfWeighCycle(selectedOSI);
				getModel().setSumActualQtyOfWeighCycle(null);
			}
		}
		// For a manual scale the model saves tare and type here; a live-scale tare is only set on
		// the model by the completion check.
		if (getModel().isManualScale()) {
			getModel().saveTareAndType();
		}

		// Phase data is written here only for a normal completion with the container removed, and
		// only when no offline tare exception was signed or the reference tare exception was. The
		// OFFLINE_TARE callback already fills and saves the phase data itself.
		if (!getModel().isFallThrough() && !getModel().containerRemainsOnScale() && (!isExceptionSigned("OFFLINE_TARE")
				|| isExceptionSigned("ReferenceTareCheckKey"))) {
			fillPhaseData();

			try {
				selectedOSI.getOrderStep().Save(null, null, PCContext.getDefaultAccessPrivilege());
			} catch (DatasweepException e) {
				// Save failures surface as an unchecked MESRuntimeException, which aborts the
				// completion.
				throw new MESRuntimeException(e);
			}
		}
	}

	private void fillPhaseData() {
		MESRtPhaseDataWDTare0610 rtPhaseData = getModel().getRtPhaseData();
		// Tare value and type are copied only when scales equipment is used. Weighing method,
		// manual flag and the container-tare decision are always written, and the COMPLETED
		// branches of the UI-extension and privilege methods read them back.
		if (getModel().isScalesEquipmentInUse()) {
			rtPhaseData.setTareValue((MeasuredValue) getModel().getTare());
			rtPhaseData.setTareType(getModel().getTareTypeI18nString());
		}
		rtPhaseData.setWeighingMethod(getModel().getWeighingMethod());
		rtPhaseData.setManualScale(getModel().isManualScale());
		rtPhaseData.setSourceContTareUsed(shallUseContainerTare());
	}

	protected boolean performPhaseCompletionCheck() {
		// Returns whether completion may go ahead. When it returns true on the manual or
		// live-scale path, the model already holds the accepted tare and its type.
		if (getModel().isFallThrough() || getModel().containerRemainsOnScale()) {
			return true;
		}

		if (!getModel().isScalesEquipmentInUse()) {
			return true;
		}

		// If an offline tare was signed without a reference tare exception, the model's current
		// tare and type still have to pass the reference tare check.
		if (isExceptionSigned("OFFLINE_TARE")) {
			if (isExceptionSigned("ReferenceTareCheckKey")) {
				return true;
			}
			return getModel().checkReferenceTareViolation(getModel().getTare(), getModel().getTareType());
		}
		if (isExceptionSigned("ReferenceTareCheckKey")) {
			return true;
		}

		if (weighingMethodHelper != null) {
			// The helper's tare type is set on the model before its check runs, so the type is
			// present even if the helper rejects completion.
			getModel().setTareType(weighingMethodHelper.getTareType());
			return weighingMethodHelper.performPhaseCompletionCheck();
		}

		MeasuredValue tare;

		// Manual entry: the value from the view must be non-null, confirmed if it is zero, inside
		// the allowed ranges and free of a reference tare violation. Only then is it marked
		// OFFLINE.
		if (getModel().isManualScale()) {
			tare = getView().getTare();
			if (checkTareValue(tare, getModel()) && checkScalesRestrictionForGivenWeight(tare, getModel())) {
				boolean valid = getModel().checkReferenceTareViolation(tare, EnumTareType.OFFLINE);
				if (!valid) {
					return false;
				}
				getModel().setTareType(EnumTareType.OFFLINE);
			} else {
				return false;
			}
		} else {
			// Live scale: the resource must be online and in normal mode, and the displayed tare
			// must be readable and not negative, before any tare command is sent.
			if (!WDScalesHelper0610.isScalesResourceOnline(true)) {
				return false;
			}
			if (!WDScalesHelper0610.isScalesResourceInNormalMode(true)) {
				return false;
			}
			// the tare currently displayed must be readable and not negative
			if (!isPositiveScaleTareValue(getModel().getCurrentDisplayedTare())) {
				return false;
			}

			Scales scalesInterface = getModel().getAndConnectToSelectedScales();
			IMESScaleEquipment selectedScales = getModel().getSelectedScalesEquipment();
			// The value returned by the tare command becomes the candidate tare.
			tare = WDScalesHelper0610.tareScale(selectedScales, scalesInterface);

			if (checkTareValue(tare, getModel()) && checkScalesRestrictionForGivenWeight(tare, getModel())) {
				if (!getModel().checkReferenceTareViolation(tare, EnumTareType.WEIGHED)) {
					return false;
				}
				getModel().setTareType(EnumTareType.WEIGHED);
			} else {
				// A rejected measured tare clears the scale tare again. After a reference tare
				// violation the scale is not cleared here; exceptionCanceled clears it if that
				// exception is canceled.
				WDScalesHelper0610.tareClearScale(selectedScales, scalesInterface);
				return false;
			}
		}
		// The tare is stored only after every check on the chosen path has passed.
		getModel().setTare(tare);
		return true;
	}

	/**
	 * Parses the text in the current locale. Null or empty text passes. Unparsable text or a
	 * negative value shows an error dialog and fails, for example text for -0.5. Zero passes.
	 */
	static boolean isPositiveScaleTareValue(final String tareString) {
		if (StringUtils.isEmpty(tareString)) {
			return true;
		}

		MeasuredValue value = null;
		try {
			value = MeasuredValueUtilities.createMV(tareString, PCContext.getEnvironment().getCurrentLocale());
		} catch (NumberFormatException ex) {
			WDHelper0610.showErrorDialog("wd_UIMessage0610", "IllegalScalesValue_ErrorMsg", new Object[] { tareString });
			return false;
		}

		if ((value != null) && (value.signum() < 0)) {
			WDHelper0610.showErrorDialog("wd_Tare0610", "negativeTare_ErrorMsg", new Object[] { tareString });
			return false;
		}
		return true;
	}

	/**
	 * With planned quantity mode none, the weight passes if any of the scale's own ranges contains
	 * it. Otherwise the weigh service checks it against the nominal tolerances and the planned
	 * quantity mode. On failure checkScaleRanges shows a dialog, and only a value below the lowest
	 * bound can still be accepted there.
	 */
	static boolean checkScalesRestrictionForGivenWeight(final MeasuredValue scaleLoad, final IWDTareModel0610 tareModel) {
		MeasuredValue value = scaleLoad;
		IMESScaleEquipment selectedScales = tareModel.getSelectedScalesEquipment();

		IWDScaleService wdService = ServiceFactory.getService(IWDScaleService.class);

		if (WDOSIServiceHelper0610.isPlannedQtyModeNone(tareModel.getSelectedOSI())) {
			Range[] scalesRanges = selectedScales.getRanges();
			if (scalesRanges == null) {
				throw new MESRuntimeException("Scale ranges could not be determined");
			}

			for (Range scalesRange : scalesRanges) {
				try {
					if (scalesRange.isIn(value)) {
						return true;
					}
				} catch (Exception e) {
					throw new MESRuntimeException(e);
				}
			}
			// Reached only when no range contains the value; the scale's full range list decides
			// which dialog is shown.
			return checkScaleRanges(value, Arrays.asList(scalesRanges));
		} else {
			Tolerances tolerances = new Tolerances(tareModel.getNominalLowerTolerance(), tareModel.getNominalUpperTolerance());
			if (!wdService.checkScaleRestriction(selectedScales, value, tolerances, true,
					WDOSIServiceHelper0610.getPlannedQuantityMode(tareModel.getSelectedOSI()))) {
				List<Range> allowedRanges = wdService.getAllowedRanges(selectedScales, tolerances, true, value,
						WDOSIServiceHelper0610.getPlannedQuantityMode(tareModel.getSelectedOSI()));
				return checkScaleRanges(value, allowedRanges);
			} else {
				return true;
			}
		}

	}

	/**
	 * Shows the dialog for a value outside the allowed ranges.
	 *
	 * @param valueToCheck the value that failed the range check
	 * @param allowedRanges the ranges the value was checked against
	 * @return true if the user accepts a value below the valid range
	 */
	private static boolean checkScaleRanges(final MeasuredValue valueToCheck, final List<Range> allowedRanges) {
		// The lowest bound comes from the first range and the highest from the last, and an empty
		// list leaves both null. Example: with ranges 0.1–5 and 5–30, a value of 0.05 lies below
		// 0.1 and gets the yes/no dialog. A value of 40 gets the not-suitable error and returns
		// false.
		IMeasuredValue lowerBound = allowedRanges.isEmpty() ? null : allowedRanges.get(0).getLower();
		IMeasuredValue upperBound = allowedRanges.isEmpty() ? null : allowedRanges.get(allowedRanges.size() - 1).getUpper();

		try {
			if ((lowerBound != null) && (lowerBound.compareTo(valueToCheck) > 0)) {
				return WDHelper0610.showtareBelowValidRangeYesNoDialog(valueToCheck, lowerBound, upperBound);
			} else {
				WDHelper0610.showScaleNotSuitableForTareErrorDialog(valueToCheck, lowerBound, upperBound);
				return false;
			}
		} catch (Exception e) {
			throw new MESRuntimeException(e);
		}

	}

	static boolean checkZeroTare(final MeasuredValue value) {
		// Any non-zero value passes silently. Exactly zero passes only if the user answers yes.
		if (value.signum() == 0) {
			return WDHelper0610.showQuestionDialogYesNo("wd_Tare0610", "nullTare_ErrorMsg", new Object[0]);
		} else {
			return true;
		}
	}

	protected boolean isScaleActive() {
		return true;
	}

	protected void start() {
		// The two checks are independent, so one call can both fall through and auto-complete.
		// This happens when a container tare applies under gross weighing and the scale is also
		// empty or holds a container.
		if (getModel().containerRemainsOnScale() || !getModel().isScalesEquipmentInUse()) {
			performFallThrough();
		}
		if (shallUseContainerTare()) {
			autoCompletePhase();
		}
	}

	private boolean shallUseContainerTare() {
		// A source container tare replaces weighing only under gross weighing.
		return getModel().hasSourceContainerTare() && getModel().isGrossWeighing();
	}

	public void exceptionTransactionCallback(final String checkKey, final IMESExceptionRecord exceptionRecord,
			final IESignatureExecutor sigExecutor) {
		// The offline tare entered in the exception view becomes the tare with type OFFLINE, and
		// the runtime phase data is saved directly. This is why performPhaseCompletion skips its
		// own save when only this exception was signed.
		if ("OFFLINE_TARE".equals(checkKey)) {
			// save tare and set numbers
			OrderStepInput selectedOSI = getModel().getSelectedOSI();
			if (selectedOSI != null) {
				getModel().getRtPhaseData().setSplitPosition(MESNamedUDAOrderStepInput.getSplitNumber(selectedOSI));
			}

			getModel().setTareType(EnumTareType.OFFLINE);
			getModel().setTare(getUserTriggeredExceptionView().getOfflineTare());

			getModel().saveTareAndType();
			fillPhaseData();
			try {
				getModel().getRtPhaseData().Save(null, null, PCContext.getDefaultAccessPrivilege());
			} catch (DatasweepException e) {
				throw new MESRuntimeException(e);
			}

		} else if ("ReferenceTareCheckKey".equals(checkKey)) {
			// The model holds the transient tare and type that failed the reference check. When
			// overriding is allowed and the target container has a reference tare property, they
			// first replace that reference tare and then become the phase tare.
			IMESContainerEquipment currentTargetContainer = getModel().getCurrentTargetContainer();
			IMESChoiceElement transientTareType = getModel().getTransientTareType();
			IMeasuredValue transientTare = getModel().getTransientTare();
			boolean allowOverrideReferenceTare = getModel().allowOverrideReferenceTare();
			LOGGER.debug(String.format("exceptionTransactionCallback for Tare Check violation transientTare=%s, mayOverwrite=%b", transientTare.toString(), allowOverrideReferenceTare));

			if (allowOverrideReferenceTare && currentTargetContainer != null && currentTargetContainer.hasPropertyReferenceTare()) {
				WDReferenceTareCheckHelper0610.saveReferenceTare(currentTargetContainer, transientTare, getRtPhase());
			}
			// save tare
			getModel().setTareType(transientTareType);
			getModel().setTare(transientTare);
			getModel().saveTareAndType();

			fillPhaseData();
			try {
				getModel().getRtPhaseData().Save(null, null, PCContext.getDefaultAccessPrivilege());
			} catch (DatasweepException e) {
				throw new MESRuntimeException(e);
			}
		}

	}

	public void exceptionCanceled(final String checkKey) {
		if ("ReferenceTareCheckKey".equals(checkKey)) {
			LOGGER.debug(String.format("Exception canceled for Tare Check violation"));
			// On a live scale, canceling the exception clears the tare the completion check
			// applied to the scale; a manual scale has nothing to clear.
			if (!getModel().isManualScale()) {
				Scales scalesInterface = getModel().getAndConnectToSelectedScales();
				WDScalesHelper0610.tareClearScale(getModel().getSelectedScalesEquipment(), scalesInterface);
			}
		}
	};

	@Override
	public void exceptionSigned(final String checkKey) {
		// Whatever key is handled here, the base class is notified afterwards. With a helper, the
		// offline tare is shown through the helper and further input is blocked; otherwise the
		// view shows the model's tare.
		if ("OFFLINE_TARE".equals(checkKey)) {
			if (weighingMethodHelper != null) {
				weighingMethodHelper.syncOfflineTarePanelToActiveUI();
				weighingMethodHelper.blockInput();
			} else {
				getView().displayOfflineTareValueActiveUI((MeasuredValue) getModel().getTare());
			}
		} else if ("REDO_ZERO".equals(checkKey)) {
			WDScalesHelper0610.zeroScale(getModel().getSelectedScalesEquipment(), getModel().getAndConnectToSelectedScales(), false);
		} else if ("FallThrough".equals(checkKey) && weighingMethodHelper != null) {
			weighingMethodHelper.blockInput();
		} else if ("ReferenceTareCheckKey".equals(checkKey)) {
			LOGGER.debug(String.format("Exception signed for Tare Check violation"));

			LOGGER.debug("exceptionSigned.. trigger autocompletion. " + checkKey);
			// The wait cursor is released by try-with-resources once the auto-completion call
			// returns or throws.
			try (AutoWaitCursor awc = new AutoWaitCursor(this.getView())) {
				triggerAutoCompleteAfterReturnFromExceptionView();
			}
		}
		super.exceptionSigned(checkKey);
	}

	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		// A null new value means the exception was rejected or the panel cleared, so nothing is
		// shown. Any other value must pass the zero and range checks before the exception is
		// filled.
		if (evt.getPropertyName().equals("OFFLINE_TARE")) {
			MeasuredValue newValue = evt.getNewValue() == null ? null : (MeasuredValue) evt.getNewValue();
			if (newValue == null) {
				return; // behavior when exception is rejected or the tare
						// panel is cleared
			}
			displayOfflineTareException(newValue);
		} else if (evt.getPropertyName().equals("REDO_ZERO")) {
			// The redo-zero exception is offered only while the scale resource is online.
			if (WDScalesHelper0610.isScalesResourceOnline(true)) {
				WDTareExceptionView0610.fillRedoZeroException(this);
			}
		} else {
			super.propertyChange(evt);
		}
	}

	private void displayOfflineTareException(final MeasuredValue tare) {
		// A failed check returns silently; the dialogs raised inside the checks are the only
		// feedback.
		if (!checkTareValue(tare, getModel())) {
			return;
		}

		if (!checkScalesRestrictionForGivenWeight(tare, getModel())) {
			return;
		}

		WDTareExceptionView0610.fillOfflineTareException(tare.toString(), this);
	}

	static boolean checkTareValue(final MeasuredValue tare, final IWDTareModel0610 tareModel) {
		// Null fails without a dialog; any other value is passed on to the zero confirmation.
		if (tare != null) {
			if (checkZeroTare(tare)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Weighs the current load, stores it on the model and then runs the range check. After a scale
	 * command error the stored load is null. An over- or underload error returns false, while any
	 * other error shows the same dialog but returns true.
	 */
	static boolean checkScalesLoad(final IWDTareModel0610 tareModel) {
		MeasuredValue value = null;

		IMESScaleEquipment selectedScales = tareModel.getSelectedScalesEquipment();
		Scales scalesInterface = tareModel.getAndConnectToSelectedScales();

		try {
			IWDScaleService wdSrv = ServiceFactory.getService(IWDScaleService.class);
			value = wdSrv.weigh(selectedScales, scalesInterface);
		} catch (ScaleCommandException e) {
			tareModel.setScalesLoad(value);
			if (WDHelper0610.isOverUnderLoadScalesException(e)) {
				WDHelper0610.showErrorDialogWeighFailedError(e);
				return false;
			} else {
				WDHelper0610.showErrorDialogWeighFailedError(e);
				return true;
			}
		}
		tareModel.setScalesLoad(value);
		if (!checkScalesRestrictionForGivenWeight(value, tareModel)) {
			return false;
		}
		return true;
	}

	protected boolean otherScaleThanCurrentScaleScannedShowError() {
		return true;
	}

	@Override
	protected WDOWAbstractWeighActionView0610<IWDTareModel0610> createActionView() {
		// The tare phase has no action view, so the base class receives null.
		return null;
	}

	protected String getInstructionTextColumn1FromParameter() {
		// Only column 1 of the "Instruction" parameter is used as the instruction text.
		MESParamInstruction0300 param = getProcessParameterData(MESParamInstruction0300.class, "Instruction");

		return param.getColumn1();
	}

	protected String getExceptionTextFromParameter(final String exceptionParameterName) {
		// The tare check configuration has its own parameter type holding the exception text.
		// Every other name is read as a generic exception definition.
		if (exceptionParameterName.equals("Tare check configuration")) {
			MESParamWDCheckConfig0100 param = getProcessParameterData(MESParamWDCheckConfig0100.class, exceptionParameterName);
			return param.getExceptionText();
		} else {
			MESParamExceptionDef0300 param = getProcessParameterData(MESParamExceptionDef0300.class, exceptionParameterName);
			return param.getExceptionDescr();
		}
	}

	protected IMESExceptionRecord.RiskClass getExceptionRiskFromParameter(final String exceptionParameterName) {
		if (exceptionParameterName.equals("Tare check configuration")) {
			MESParamWDCheckConfig0100 param = getProcessParameterData(MESParamWDCheckConfig0100.class, exceptionParameterName);
			// The stored risk assessment number is looked up in the RiskClass choice list and
			// converted to the enum.
			return IMESExceptionRecord.RiskClass.valueOf(MESChoiceListHelper.getChoiceElement("RiskClass", param.getRiskAssessment().longValue()));
		} else {
			MESParamExceptionDef0300 param = getProcessParameterData(MESParamExceptionDef0300.class, exceptionParameterName);
			return IMESExceptionRecord.RiskClass.valueOf(MESChoiceListHelper.getChoiceElement("RiskClass", param.getRiskAssessment().longValue()));
		}
	}

	@Override
	public AccessPrivilege getAccessPrivilegePhaseCompletion() {
		AccessPrivilege ap;
		// ACTIVE reads the live manual-scale flag, and COMPLETED reads the saved flag, where null
		// counts as not manual. A manual scale needs the WD_ES_MANUAL_SCALE privilege. Preview
		// uses the base class, and any other status throws.
		switch (getStatus()) {
			case ACTIVE:
				if (getModel().isManualScale()) {
					ap = PCContext.getFunctions().getAccessPrivilegeByName("WD_ES_MANUAL_SCALE");
				} else {
					ap = super.getAccessPrivilegePhaseCompletion();
				}
				break;
			case COMPLETED:
				if (Boolean.TRUE.equals(getModel().getRtPhaseData().getManualScale())) {
					ap = PCContext.getFunctions().getAccessPrivilegeByName("WD_ES_MANUAL_SCALE");
				} else {
					ap = super.getAccessPrivilegePhaseCompletion();
				}
				break;
			case PREVIEW:
				ap = super.getAccessPrivilegePhaseCompletion();
				break;
			default:
				throw new MESRuntimeException("Unknown phase status: " + getStatus());
		}
		return ap;
	}

}
