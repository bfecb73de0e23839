/*
 * Runs a weighing phase step in which a weighing method and, when one is needed, a scale are
 * chosen for an order step output, and records that choice when the phase completes. start()
 * prepares the model: it reads the shared-scales parameter, pre-selects the default weighing
 * method, picks and connects a scale automatically when a scale is required, stores each available
 * scale's status, and completes the phase by itself when nothing is left to choose. View events,
 * barcode scans and signed exceptions then change the selection held in the model.
 * performPhaseCompletionCheck gates completion through resource, usability, identification, load
 * and zeroing checks, and releases the identified equipment when a later check fails.
 * performPhaseCompletion writes the scale, the method and the phase data, then saves the order
 * step.
 */
package com.talvaria.mes.phase.product.owscaleselection;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.wd.ifc.ScalesResource;
import com.talvaria.mes.apps.wd.ifc.exceptions.MESScalesResourceNotAvailableException;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.bool.MESParamBoolean0100;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.parameter.instruction.MESParamInstruction0300;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipmentService;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.IWDScaleService;
import com.talvaria.mes.services.wd.ifc.ScaleCommandException;
import com.talvaria.mes.services.wd.ifc.ScaleSelectException;
import com.talvaria.mes.shared.product.wd.IScaleSelectionModel0610;
import com.talvaria.mes.shared.product.wd.OWAbstractWeighPhaseExecutor0610;
import com.talvaria.mes.shared.product.wd.OWOperationContext0610;
import com.talvaria.mes.shared.product.wd.ScaleCurrentLoadChecker0610;
import com.talvaria.mes.shared.product.wd.ScannerSupport0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDOSOServiceHelper0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighActionView0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighExceptionView0610;
import com.talvaria.mes.shared.product.wd.WDScalesHelper0610;
import com.talvaria.scales.Scales;

import java.beans.PropertyChangeEvent;
import java.util.List;
import java.util.concurrent.Future;

import org.apache.commons.lang3.BooleanUtils;

/**
 * Version 0610 of RtPhaseExecutor for Operation Weigh Scale Selection.
 */
public class RtPhaseExecutorOWScaleSelect0610
		extends
		OWAbstractWeighPhaseExecutor0610<IOWScaleSelectionModel0610, OWScaleSelectionView0610, WDOWAbstractWeighExceptionView0610<IOWScaleSelectionModel0610>, WDOWAbstractWeighActionView0610<IOWScaleSelectionModel0610>> {

	/**
	 * version constant.
	 */
	static final String VERSION = "0610"; //$NON-NLS-1$

	/**
	 * Name of the boolean process parameter read by initUseSharedScalesAllowed; when the parameter
	 * is missing, shared scales are not allowed.
	 */
	private static final String PARAMETER_ALLOW_SHARED_SCALES = "Allow use of shared scales"; //$NON-NLS-1$
	/**
	 * Sentinel that selectScales returns when the scale service finds no scale or throws;
	 * automaticScalesSelection checks for it before indexing the available list.
	 */
	private static final int NO_SCALES_SELECTED_INDEX = -1;

	/**
	 * Lazy holder: the scale equipment service is looked up when SCALE_EQM_SERVICE is first read,
	 * which happens only on a shared-scale barcode lookup, not when the executor is built.
	 */
	private static final class FieldHolder {
		static final IMESScaleEquipmentService SCALE_EQM_SERVICE = ServiceFactory
				.getService(IMESScaleEquipmentService.class);
	}

	/**
	 * Constructor with phase completer and phase instance.
	 * @param inPhaseCompleter phase completer
	 * @param inRtPhase phase instance
	 */
	public RtPhaseExecutorOWScaleSelect0610(final IPhaseCompleter inPhaseCompleter, final IMESRtPhase inRtPhase) {

		super(inPhaseCompleter, inRtPhase);
	}

	/**
	 * Constructor with recipe phase and ActivitySetStep.
	 * @param inPhase recipe phase
	 * @param inStep ActivitySetStep
	 */
	public RtPhaseExecutorOWScaleSelect0610(final IMESPhase inPhase, final ActivitySetStep inStep) {

		super(inPhase, inStep);
	}

	@Override
	protected IOWScaleSelectionModel0610 createModel() {

		return new OWScaleSelectionModel0610(this);
	}

	@Override
	protected OWScaleSelectionView0610 createView() {

		return new OWScaleSelectionView0610(createDelegate());
	}

	@Override
	protected WDOWAbstractWeighExceptionView0610<IOWScaleSelectionModel0610> createExceptionView() {

		return new OWScaleSelectionExceptionView0610(createDelegate());
	}

	/**
	 * @return always false
	 */
	protected boolean isScaleActive() {

		return false;
	}

	/**
	 * The weighing method is pre-selected before isScalesSelectionRequired is consulted, so the
	 * scale step runs with the default method already in the model. Scale statuses are stored for
	 * the available scales whether or not one was auto-selected.
	 */
	protected void start() {

		// Scale buttons are disabled first, so this also happens when the phase turns out to be
		// blocked.
		if (getModel().isInputBlocked()) {
			getView().setAllScalesNotSelectable();
		}
		if (getModel().getBlocked()) {
			// A blocked phase only shows its reason; no selection, no status update and no
			// auto-completion take place.
			showErrorDialog(getModel().getBlockedReason());
		} else {
			initUseSharedScalesAllowed();
			automaticWeighingMethodSelection();
			if (getModel().isScalesSelectionRequired()) {
				automaticScalesSelection();
			}
			setScalesStatusToModel();
			// Auto-completion happens only when neither a scale nor an operator choice of weighing
			// method is needed.
			if (!getModel().isScalesSelectionRequired() && !getModel().isOperatorWMSelectionRequired()) {
				autoCompletePhase();
			}
		}
	}

	/**
	 * The default method is applied only if the operation mode supports it; otherwise the
	 * suggested and selected methods stay as they are. For quantity entry no scale is used, so the
	 * scale buttons are disabled.
	 */
	private void automaticWeighingMethodSelection() {

		IMESChoiceElement defaultWeighingMethod = getModel().getDefaultWeighingMethod();
		if (getModel().isWMSupportedByOperationMode(defaultWeighingMethod)) {
			getModel().setSuggestedWeighingMethod(defaultWeighingMethod);
			getModel().setSelectedWeighingMethod(defaultWeighingMethod);
			if (EnumWeighingMethods.isQuantityEntry(defaultWeighingMethod)) {
				getView().setAllScalesNotSelectable();
			}
		}
	}

	/**
	 * Nothing happens unless the scales resource is available and the connected scale is usable
	 * for the order step output. With blocked input the scale already in the model is reconnected
	 * instead of a new one being chosen.
	 */
	private void automaticScalesSelection() {

		OrderStepOutput osOut = getModel().getOrderStepOutput();
		if (WDScalesHelper0610.isScalesResourceAvailableAndConnectedScaleUsableForOSO(osOut, rtPhase)) {
			if (getModel().isInputBlocked()) {
				selectScalesEquipmentAndConnect(getModel().getSelectedScalesEquipment());
			} else {
				List<IMESScaleEquipment> availableScales = getModel().getAvailableScales();
				int selectIndex = selectScales(availableScales, osOut);
				if (selectIndex != NO_SCALES_SELECTED_INDEX) {
					selectScalesEquipmentAndConnect(availableScales.get(selectIndex));
				}
			}
		}
	}

	/**
	 * A null scale is ignored, so blocked input with no prior selection leaves the model
	 * unchanged. The suggested and selected scale are both set before the connection is made.
	 */
	private void selectScalesEquipmentAndConnect(final IMESScaleEquipment scalesEquipment) {

		if (scalesEquipment != null) {
			getModel().setSuggestedScalesEquipment(scalesEquipment);
			getModel().setSelectedScalesEquipment(scalesEquipment);
			getModel().getAndConnectToSelectedScales();
		}
	}

	/**
	 * Returns an index into availableScales; the array keeps the list order, so the index maps
	 * back to the list. Example: with target weight enforcement on, the nominal target weight and
	 * AS_DEFINED are passed; with it off and a planned quantity mode other than none, the planned
	 * quantity and the output's own mode are passed. Both service exceptions become
	 * NO_SCALES_SELECTED_INDEX.
	 */
	private int selectScales(final List<IMESScaleEquipment> availableScales, final OrderStepOutput oso) {

		IMESScaleEquipment[] scaleEquipmentArray = availableScales.toArray(new IMESScaleEquipment[0]);
		IWDScaleService scaleService = ServiceFactory.getService(IWDScaleService.class);
		IMeasuredValueConverter measuredValueConverterForPart = PartRelatedMeasuredValueUtilities.getMeasuredValueConverterForPart(oso.getPart());
		try {
			boolean isTargetWeightEnforcementActive = getModel().isTargetWeightEnforcementActive(oso);
			if (!getModel().isPlannedQuantityModeNone() || isTargetWeightEnforcementActive) {
				return scaleService.automaticScaleSelection(scaleEquipmentArray,
						isTargetWeightEnforcementActive ? MESNamedUDAOrderStepOutput.getNominalTargetWeight(oso)
								: oso.getPlannedQuantity(),
						getModel().determineAbsoluteTolerancesForScaleCheck(),
						measuredValueConverterForPart,
						true,
						isTargetWeightEnforcementActive ? PlannedQuantityMode.AS_DEFINED : WDOSOServiceHelper0610.getPlannedQuantityMode(oso));
			}
			// Reached only when the planned quantity mode is none and enforcement is off, so only
			// the unit of the planned quantity decides the scale.
			return scaleService.getScaleWithCoarsestResolution(scaleEquipmentArray, oso.getPlannedQuantity().getUnitOfMeasure(),
					measuredValueConverterForPart);
		} catch (ScaleSelectException | ScaleCommandException exc) {
			return NO_SCALES_SELECTED_INDEX;
		}
	}

	/**
	 * Status is stored for every available scale; a shared scale gets its status when it is
	 * scanned, in getScannedSharedScale.
	 */
	private void setScalesStatusToModel() {

		for (IMESScaleEquipment equipment : getModel().getAvailableScales()) {
			setScalesStatusToModelForSingleScales(equipment);
		}
	}

	/**
	 * Usable reflects calibration, testing and graph expiry; the loaded and manual flags are
	 * derived from the equipment in the model.
	 */
	private void setScalesStatusToModelForSingleScales(final IMESScaleEquipment scaleEquipment) {

		boolean usable = WDScalesHelper0610.isCalibratedAndTestedAndGraphsNotExpired(scaleEquipment);
		getModel().setIsScalesUsable(scaleEquipment, usable);
		getModel().setIsScalesLoaded(scaleEquipment);
		getModel().setIsScalesManual(scaleEquipment);
	}

	/**
	 * A fall-through phase writes nothing. Otherwise the scale data, phase data and weighing
	 * method are set on the order step output before the single save at the end.
	 */
	protected void performPhaseCompletion() {

		if (!getModel().isFallThrough()) {
			OrderStepOutput orderStepOutput = getModel().getOrderStepOutput();
			if (getModel().isScalesSelectionRequired()) {
				IMESScaleEquipment selectedScales = getModel().getSelectedScalesEquipment();
				// The selected scale is not null here, because performPhaseCompletionCheck returns
				// false when a scale is required but none is selected.
				WDHelper0610.bindEquipment(selectedScales.getS88Equipment(), rtPhase);
				WDScalesHelper0610.setGxPContextForOSOOnScale(orderStepOutput, selectedScales, rtPhase);
				MESNamedUDAOrderStepOutput.setScaleName(orderStepOutput, getModel().getSelectedScalesEquipment().getName());
			} else {
				// The selection is cleared before fillPhaseData, so no scales key goes into the
				// phase data when no scale is required.
				getModel().setSelectedScalesEquipment(null);
				MESNamedUDAOrderStepOutput.setScaleName(orderStepOutput, null);
			}
			fillPhaseData();
			handleScaleResourceOnPhaseCompletion();
			// The weighing method is stored on the order step output and also in the operation
			// context.
			MESNamedUDAOrderStepOutput.setWeighingMethod(orderStepOutput, getModel().getSelectedWeighingMethod());
			OWOperationContext0610.setWeighingMethod(this, getModel().getSelectedWeighingMethod());
			try {
				// The DatasweepException from the save is rethrown as an unchecked
				// MESRuntimeException.
				getModel().getOrderStep().Save(null, null, PCContext.getDefaultAccessPrivilege());
			} catch (DatasweepException exc) {
				throw new MESRuntimeException(exc);
			}
		}
	}

	/**
	 * Frees the current scale when it matches the suggested one, that is, the scale auto-selected
	 * in start, if the phase ends needing no scale or with a manual scale.
	 */
	private void handleScaleResourceOnPhaseCompletion() {

		if (!getModel().isScalesSelectionRequired() || getModel().isManualScale()) {
			WDScalesHelper0610.freeCurrentScaleIfMatching(getModel().getSuggestedScalesEquipment());
		}
	}

	/**
	 * getSelectedWeighingMethod is dereferenced without a null check; completion is reached only
	 * after performPhaseCompletionCheck rejected a null method, unless the phase is fall-through,
	 * and then this method is not called.
	 */
	private void fillPhaseData() {

		MESRtPhaseDataOWScaleSelect0610 phaseDataScaleSelect0610 = getModel().getRtPhaseData();
		if (getModel().getSelectedScalesEquipment() != null) {
			phaseDataScaleSelect0610.setScalesEQMKey(getModel().getSelectedScalesEquipment().getKey());
		}
		phaseDataScaleSelect0610.setWeighingMethod(getModel().getSelectedWeighingMethod().getValue());
		phaseDataScaleSelect0610.setWorkCenterName(PCContext.getFunctions().getCurrentWorkCenter().getName());
		setOSOinPhaseData(phaseDataScaleSelect0610);
	}

	/**
	 * Checks run in order and stop at the first failure. After identifyEquipment succeeds, each
	 * later failure releases the same S88 equipment before returning false.
	 */
	protected boolean performPhaseCompletionCheck() {

		if (getModel().isFallThrough()) {
			return true;
		}
		if (getModel().getBlocked()) {
			showErrorDialog(getModel().getBlockedReason());
			return false;
		} else if (getModel().getSelectedWeighingMethod() == null) {
			WDHelper0610.showErrorDialog("wd_SelectScale0610", "noWeighingMethodSelected_ErrorMsg"); //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}
		if (!getModel().isScalesSelectionRequired()) {
			return true;
		}
		// Manual scales skip the scales resource check.
		if (!getModel().isManualScale()) {
			if (!checkScalesResource()) {
				return false;
			}
		}
		IMESScaleEquipment selectedScalesEquipment = getModel().getSelectedScalesEquipment();
		if (selectedScalesEquipment != null) {
			boolean scalesUsable = WDScalesHelper0610.isScaleUsableForOSO(getModel().getOrderStepOutput(), selectedScalesEquipment, rtPhase);
			if (!scalesUsable) {
				return false;
			}
		} else {
			// A required but missing scale blocks completion without a dialog.
			return false;
		}
		if (!WDHelper0610.identifyEquipment(selectedScalesEquipment.getS88Equipment(), rtPhase)) {
			return false;
		}
		if (!performChecksWithIdentifiedScales(selectedScalesEquipment)) {
			WDHelper0610.releaseEquipment(selectedScalesEquipment.getS88Equipment(), rtPhase);
			return false;
		}
		if (!getModel().isManualScale()) {
			// Checks with loaded scales are performed only for non-manual scales.
			if (!performChecksWithLoadedScales(selectedScalesEquipment)) {
				WDHelper0610.releaseEquipment(selectedScalesEquipment.getS88Equipment(), rtPhase);
				return false;
			}
		}
		return true;
	}

	/**
	 * If the model already initialized the scales resource, only availability is checked;
	 * otherwise the connected scale must also be usable for the order step output. The error names
	 * the scale the resource currently holds.
	 */
	private boolean checkScalesResource() {

		boolean isScalesResourceAvailable;
		if (getModel().wasScalesResourceInitialized()) {
			isScalesResourceAvailable = WDScalesHelper0610.isScalesResourceAvailable();
		} else {
			isScalesResourceAvailable = WDScalesHelper0610.isScalesResourceAvailableAndConnectedScaleUsableForOSO(getModel().getOrderStepOutput()
					, rtPhase);
		}
		if (!isScalesResourceAvailable) {
			String errorSCaleDescription = WDScalesHelper0610.getScalesStringWithShortDescription(ScalesResource.getInstance().getScaleEqm());
			WDHelper0610.showErrorDialog("wd_UIMessage0610", "scalesUsedByOtherOperation_ErrorMsg", //$NON-NLS-1$ //$NON-NLS-2$
					new Object[] { errorSCaleDescription });
			return false;
		}
		return true;
	}

	/**
	 * Testing and calibration come first, then current load, and for manual scales the
	 * configuration check last.
	 */
	private boolean performChecksWithIdentifiedScales(final IMESScaleEquipment selectedScalesEquipment) {

		if (!WDScalesHelper0610.isSelectedScalesUsableDueToTestingAndCalibration(getModel(), "wd_SelectScale0610")) { //$NON-NLS-1$
			return false;
		}
		if (!checkScalesCurrentLoad(selectedScalesEquipment)) {
			return false;
		}
		if (getModel().isManualScale() && !WDScalesHelper0610.isManualScalesUsableDueToConfiguration(selectedScalesEquipment)) {
			return false;
		}
		return true;
	}

	/**
	 * A connection failure shows the exception's message; a null scale shows the not-defined
	 * message; only a connected scale is zeroed.
	 */
	private boolean performChecksWithLoadedScales(final IMESScaleEquipment selectedScalesEquipment) {

		Scales selectedScales;
		try {
			selectedScales = getModel().getAndConnectToSelectedScalesExc();
		} catch (MESScalesResourceNotAvailableException exc) {
			WDHelper0610.showErrorDialog(exc.getLocalizedMessage());
			return false;
		}
		if (selectedScales == null) {
			WDHelper0610.showErrorDialog("wd_UIMessage0610", "scalesNotDefined_ErrorMsg"); //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}
		if (!performPhaseZeroCompletionCheck(selectedScalesEquipment, selectedScales)) {
			return false;
		}
		return true;
	}

	/**
	 * The zeroing request is started before the offline-signed test, so it is issued even when its
	 * result is then not evaluated.
	 */
	private boolean performPhaseZeroCompletionCheck(final IMESScaleEquipment selectedScalesEquipment, final Scales selectedScales) {

		Future future = WDScalesHelper0610.zeroScaleFuture(selectedScalesEquipment, selectedScales, true);

		if (getModel().isOfflineScaleIsSigned()) {
			return true;
		}
		return WDScalesHelper0610.handleZeroResult(future, ignoreOfflineModeOrOtherIssues(selectedScalesEquipment), HierarchyLevel.OPERATION);
	}

	/**
	 * True when the manual load confirmation is signed or the scale is flagged as loaded;
	 * handleZeroResult gets it as its second argument.
	 */
	private boolean ignoreOfflineModeOrOtherIssues(final IMESScaleEquipment selectedScalesEquipment) {

		return checkCurrentLoadExceptionSigned() || selectedScalesEquipment.isScalesLoaded();
	}

	/**
	 * A signed load confirmation skips the ScaleCurrentLoadChecker entirely; the Boolean result is
	 * unboxed on return.
	 */
	private boolean checkScalesCurrentLoad(final IMESScaleEquipment selectedScalesEquipment) {

		Boolean checksFinished = checkCurrentLoadExceptionSigned();
		if (!checksFinished) {
			ScaleCurrentLoadChecker0610 scaleLoadChecker = new ScaleCurrentLoadChecker0610(selectedScalesEquipment);
			checksFinished = scaleLoadChecker.checkCurrentLoad();
		}
		return checksFinished;
	}

	private boolean checkCurrentLoadExceptionSigned() {
		return isExceptionSigned("CONFIRM_SCALE_LOAD_MANUALLY"); //$NON-NLS-1$
	}

	@Override
	public void propertyChange(final PropertyChangeEvent evt) {

		// Switching to quantity entry clears the scale and disables the buttons; switching from
		// quantity entry re-enables them; a switch between two other methods leaves the view
		// alone. Unhandled event names go to the superclass.
		if (evt.getPropertyName().equals("ChangeScales")) { //$NON-NLS-1$
			IMESScaleEquipment newValue = (IMESScaleEquipment) evt.getNewValue();
			getModel().setSelectedScalesEquipment(newValue);
		} else if (evt.getPropertyName().equals("ChangeWeighingMethod")) { //$NON-NLS-1$
			IMESChoiceElement oldValue = (IMESChoiceElement) evt.getOldValue();
			IMESChoiceElement newValue = (IMESChoiceElement) evt.getNewValue();
			getModel().setSelectedWeighingMethod(newValue);
			if (EnumWeighingMethods.isQuantityEntry(newValue)) {
				getModel().setSelectedScalesEquipment(null);
				getView().setAllScalesNotSelectable();
			} else if (EnumWeighingMethods.isQuantityEntry(oldValue)) {
				getView().setAllScalesSelectable();
			}
		} else if (evt.getPropertyName().equals("SelectOfflineScale")) { //$NON-NLS-1$
			fillSelectOfflineScaleException();
		} else if (evt.getPropertyName().equals("CONFIRM_SCALE_LOAD_MANUALLY")) {
			((OWScaleSelectionExceptionView0610) userTriggeredExceptionView).getConfirmScaleLoadView().fillConfirmScaleLoadException(this);
		} else {
			super.propertyChange(evt);
		}
	}

	/**
	 * The offline-scale exception can only be opened once a scale is selected; otherwise an error
	 * dialog is shown.
	 */
	private void fillSelectOfflineScaleException() {

		IMESScaleEquipment selectedScale = getModel().getSelectedScalesEquipment();
		if (selectedScale != null) {
			OWScaleSelectionExceptionView0610.fillSelectOfflineScaleException(this);
		} else {
			WDHelper0610.showErrorDialog("wd_SelectScale0610", "noScaleSelected_ErrorMsg"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * The superclass handler runs for every key, after the branches here. A signed load
	 * confirmation locks both the scale buttons and quantity entry.
	 */
	@Override
	public void exceptionSigned(final String checkKey) {

		if ("SelectOfflineScale".equals(checkKey)) { //$NON-NLS-1$
			triggerAutoCompleteAfterReturnFromExceptionView();
			getModel().setOfflineScaleIsSigned(true);
		} else if ("CONFIRM_SCALE_LOAD_MANUALLY".equals(checkKey)) { //$NON-NLS-1$
			getView().setAllScalesNotSelectable();
			getView().setQuantityEntryNotSelectable();
			triggerAutoCompleteAfterReturnFromExceptionView();
		}
		super.exceptionSigned(checkKey);
	}

	/**
	 * Scans are ignored when no scale is required. Scanning the current scale acts as
	 * confirmation; any other scale barcode changes the selection, unless input is blocked.
	 */
	protected void handleBarcode(final String barcode) {

		if (!getModel().isScalesSelectionRequired()) {
			return;
		}
		boolean scanOKButtonPressed;
		if (currentScaleScanned(barcode)) {
			// Example: the current scale is scanned, it is a shared scale and no shared scale is
			// registered, so the result is false and the scan goes on to the selection path.
			scanOKButtonPressed = getModel().isCurrentScaleSharedScales() && getModel().getSharedScales() == null ? false : true;
		} else {
			scanOKButtonPressed = false;
		}

		if (scanOKButtonPressed) {
			getView().firePhaseConfirmed();
		} else {
			if (getModel().isInputBlocked()) {
				return;
			}
			if (ScannerSupport0610.isBarcodeScale(barcode)) {
				IMESScaleEquipment scannedScale;
				scannedScale = getScannedScale(barcode);
				// If the shared lookup is also tried, it shows its own error dialogs on failure.
				if (scannedScale == null) {
					if (getModel().isUseOfSharedScalesAllowed()) {
						scannedScale = getScannedSharedScale(barcode);
					} else {
						WDHelper0610.showErrorDialog("wd_UIMessage0610", "noAvailableScalesScanned_ErrorMsg"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
				if (scannedScale != null) {
					getModel().setSelectedScalesEquipment(scannedScale);
				}
			} else {
				WDHelper0610.showErrorDialog("wd_SelectScale0610", "invalidBarcode_ErrorMsg"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}

	/**
	 * Returns the first allowed scale whose barcode matches the scan, or null if none matches.
	 */
	private IMESScaleEquipment getScannedScale(final String scan) {

		for (IMESScaleEquipment equipment : getModel().getAllowedScales()) {
			if (ScannerSupport0610.isScaleScanned(scan, equipment.getBarcode())) {
				return equipment;
			}
		}
		return null;
	}

	/**
	 * At most five scale buttons exist. Example: five available scales and no shared scale yet
	 * gives an error showing 5 and 5; with a shared scale already present, its button is replaced
	 * instead. The scan is trimmed before lookup, and the scale must pass checkSharedScale.
	 */
	private IMESScaleEquipment getScannedSharedScale(final String scan) {

		IMESScaleEquipment sharedScale;
		boolean sharedScaleAlreadyExists = getModel().getSharedScales() != null;
		int availableScalesSize = getModel().getAvailableScales().size();
		// at most 5 scales buttons can be shown
		if (availableScalesSize >= 5 && !sharedScaleAlreadyExists) {
			WDHelper0610.showErrorDialog("ow_SelectScale0610", "noPlaceForSharedScales_ErrorMsg",
					new Object[] { availableScalesSize, 5 });
		} else {
			sharedScale = FieldHolder.SCALE_EQM_SERVICE.loadMESScaleEquipmentByBarcode(scan.trim());
			if (sharedScale != null) {
				boolean isSharedScaleAllowed = checkSharedScale(sharedScale);
				if (!isSharedScaleAllowed) {
					WDHelper0610.showErrorDialog("ow_SelectScale0610", "notAllowedScalesScanned_ErrorMsg"); //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					// The button is replaced and the status stored before the model records the
					// new shared scale, so getSharedScales still returns the previous one here.
					getView().replaceScalesButton(getModel().getSharedScales(), sharedScale, availableScalesSize, isSharedScaleAllowed);
					setScalesStatusToModelForSingleScales(sharedScale);
					getModel().setSharedScales(sharedScale);
					getModel().setSharedScalesAllowed(isSharedScaleAllowed);
					return sharedScale;
				}
			} else {
				WDHelper0610.showErrorDialog("wd_UIMessage0610", "noAvailableScalesScanned_ErrorMsg");
			}
		}
		return null;
	}

	/**
	 * Follows the same split as selectScales: with mode none and no enforcement only unit
	 * compatibility is checked; otherwise tolerances are checked against the nominal target weight
	 * when set, else against the planned quantity.
	 */
	private boolean checkSharedScale(final IMESScaleEquipment sharedScaleEQM) {

		OrderStepOutput orderStepOutput = getModel().getOrderStepOutput();
		IMeasuredValueConverter converter = getModel().getConverterForOrderStepOutput();
		IWDScaleService scaleService = ServiceFactory.getService(IWDScaleService.class);
		if (getModel().isPlannedQuantityModeNone() && !getModel().isTargetWeightEnforcementActive(orderStepOutput)) {
			return scaleService.checkScaleForCompatibleUOM(sharedScaleEQM, orderStepOutput.getPlannedQuantity().getUnitOfMeasure(), converter);
		}
		Tolerances tolerances = getModel().determineAbsoluteTolerancesForScaleCheck();
		PlannedQuantityMode plannedQuantityMode = WDOSOServiceHelper0610.getPlannedQuantityMode(orderStepOutput);
		return scaleService.checkScaleAllowedForTolerances(sharedScaleEQM, tolerances, converter, true,
				getModel().getNominalTargetWeight() == null ? getModel().getPlannedQuantity()
						: (MeasuredValue) getModel().getNominalTargetWeight(),
				plannedQuantityMode);
	}

	/**
	 * A missing parameter means shared scales are not allowed.
	 */
	private void initUseSharedScalesAllowed() {

		MESParamBoolean0100 mesParam = getProcessParameterData(MESParamBoolean0100.class, PARAMETER_ALLOW_SHARED_SCALES);
		getModel().setUseOfSharedScalesAllowed(mesParam != null ? BooleanUtils.toBoolean(mesParam.getEnabled()) : false);
	}

	@Override
	protected WDOWAbstractWeighActionView0610<IOWScaleSelectionModel0610> createActionView() {

		// No action view is created for this phase.
		return null;
	}

	/**
	 * Signed exceptions need no extra transaction work in this phase.
	 */
	protected void exceptionTransactionCallback(final String checkKey, final IMESExceptionRecord exceptionRecord,
			final IESignatureExecutor sigExecutor) {

		// nothing to do

	}

	/**
	 * Returns column 1 of the process parameter named Instruction.
	 */
	protected String getInstructionTextColumn1FromParameter() {

		return getProcessParameterData(MESParamInstruction0300.class, "Instruction").getColumn1();
	}

	protected String getExceptionTextFromParameter(final String exceptionParameterName) {

		return (getProcessParameterData(MESParamExceptionDef0300.class, exceptionParameterName)).getExceptionDescr();
	}

	/**
	 * The parameter's numeric risk assessment is looked up as an element of the RiskClass choice
	 * list, and that element is converted to the enum value.
	 */
	protected IMESExceptionRecord.RiskClass getExceptionRiskFromParameter(final String exceptionParameterName) {

		MESParamExceptionDef0300 ou = getProcessParameterData(MESParamExceptionDef0300.class, exceptionParameterName);

		String key = "RiskClass"; //$NON-NLS-1$

		Long fixedIValue = Long.valueOf(ou.getRiskAssessment().longValue());

		return IMESExceptionRecord.RiskClass.valueOf(MESChoiceListHelper.getChoiceElement(key, fixedIValue));
	}

}
