/*
 * Runs an output weighing phase. It gets a net weight from a connected scale or from manual entry,
 * checks it against scale ranges and target tolerances, and then produces, upgrades or updates a
 * target sublot for the order step output. It also handles an optional target container, prints
 * labels and writes the results to the phase output for later phases. The operation mode chosen in
 * the view selects one of three inner handlers, held in operationModeHandler.
 * performPhaseCompletionCheck reaches the handler's checkFinish and performPhaseCompletion its
 * performFinish. Warehouse failures during finishing are stored on the model rather than thrown,
 * and they block completion until the warehouse-error exception is signed.
 */
package com.talvaria.mes.phase.product.owweigh;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompletionSignatureUIExtension;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.IPhaseUIExtension;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESPrintException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.bool.MESParamBoolean0100;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.parameter.instruction.MESParamInstruction0300;
import com.talvaria.mes.parameter.product.wdusebydate.MESParamWDUseByDate0100;
import com.talvaria.mes.phase.product.owweigh.enums.OWTargetWeightCheckResultEnum0610;
import com.talvaria.mes.phase.product.owweigh.phasemode.ManualScaleModeOWWeigh0610;
import com.talvaria.mes.phase.product.owweigh.phasemode.QuantityEntryModeOWWeigh0610;
import com.talvaria.mes.services.commons.ifc.order.IOrderStepOutputService;
import com.talvaria.mes.services.eqm.ifc.FireStatusGraphTriggersFailureException;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipmentService;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipmentService;
import com.talvaria.mes.services.inventory.ifc.SublotOutputStatus;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityExceedsAllowedVariationException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityMustNotBeNegativeException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotOperationNotAllowedException;
import com.talvaria.mes.services.order.ifc.exceptions.MESNoSuitableOrderStepInputsFoundException;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseRuntimeException;
import com.talvaria.mes.services.wd.ifc.IOutputWeighingService;
import com.talvaria.mes.services.wd.ifc.IWDScaleService;
import com.talvaria.mes.shared.product.wd.ActionSublotHelper0610;
import com.talvaria.mes.shared.product.wd.IIdentifiedItem0610;
import com.talvaria.mes.shared.product.wd.IWeighModeUIHandler0610;
import com.talvaria.mes.shared.product.wd.IdentifiedItem0610;
import com.talvaria.mes.shared.product.wd.LabelPrinter0610;
import com.talvaria.mes.shared.product.wd.ManualScalesValueHelper0610;
import com.talvaria.mes.shared.product.wd.OWAbstractWeighPhaseExecutor0610;
import com.talvaria.mes.shared.product.wd.OWOperationMode0610;
import com.talvaria.mes.shared.product.wd.OperationContext0610;
import com.talvaria.mes.shared.product.wd.StatusTransitionFailureHelper0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDOSOServiceHelper0610;
import com.talvaria.mes.shared.product.wd.WDScalesHelper0610;
import com.talvaria.scales.Range;
import com.talvaria.scales.Scales;

import java.beans.PropertyChangeEvent;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Runtime phase executor of the output weighing phase.
 *
 */
public class RtPhaseExecutorOWWeigh0610
    extends OWAbstractWeighPhaseExecutor0610<IOWWeighModel0610, OWWeighView0610, OWWeighExceptionView0610, OWWeighActionView0610> {


  /**
   * Used only for trace output, when the operation mode changes and when the finish check starts.
   */
  private static final Log LOGGER = LogFactory.getLog(RtPhaseExecutorOWWeigh0610.class);


  /**
   * Name of the process parameter that holds the number of days added to the current time to form
   * the use-by date.
   */
  private static final String PARAMETER_USEBYDATE = "Use-by date";

  /**
   * Name of the access privilege needed to complete the phase when quantity entry is the weighing
   * method, whether the phase is active or already completed.
   */
  private static final String WD_ES_QUANTITY_ENTRY_O = "WD_ES_QUANTITY_ENTRY_O";

  /**
   * Message format used when saving a target container fails. The first placeholder takes the
   * container's equipment identifier and the second takes the caught exception.
   */
  private static final String SAVING_OF_CONTAINER_S_FAILED_S = "Saving of container %s failed [%s].";

  /**
   * Check key for a failed status transition of the target container. It is also tested before the
   * container-loaded trigger is fired, so a signed failure suppresses the trigger.
   */
  private static final String CHECK_KEY_TARGET_CONTAINER_STATUS_TRANSITION =
      "TargetContainerStatusTransitionFailed";

  /**
   * Message pack for the dialogs about a missing nominal value and an undefined weighing
   * condition.
   */
  private static final String MSG_PACK_FTPS_WAD_EXCEPTIONS = "wad_ExceptionMessage";

  /**
   * The version of this phase.
   */
  public static final String VERSION = "0610";
  /**
   * Created in createView only when the model reports pallet weighing and stays null otherwise, so
   * callers use it only on pallet-weighing paths.
   */
  private PalletWeighingMethodOWWeigh0610 palletWeighingMethod;
  /**
   * Current mode handler. It is replaced on every mode change from the view, and start sets it to
   * the prepare handler on auto-complete. The finish paths call it without a null check, so a mode
   * must be set before completion is checked.
   */
  private IOperationModeHandler0610 operationModeHandler;
  /**
   * Holds the recorder for a failed container-loaded trigger. Once it is set,
   * checkContainerLoadedTrigger stops simulating and
   * checkAndTriggerContainerStatusFailedExceptions re-records its exception until it is signed.
   */
  private StatusTransitionFailureHelper0610.RecordStatusTransitionFailed recordTargetContainerStatusFailed;
  /**
   * Null unless the phase is active, outside prepare mode, and uses quantity entry or a manual
   * scale. When set, its UI data is copied into the model before the finish checks run.
   */
  private IWeighModeUIHandler0610 weighModeUIHandler;

  /**
   * Constructor for active instance.
   * 
   * @param inPhaseCompleter
   *          the phase completer.
   * @param inRtPhase
   *          the S88 real time phase representation of this phase.
   */
  public RtPhaseExecutorOWWeigh0610(IPhaseCompleter inPhaseCompleter, IMESRtPhase inRtPhase) {
    super(inPhaseCompleter, inRtPhase);
  }

  /**
   * Constructor for preview instance.
   * 
   * @param inPhase
   *          the phase customizing data of this phase.
   * @param inStep
   *          the activity set step coming from design.
   */
  public RtPhaseExecutorOWWeigh0610(IMESPhase inPhase, ActivitySetStep inStep) {
    super(inPhase, inStep);
  }


  /**
   * Casts the real-time phase output to this phase's own output type. The sublot identifiers, the
   * target container and its id, and the used scale are written through it.
   */
  protected final MESRtPhaseOutputOWWeigh0610 getRtPhaseOutput() {
    return (MESRtPhaseOutputOWWeigh0610) getRtPhase().getRtPhaseOutput();
  }

  @Override
  protected OWWeighModel0610 createModel() {
    return new OWWeighModel0610(this);
  }

  @Override
  protected OWWeighView0610 createView() {
    // The pallet weighing helper is created together with the view. The view receives the
    // weigh-mode UI handler that fits the current status and mode, and that handler may be null.
    if (getModel().isPalletWeighing()) {
      palletWeighingMethod = new PalletWeighingMethodOWWeigh0610(this);
    }
    weighModeUIHandler = createWeighModeUIHandler();
    OWWeighView0610 view = new OWWeighView0610(createDelegate(), weighModeUIHandler);
    // Without this listener operationModeHandler would only be set on auto-complete, so every
    // user-selected mode reaches the handler through it.
    view.registerOperationModeListener(new OperationModeChangeListener());
    return view;
  }

  /**
   * Quantity entry is tested before manual scale, so a model that reports both gets the quantity
   * entry handler. Scale-driven weighing, preview and completed phases get no handler.
   */
  private IWeighModeUIHandler0610 createWeighModeUIHandler() {
    if (!IPhaseExecutor.Status.ACTIVE.equals(getStatus())) {
      return null;
    }
    if (getModel().isOperationModePrepare()) {
      return null;
    }
    if (getModel().isQuantityEntry()) {
      return new QuantityEntryModeOWWeigh0610(getModel());
    }
    if (getModel().isManualScale()) {
      return new ManualScaleModeOWWeigh0610(getModel());
    }
    return null;
  }

  /**
   * Keeps the model's mode and the handler in step. Each notification builds a new handler even
   * when the mode did not change, which is harmless because the handlers hold no state of their
   * own.
   */
  private class OperationModeChangeListener implements IOperationModeEventListener0610 {
    @Override
    public void modeChanged(OWOperationMode0610 newMode) {
      if (LOGGER.isTraceEnabled()) {
        LOGGER.trace("Operation mode changed to: " + newMode.toString());
      }
      getModel().setOWOperationMode(newMode);
      operationModeHandler = createOperationModeHandler(newMode);
    }
  }

  /**
   * PREPARE maps to the prepare handler, CONTINUOUS to the direct handler and WEIGH to the weigh
   * handler. Any other enum constant raises IllegalArgumentException.
   */
  private IOperationModeHandler0610 createOperationModeHandler(OWOperationMode0610 mode) {
    switch (mode) {
      case PREPARE:
        return new OperationModePrepare();
      case CONTINUOUS:
        return new OperationModeDirect();
      case WEIGH:
        return new OperationModeWeigh();
      default:
        throw new IllegalArgumentException("Unknown operation mode: " + mode.name());
    }
  }

  @Override
  protected OWWeighExceptionView0610 createExceptionView() {
    return new OWWeighExceptionView0610(createDelegate());
  }

  @Override
  protected OWWeighActionView0610 createActionView() {
    return new OWWeighActionView0610(createDelegate());
  }

  /**
   * {@inheritDoc}
   */
  protected boolean isScaleActive() {
    // Tied to scale equipment being in use, whether or not manual weight input is currently
    // switched on.
    return getModel().isScalesEquipmentInUse();
  }

  /**
   * With auto-complete, installs the prepare handler and completes at once. Otherwise, on resume,
   * a container-status exception that is requested but not signed is withdrawn when this instance
   * holds no recorder, so that the container check can simulate the trigger afresh.
   */
  protected void start() {
    if (getModel().isAutoComplete()) {
      operationModeHandler = createOperationModeHandler(OWOperationMode0610.PREPARE);
      autoCompletePhase();
    }
    else {
      if (isResuming() && isExceptionRequested(CHECK_KEY_TARGET_CONTAINER_STATUS_TRANSITION)
          && !isExceptionSigned(CHECK_KEY_TARGET_CONTAINER_STATUS_TRANSITION)
          && recordTargetContainerStatusFailed == null) {
        removeIsExceptionRequested(CHECK_KEY_TARGET_CONTAINER_STATUS_TRANSITION);
      }
    }
    // A phase resumed after a warehouse error stays in manual input, read-only, with the operation
    // mode buttons disabled, until the warehouse exception is signed.
    if (isResuming() && getModel().isBlockedByWarehouseError()) {
      this.getView().switchToManualWeighInputMode();
      this.getView().switchToReadOnlyModeIfApplicable();
      this.getView().diableButtonsOfOperationMode();
    }
    else {
      // A manual scale, or no scale equipment at all, forces manual weight input. On resume, a
      // scale weight without an entered value is discarded, so a leftover reading is not reused as
      // if it had been entered.
      if (!getModel().isAutoComplete()
          && (getModel().isManualScale() || !getModel().isScalesEquipmentInUse())) {
        getModel().setManualWeighInputMode(true);
        if (isResuming() && getModel().getScaleValueEntered() == null
            && getModel().getScaleWeight() != null) {
          getModel().setScaleWeight(null);
        }
      }
    }
  }

  /**
   * Adds the configured days to the current moment, keeping the time of day. For example, 30 days
   * gives a time exactly 30 calendar days from now, and a negative count gives a past time.
   * Returns null when the parameter or its day count is missing.
   */
  Date getUseByDateFromParameter() {
    Date date = null;
    MESParamWDUseByDate0100 processParameterData =
        getProcessParameterData(MESParamWDUseByDate0100.class, PARAMETER_USEBYDATE);

    if ((processParameterData != null) && (processParameterData.getDays() != null)) {
      int intValue = processParameterData.getDays().intValue();
      Calendar instance = Calendar.getInstance();
      // DAY_OF_YEAR addition rolls over month and year boundaries, so a large day count still
      // gives a valid date.
      instance.add(Calendar.DAY_OF_YEAR, intValue);
      date = instance.getTime();
    }
    return date;
  }

  /**
   * A fresh reading is taken only when a scale is in use and manual input is off. Otherwise the
   * weight already in the model, whether manually entered or kept from before, is checked as it
   * is. Returns false when no weight is present, which stops the finish check.
   */
  private boolean getNetScaleAndStoreInModel() {
    if (!getModel().isManualWeighInputMode() && getModel().isScalesEquipmentInUse()) {
      Scales weighingScales = getModel().getAndConnectToSelectedScales();

      MeasuredValue scaleWeight = WDScalesHelper0610
          .weighScale(getModel().getSelectedScalesEquipment(), weighingScales);
      getModel().setScaleWeight(scaleWeight);

    }
    return getModel().getScaleWeight() != null;
  }

  private void showErrorDialogIllegalWeightForCurrentMode() {
    WDHelper0610.showErrorDialog("ow_Weigh0610", "IllegalWeightForCurrentMode_ErrorMsg");
  }

  /**
   * Checks the gross load on the scale, meaning the tare plus the net weight. For example, a tare
   * of 2 kg and a net of 5 kg are checked as 7 kg. With no planned quantity and no target
   * enforcement, the value must fall inside the scale ranges shrunk by resolution. Otherwise the
   * scale service checks it against tolerances converted to its unit. Passes at once when no scale
   * equipment is in use.
   */
  private boolean checkScalesRestrictionWeight() {
    if (!getModel().isScalesEquipmentInUse()) {
      return true;
    }

    IMeasuredValue tare = getModel().getTare();
    MeasuredValue scaleWeight = getModel().getScaleWeight();
    IMeasuredValue totalQty;
    try {
      // Any failure while adding the tare and the weight, such as incompatible units, becomes a
      // runtime exception rather than a failed check.
      totalQty = (tare != null) ? tare.add(scaleWeight) : scaleWeight;
    }
    catch (Exception e) {
      throw new MESRuntimeException("Calculation error to calculate totalQty on the scale", e);
    }

    IMESScaleEquipment scalesEquipment = getModel().getSelectedScalesEquipment();

    if (getModel().isPlannedQuantityModeNone() && !getModel().isTargetWeightEnforcementActive()) {

      Range[] rangesShrinked =
          WDScalesHelper0610.getRangesShrunkByResolution(scalesEquipment.getRanges());

      if (!WDScalesHelper0610.isValueInRange(totalQty, rangesShrinked)) {
        showScaleError((MeasuredValue) totalQty, Arrays.asList(rangesShrinked));
        return false;
      }

    }
    else {
      IWDScaleService wdScaleService = ServiceFactory.getService(IWDScaleService.class);
      Tolerances tolerances = getModel().determineAbsoluteTolerancesForScaleCheck();
      IMeasuredValueConverter converter = getModel().getConverterForOrderStepOutput();
      Tolerances convertedTolerances;
      try {
        // Tolerances that cannot be converted to the total's unit fail the check silently, without
        // a dialog.
        convertedTolerances = getModel().getConvertedTolerances(totalQty, tolerances, converter);
      }
      catch (MESIncompatibleUoMException e) {
        return false;
      }
      PlannedQuantityMode plannedQuantityMode =
          WDOSOServiceHelper0610.getPlannedQuantityMode(getModel().getOrderStepOutput());
      // The planned quantity mode of the order step output is passed along, so the service can
      // choose how it applies the tolerances.
      boolean isOk = wdScaleService.checkScaleRestriction(scalesEquipment, (MeasuredValue) totalQty,
          convertedTolerances, true, plannedQuantityMode);

      if (!isOk) {
        List<Range> allowedRanges = wdScaleService.getAllowedRanges(scalesEquipment,
            convertedTolerances, true, scaleWeight, plannedQuantityMode);
        showScaleError((MeasuredValue) totalQty, allowedRanges);
        return false;
      }
    }
    return true;
  }

  private void showScaleError(final MeasuredValue valueToCheck, final List<Range> allowedRanges) {
    // Shows the lower bound of the first range and the upper bound of the last. For example,
    // ranges of 0.1 to 3 kg and 3 to 15 kg are shown as 0.1 to 15 kg. An empty list gives null for
    // both bounds.
    WDHelper0610.showScaleNotSuitableErrorDialog(valueToCheck,
        allowedRanges.isEmpty() ? null : allowedRanges.get(0).getLower(),
        allowedRanges.isEmpty() ? null : allowedRanges.get(allowedRanges.size() - 1).getUpper());
  }

  /**
   * Passes when target enforcement is off. Otherwise elements 1 and 2 of the nominal array are
   * passed as bounds, and the mapped result is stored on the model before evaluation, so
   * performPhaseCompletionCheck can recognise a signed out-of-tolerance result later.
   */
  private boolean checkWeighingCondition() {
    if (!getModel().isTargetWeightEnforcementActive()) {
      return true;
    }
    MeasuredValue scaleWeight = getModel().getScaleWeight();
    IMeasuredValue[] nominalAndLimits = getModel().getTargetWeightNominalAndLimits();
    // A missing nominal array shows an error with a null argument and fails without storing a
    // check result.
    if (nominalAndLimits == null) {
      WDHelper0610.showErrorDialog(MSG_PACK_FTPS_WAD_EXCEPTIONS, "errorGettingNominal_ErrorMsg",
          new Object[] {null});
      return false;
    }
    IWDScaleService wdScaleService = ServiceFactory.getService(IWDScaleService.class);
    int check = wdScaleService.checkWeighingCondition(scaleWeight,
        (MeasuredValue) nominalAndLimits[1], (MeasuredValue) nominalAndLimits[2]);

    OWTargetWeightCheckResultEnum0610 checkResult =
        mapWeighingConditionToTargetWeightCheckResult0610(check);
    getModel().setTargetWeightCheckResultEnum(checkResult);
    return evaluateWeighingCondition(check);
  }

  /**
   * An undefined condition shows an error. Overweight or underweight requests the out-of-tolerance
   * exception and opens its dialog. Both cases fail. Any other code clears an earlier
   * out-of-tolerance request, so a reweigh that lands in tolerance no longer needs a signature.
   */
  private boolean evaluateWeighingCondition(final int weighingCondition) {
    if (weighingCondition == IWDScaleService.WEIGHING_CONDITION_UNDEFINED) {
      WDHelper0610.showErrorDialog(MSG_PACK_FTPS_WAD_EXCEPTIONS, "illegalWeighingCondition_ErrorMsg",
          new Object[] {Integer.valueOf(IWDScaleService.WEIGHING_CONDITION_UNDEFINED)});
      return false;
    }
    if (weighingCondition == IWDScaleService.WEIGHING_CONDITION_OVERWEIGH || weighingCondition == IWDScaleService.WEIGHING_CONDITION_UNDERWEIGH) {
      setExceptionRequested("ExceptionCheckKeyConfirmOutOfTolerance");
      OWWeighExceptionView0610.showExceptionDialogTargetWeightOutOfTolerance(this);
      return false;
    }
    removeIsExceptionRequested("ExceptionCheckKeyConfirmOutOfTolerance");
    return true;
  }

  private OWTargetWeightCheckResultEnum0610 mapWeighingConditionToTargetWeightCheckResult0610(
      final int weighingCondition) {
    // Underweight and overweight are both reported as out of tolerance, so the stored result does
    // not say in which direction the weight missed.
    switch (weighingCondition) {
      case IWDScaleService.WEIGHING_CONDITION_INTOLERANCE:
        return OWTargetWeightCheckResultEnum0610.InTolerance;
      case IWDScaleService.WEIGHING_CONDITION_UNDERWEIGH:
      case IWDScaleService.WEIGHING_CONDITION_OVERWEIGH:
        return OWTargetWeightCheckResultEnum0610.OutOfTolerance;
      case IWDScaleService.WEIGHING_CONDITION_UNDEFINED:
        return OWTargetWeightCheckResultEnum0610.Undefined;
      default:
        throw new IllegalArgumentException("Unsupported weighing condition: " + weighingCondition);
    }
  }

  /**
   * Creates or updates the sublot through the current handler and stores it as the target. It then
   * ends manual input, applies and saves the use-by date, and records the list in phase data. A
   * null sublot gives an empty list, so nothing is saved or recorded for it.
   */
  private List<Sublot> finishTheTargetSublot() {
    Sublot targetSublot = operationModeHandler.createOrUpdateTargetSublot();
    getModel().setTargetSublot(targetSublot);
    getModel().setManualWeighInputMode(false);
    List<Sublot> targetSublots = new ArrayList<>();
    if (targetSublot != null) {
      targetSublots.add(targetSublot);
    }
    setSublotUseByDate(getModel(), targetSublots);
    getModel().setTargetSublotsPhaseData(targetSublots);
    return targetSublots;
  }

  /**
   * The transient warehouse exception is cleared first, because handleWarehouseError combines each
   * new error with the stored one. Errors from earlier finish attempts therefore do not carry
   * over. Pallet weighing bypasses the mode handler.
   */
  private List<Sublot> performFinishPosition() {
    getModel().setTransientLastWHException(null);
    List<Sublot> targetSublots;
    if (getModel().isPalletWeighing()) {
      targetSublots = palletWeighingMethod.finishPallet();
    }
    else {
      targetSublots = operationModeHandler.finishTargetSublot();
    }
    return targetSublots;
  }

  /**
   * 
   * @return true if phase can be finished. Show errors and return false if not.
   */
  private boolean checkFinishPhase() {
    if (LOGGER.isTraceEnabled()) {
      LOGGER.trace("checkFinish()");
    }

    // A warehouse error raised while finishing the position is shown here, and the views are
    // locked to manual, read-only input. The user-triggered exception view is only switched when
    // it exists.
    if (getModel().isBlockedByWarehouseError()) {
      WDHelper0610.showErrorDialog(getModel().createWarehouseErrorMessage(
          getModel().getMessagePackWarehouseError(), null, true));

      if (userTriggeredExceptionView != null) {
        this.userTriggeredExceptionView.switchToManualWeighInputMode();
      }

      this.getView().switchToManualWeighInputMode();
      this.getView().switchToReadOnlyModeIfApplicable();
      this.getView().diableButtonsOfOperationMode();

      return false;
    }
    return true;
  }

  /**
   * Change the "use by" date of the given target sublots and save them. Exceptions occurring
   * during that operation are converted into {@link MESRuntimeException}s.
   *
   * @param model
   *          The work definition attribute model. The {@code UseByDate} is converted to
   *          {@code Time} before the update.
   * @param targetSublots
   *          the sublots to update
   */
  public void setSublotUseByDate(IOWWeighModel0610 model, List<Sublot> targetSublots) {
    // Time is built from the model's date at the default calendar. A null date passes a null time
    // to every sublot. Each sublot is saved on its own, so a failure stops the loop and leaves the
    // sublots before it already saved.
    Date useByDate = model.getUseByDate();
    Time dateTime = null;
    if (useByDate != null) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(model.getUseByDate());
      dateTime = new Time(calendar);
    }
    try {
      for (Sublot currentTargetSublot : targetSublots) {
        MESNamedUDASublot.setUseByDate(currentTargetSublot, dateTime);
        currentTargetSublot.Save(null, null, PCContext.getDefaultAccessPrivilege());
      }
    }
    catch (DatasweepException e) {
      throw new MESRuntimeException("Saving of use by date to sublot failed", e);
    }
  }

  /**
   * Refreshes the order step first, so the later checks see current data. Fall-through and a
   * signed warehouse-error exception pass at once, and an unsigned warehouse block fails with a
   * dialog. The remaining work goes to the mode handler.
   */
  protected boolean performPhaseCompletionCheck() {

    try {
      getModel().getOrderStep().refresh();
    }
    catch (DatasweepException e) {
      // A failed refresh aborts the completion check with a runtime exception instead of checking
      // against stale data.
      throw new MESRuntimeException("Refresh of orderstep failed.");
    }

    if (getModel().isFallThrough()) {
      return true;
    }

    if (isExceptionSigned("RECORD_WAREHOUSE_ERROR_CHECK_KEY")) {
      return true;
    }

    if (getModel().isBlockedByWarehouseError()) {
      WDHelper0610.showErrorDialog(getModel().getMessagePackWarehouseError(),
          "SignWarehouseError_ErrorMsg");
      return false;
    }

    // True only when the last weighing was out of tolerance and its exception has been signed. In
    // that case checkFinish skips reading and checking the weight again, and the synced UI data is
    // left alone so the signed weight is kept.
    boolean weighingConditionExceptionHandled =
        getModel().getTargetWeightCheckResultEnum() == OWTargetWeightCheckResultEnum0610.OutOfTolerance
            && isExceptionSigned("ExceptionCheckKeyConfirmOutOfTolerance");


    if (weighModeUIHandler != null && !weighingConditionExceptionHandled) {
      // Only sync UI data to model if we are not resuming from the weighing condition
      // exception.
      weighModeUIHandler.syncUIDataToModel();
    }

    return checkWeighingConditionExceptionsAndCheckFinish(weighingConditionExceptionHandled);
  }



  private boolean checkWeighingConditionExceptionsAndCheckFinish(
      boolean weighingConditionExceptionHandled) {
    if (weighingConditionExceptionHandled) {
      // The prepare handler ignores this flag, while the direct and weigh handlers use it to skip
      // weight capture and checks.
      return operationModeHandler.checkFinish(true);
    }
    else {
      return operationModeHandler.checkFinish(false);
    }
  }

  /**
   * In the fall-through case, only manual input is switched off. Otherwise the handler records the
   * weight in phase data, which the prepare handler skips. Then scale flags, the output, the scale
   * load, the labels, the sublot identifiers and the target container are written using the target
   * sublots the model already holds.
   */
  protected void performPhaseCompletion() {

    if (getModel().isFallThrough()) {
      // fall through case
      getModel().setManualWeighInputMode(false);
      return;
    }

    operationModeHandler.performFinish();

    List<Sublot> targetSublots = getModel().getTargetSublots();

    getModel().getRtPhaseData().setManualScale(getModel().isManualScale());
    // The entered value and whether it was gross are stored in phase data, so the completed phase
    // can still report how the weight was captured.
    getModel().getRtPhaseData().setScaleValueEntered((MeasuredValue) getModel().getScaleValueEntered());
    getModel().getRtPhaseData().setIsEnteredValueGross(getModel().isEnteredValueGross());
    setOSOinPhaseData(getModel().getRtPhaseData());
    OperationContext0610.setIsEnteredValueGross(this,
        getModel().isEnteredValueGross() != null ? getModel().isEnteredValueGross() : false);

    maintainCurrentLoadOnSelectedScalesEquipment();

    printSublotLabels(targetSublots);

    Stream<String> stream = targetSublots.stream().map(Sublot::getUniqueName);
    // The unique names of the target sublots are joined with the configured separator. For
    // example, two sublots give both names separated once, and an empty list gives an empty join
    // result.
    String sublotIdentifiers = StringUtilsEx.join(stream.iterator(),
        WDHelper0610.getSeparatorForSublotIdentifiers());
    this.getRtPhaseOutput().setSublotIdentifiers(sublotIdentifiers);

    // set target container and id for following phases
    if (getModel().hasTargetContainer()) {
      IMESS88Equipment containerS88Equipment =
          getModel().getCurrentTargetContainer().getS88Equipment();
      this.getRtPhaseOutput().setTargetContainer(containerS88Equipment);
      this.getRtPhaseOutput().setTargetContainerId(containerS88Equipment.getIdentifier());
    }

    getModel().setManualWeighInputMode(false);
  }

  /**
   * The used scale is written to the output even when it is null. The load is updated only when
   * the keep-loaded parameter is set: true stores the current load string, and false stores null.
   * A null parameter value leaves the load untouched.
   */
  private void maintainCurrentLoadOnSelectedScalesEquipment() {
    IMESScaleEquipment scaleEquip = getModel().getSelectedScalesEquipment();
    this.getRtPhaseOutput().setUsedScalesEquipment(scaleEquip);

    if (scaleEquip != null) {
      Boolean keepScalesLoadedFromParameter = getKeepScalesLoadedFromParameter();

      if (keepScalesLoadedFromParameter != null) {
        String indicator = null;
        if (keepScalesLoadedFromParameter.booleanValue()) {
          indicator = getCurrentLoadString();
        }

        IMESScaleEquipmentService service =
            ServiceFactory.getService(IMESScaleEquipmentService.class);
        service.updateCurrentLoad(scaleEquip, indicator, this.getRtPhase());
      }
    }
  }

  /**
   * The sublot is checked after the container, so when both exist the sublot's identification
   * wins. Returns null when neither exists.
   */
  private String getCurrentLoadString() {
    IIdentifiedItem0610 releaseItem = null;
    IMESContainerEquipment currentTargetContainer = getModel().getCurrentTargetContainer();
    if (currentTargetContainer != null) {
      releaseItem = IdentifiedItem0610.createItem(currentTargetContainer);
    }

    Sublot targetSublot = getModel().getTargetSublot();
    if (targetSublot != null) {
      releaseItem = IdentifiedItem0610.createItem(targetSublot);
    }
    if (releaseItem == null) {
      return null;
    }
    else {
      return releaseItem.getIdentificationString();
    }
  }


  private Boolean getKeepScalesLoadedFromParameter() {
    // The enabled value may be null, and the caller then leaves the scale load unchanged.
    return getProcessParameterData(MESParamBoolean0100.class, "Keep scale loaded")
        .getEnabled();
  }

  /**
   * Pallet weighing prints through the pallet helper. Otherwise one output weighing label is
   * printed per sublot. The list is then kept as printed sublots, and reprint actions index into
   * it.
   */
  private void printSublotLabels(List<Sublot> targetSublots) {
    List<Sublot> targetSublotsToPrint = targetSublots;
    if (getModel().isPalletWeighing()) {
      palletWeighingMethod.printPalletContainerSublotLabels(targetSublotsToPrint);
    }
    else {
      for (Sublot currentTargetSublot : targetSublotsToPrint) {
        LabelPrinter0610.printOutputWeighingLabel(currentTargetSublot,
            getModel().getOrderStepOutput());
      }
    }
    getModel().setPrintedSublots(targetSublotsToPrint);
  }



  protected boolean otherScaleThanCurrentScaleScannedShowError() {
    // A scanned scale other than the current one is reported as an error only while scale
    // equipment is in use.
    return getModel().isScalesEquipmentInUse();
  }


  /**
   * Dispatches dialog property changes by name. A null new value is passed on as an empty string.
   * Reprint action names carry an index that selects the sublot from the printed list. Names that
   * are not handled here go to the base class.
   */
  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    String propertyName = evt.getPropertyName();
    if (propertyName.equals("MANUAL_WEIGH")) {
      OWWeighExceptionView0610.fillManualWeighException(
          evt.getNewValue() == null ? "" : (String) evt.getNewValue(), this);
    }
    else if (propertyName.equals("MANUAL_USEBY_DATE")) {
      OWWeighExceptionView0610.fillManualUseByDateException(
          evt.getNewValue() == null ? "" : (String) evt.getNewValue(), this);
    }
    else if (propertyName.startsWith("ActionReprintSublotLabel")) {
      ActionSublotHelper0610.fillConfirmReprintLabelAction(propertyName, this,
          getModel().getPrintedSublots()
              .get(ActionSublotHelper0610.getIndexPrintSublotFromPropertyName(propertyName)));
    }
    else if (propertyName.equals("WAREHOUSE_ERROR")) {
      getModel().fillRecordWarehouseErrorException(getModel().getMessagePackWarehouseError(), null);
    }
    else {
      super.propertyChange(evt);
    }
  }

  /**
   * Applies the exception data within the signature transaction. A manual weigh entry is parsed
   * against the selected scale and switches on manual input. A use-by date is parsed with the
   * date-only pattern of the current locale, and empty text clears it. Any failure, including a
   * parse error, is rethrown wrapped in a runtime exception.
   */
  public void exceptionTransactionCallback(String checkKey, IMESExceptionRecord exceptionRecord,
      IESignatureExecutor sigExecutor) {
    try {
      if (isManualWeighException(checkKey)) {
        MeasuredValue manualScaleValue =
            ManualScalesValueHelper0610.parseManualScaleValueInput(
                getUserTriggeredExceptionView()
                    .getManualWeighInputText(),
                getModel().getSelectedScalesEquipment());
        getModel().setScaleWeight(manualScaleValue);
        getModel().setManualWeighInputMode(true);
      }
      else if (isUseByDateException(checkKey)) {
        String tempUseByDate =
            getUserTriggeredExceptionView().getUseByDateText();
        getModel().setUseByDate(StringUtils.isEmpty(tempUseByDate) ? null
            : new SimpleDateFormat(
                MESDateUtility.getDateTimePattern(IMESDateFormatConfig.DATE_ALONE).getPattern(),
                PCContext.getEnvironment().getCurrentLocale()).parse(tempUseByDate));
      }
      else if (isTargetWeightOutOfToleranceException(checkKey)) {
        // A signed out-of-tolerance weight is kept as a manual entry, so finishing uses it without
        // a new scale reading.
        getModel().setManualWeighInputMode(true);
        // in case of manual weight entry, we need to save the rt phase data at this point
        // in order to update the weighted value as well.
        if (getModel().isManualScale()) {
          saveRtPhaseData();
        }
      }
    }
    catch (Exception e) {
      throw new MESRuntimeException(e);
    }
  }

  /**
   * Persists the model's phase data with the default access privilege. A save failure is rethrown
   * as a runtime exception.
   */
  private void saveRtPhaseData() {
    try {
      getModel().getRtPhaseData().Save(null, null, PCContext.getDefaultAccessPrivilege());
    }
    catch (DatasweepException e) {
      throw new MESRuntimeException(e);
    }
  }



  private boolean isUseByDateException(String checkKey) {
    return "MANUAL_USEBY_DATE".equals(checkKey);
  }

  private boolean isManualWeighException(String checkKey) {
    return "MANUAL_WEIGH".equals(checkKey);
  }

  private boolean isTargetWeightOutOfToleranceException(String checkKey) {
    return "ExceptionCheckKeyConfirmOutOfTolerance".equals(checkKey);
  }

  /**
   * A manual weigh or out-of-tolerance signature locks the views to manual, read-only input, and
   * out of tolerance also disables the mode buttons. A reprint signature prints the indexed
   * sublot. A warehouse-error signature resets the stored error and restarts auto-complete. The
   * base class is notified for every key afterwards.
   */
  @Override
  public void exceptionSigned(String checkKey) {
    if (isManualWeighException(checkKey)) {
      getUserTriggeredExceptionView().switchToManualWeighInputMode();
      this.getView().switchToManualWeighInputMode();
      this.getView().switchToReadOnlyModeIfApplicable();
    }
    else if (checkKey != null
        && checkKey.startsWith("ActionReprintSublotLabel")) {
      reprintSublotLabel(ActionSublotHelper0610.getIndexPrintSublotFromPropertyName(checkKey));
    }
    else if (isTargetWeightOutOfToleranceException(checkKey)) {
      this.getView().switchToManualWeighInputMode();
      this.getView().switchToReadOnlyModeIfApplicable();
      this.getView().diableButtonsOfOperationMode();
    }
    else if ("RECORD_WAREHOUSE_ERROR_CHECK_KEY".equals(checkKey)) {
      getModel().resetLastWarehouseExceptionAndError();
      triggerAutoCompleteAfterReturnFromExceptionView();
    }
    super.exceptionSigned(checkKey);
  }

  private void reprintSublotLabel(int indexPrintSublot) {
    // If the sublot already has a label, that label is reprinted. Otherwise a first label is
    // printed, and pallet weighing passes a one-based position, so index 0 prints as position 1.
    Sublot sublotToPrint = getModel().getPrintedSublots().get(indexPrintSublot);
    if (ActionSublotHelper0610.doesTargetSublotLabelExists(sublotToPrint)) {
      try {
        ActionSublotHelper0610.reprintTargetSublotLabel(sublotToPrint);
      }
      catch (MESPrintException e) {
        throw new MESRuntimeException(e);
      }
    }
    else {
      OrderStepOutput oso = getModel().getOrderStepOutput();
      IMESChoiceElement weighingMethod = MESNamedUDAOrderStepOutput.getWeighingMethod(oso);
      if (EnumWeighingMethods.PALLET_WEIGHING.equals(weighingMethod)) {
        palletWeighingMethod.printPalletContainerSublotLabel(sublotToPrint, indexPrintSublot + 1);
      }
      else {
        LabelPrinter0610.printOutputWeighingLabel(sublotToPrint, oso);
      }
    }
  }

  /**
   * Reads column 1 of the instruction parameter named "Instruction".
   */
  protected String getInstructionTextColumn1FromParameter() {
    MESParamInstruction0300 parameterObject =
        getProcessParameterData(MESParamInstruction0300.class, "Instruction");

    return parameterObject.getColumn1();
  }

  /**
   * Reads the exception description from the exception-definition parameter with the given name.
   */
  protected String getExceptionTextFromParameter(final String exceptionParameterName) {
    MESParamExceptionDef0300 parameterObject =
        getProcessParameterData(MESParamExceptionDef0300.class, exceptionParameterName);

    return parameterObject.getExceptionDescr();
  }

  protected IMESExceptionRecord.RiskClass getExceptionRiskFromParameter(final String exceptionParameterName) {
    MESParamExceptionDef0300 parameterObject =
        getProcessParameterData(MESParamExceptionDef0300.class, exceptionParameterName);

    // The numeric risk assessment is looked up in the RiskClass choice list, and the resulting
    // element is mapped to the risk class enum.
    return IMESExceptionRecord.RiskClass.valueOf(MESChoiceListHelper.getChoiceElement("RiskClass",
        parameterObject.getRiskAssessment().longValue()));
  }


  public boolean isPhaseUIExtensionEnabled(final IPhaseUIExtension phaseUIExtension) {
    // Enables every UI extension except the phase completion signature extension.
    return !(phaseUIExtension instanceof IPhaseCompletionSignatureUIExtension);
  }

  /**
   * With a target container and no recorder yet, the container-loaded trigger is simulated on the
   * container's group. If it fails, the results whose transitions did not run are recorded as an
   * exception, and the check fails. Once a recorder exists, the simulation is skipped and this
   * method passes.
   */
  private boolean checkContainerLoadedTrigger() {
    boolean result = true;
    if (!getModel().hasTargetContainer()) {
      return result;
    }
    if (recordTargetContainerStatusFailed == null) {

      IMESContainerEquipmentService service =
          ServiceFactory.getService(IMESContainerEquipmentService.class);
      try {
        service.simulateContainerLoadedTriggerOnGroup(getModel().getCurrentTargetContainer());
      }
      catch (final FireStatusGraphTriggersFailureException exc) {
        // Only failed transitions are kept, so the recorded exception lists just the transitions
        // that would not run.
        List<IS88StatusGraphFireTriggerResult> fireTriggerResults = exc.getAllResults().stream()
            .map(Pair::getSecond).filter(res -> !res.wasTransitionExecuted())
            .collect(Collectors.toList());
        recordTargetContainerStatusFailed = new StatusTransitionFailureHelper0610.RecordStatusTransitionFailed(this,
            CHECK_KEY_TARGET_CONTAINER_STATUS_TRANSITION, fireTriggerResults);
        recordTargetContainerStatusFailed.recordException();
        return false;
      }
    }
    return result;
  }

  /**
   * Fails and re-records the stored transition failure while it is requested but not yet signed.
   * Passes when there is no recorder or once the failure has been signed.
   */
  private boolean checkAndTriggerContainerStatusFailedExceptions() {
    if (recordTargetContainerStatusFailed != null
        && recordTargetContainerStatusFailed.isExceptionRequestedAndNotSigned()) {
      recordTargetContainerStatusFailed.recordException();
      return false;
    }
    return true;
  }

  /**
   * Handler for the continuous operation mode.
   * <p>
   * The target sublot is produced directly in status recorded. If a target container exists, the
   * produced sublot is assigned to it and the container is released afterwards.
   */
  private class OperationModeDirect implements IOperationModeHandler0610 {


    @Override
    public boolean checkFinish(boolean isWeightAlreadyCapturedAndChecked) {
      // The checks run in this order: sublot production allowed, container bound, pending
      // container-status exceptions, then weight capture and checks, then the simulated container
      // trigger. Nothing is produced until all of them pass.
      if (!checkCanProduceSublot()) {
        return false;
      }
      if (!checkCanHandleTargetContainer()) {
        return false;
      }
      if (!checkAndTriggerContainerStatusFailedExceptions()) {
        return false;
      }
      if (!isWeightAlreadyCapturedAndChecked) {
        if (!getNetScaleAndStoreInModel()) {
          return false;
        }
        if (!checkWeight()) {
          return false;
        }
        if (!checkScalesRestrictionWeight()) {
          return false;
        }
        if (!checkWeighingCondition()) {
          return false;
        }
      }
      if (!checkContainerLoadedTrigger()) {
        return false;
      }
      // Only the first produced sublot is assigned to the container, even when pallet weighing
      // returns several.
      List<Sublot> targetSublots = performFinishPosition();
      if ((targetSublots != null) && (!targetSublots.isEmpty())) {
        handleTargetContainer(targetSublots.get(0));
      }
      return checkFinishPhase();
    }

    @Override
    public void performFinish() {
      // add data to the rt phase
      MeasuredValue scaleWeight = getModel().getScaleWeight();
      getModel().getRtPhaseData().setWeight(scaleWeight);
    }

    @Override
    public List<Sublot> finishTargetSublot() {
      return finishTheTargetSublot();
    }

    @Override
    public Sublot createOrUpdateTargetSublot() {
      Sublot targetSublot = produceSublot(SublotOutputStatus.RECORDED);
      return targetSublot;
    }

    @Override
    public boolean checkWeight() {
      // Continuous mode rejects a zero or negative net weight.
      if (getModel().getScaleWeight().signum() <= 0) {
        showErrorDialogIllegalWeightForCurrentMode();
        return false;
      }
      return true;
    }


    private boolean checkCanHandleTargetContainer() {
      return checkContainerBound();
    }

    /**
     * The container gets the tare when a scale is used. Then the sublot is assigned and the loaded
     * trigger is fired unless its failure was signed. After that the container is saved and its
     * group released. A warehouse error during assignment is only recorded, so the trigger, save
     * and release still run.
     */
    private void handleTargetContainer(Sublot sublot) {
      if (getModel().hasTargetContainer()) {
        IMESContainerEquipment container = getModel().getCurrentTargetContainer();

        IMESContainerEquipmentService service =
            ServiceFactory.getService(IMESContainerEquipmentService.class);
        if (getModel().isScalesEquipmentInUse()) {
          service.setCurrentTare(container, getModel().getTare(), getRtPhase());
        }
        try {
          service.assignSublot(container, sublot, getRtPhase());
        } catch (WarehouseRuntimeException e) {
          handleWarehouseError(e);
        }
        if (!isExceptionSigned(CHECK_KEY_TARGET_CONTAINER_STATUS_TRANSITION)) {
          service.fireContainerLoadedTriggerOnGroup(container, getRtPhase());
        }

        try {
          container.save();
        }
        catch (DatasweepException e) {
          String equipmentIdentifier = container.getS88Equipment().getIdentifier();
          throw new MESRuntimeException(
              String.format(SAVING_OF_CONTAINER_S_FAILED_S, equipmentIdentifier, e));
        }
        service.releaseGroup(container, getRtPhase());
      }
    }

  }


  /**
   * Prepare mode: with a target container, no sublot is made and the container is attached to the
   * order step output. Without one, a sublot is created in prepared status. In both cases the
   * weight is recorded as zero.
   */
  private class OperationModePrepare implements IOperationModeHandler0610 {


    /**
     * The flag passed in is not used here. Unless the phase is prepare-only, a weight is still
     * read and checked before being replaced by zero.
     */
    @Override
    public boolean checkFinish(boolean isWeightAlreadyCapturedAndChecked) {
      if (!checkCanHandleTargetContainer()) {
        return false;
      }
      if (!isPrepareOnly()) {
        if (!getNetScaleAndStoreInModel()) {
          return false;
        }
        if (!checkWeight()) {
          return false;
        }
      }
      // add data to the rt phase
      IUnitOfMeasure unitOfMeasure;
      // Gives the zero weight a unit compatible with later weighings: the tare's unit when a scale
      // is used, otherwise the entered weight's unit, or the order step output's unit when no
      // weight exists.
      if (getModel().isScalesEquipmentInUse()) {
        // the selected scales is also used to weigh the container. So we need to use the same UoM
        // for weight to be compatible.
        unitOfMeasure = getModel().getTare().getUnitOfMeasure();
      }
      else {
        unitOfMeasure = getModel().getScaleWeight() != null
            ? getModel().getScaleWeight().getUnitOfMeasure()
            : getModel().getUnitOfMeasureOfOrderStepOutput();
      }
      MeasuredValue zeroWeight = MeasuredValueUtilities.createZero(unitOfMeasure);
      getModel().getRtPhaseData().setWeight(zeroWeight);
      // The scale weight is zeroed as well, so the sublot produced afterwards is created with zero
      // quantity.
      getModel().setScaleWeight(zeroWeight);
      // The returned list is ignored. With a container, finishTargetSublot returns an empty list
      // and the container is handled below instead.
      performFinishPosition();
      handleTargetContainer();
      return checkFinishPhase();
    }

    private boolean isPrepareOnly() {
      return getModel().isPrepareOnly();
    }

    @Override
    public void performFinish() {
      // intentionally left empty
    }

    @Override
    public List<Sublot> finishTargetSublot() {
      List<Sublot> target = Collections.emptyList();

      if (!getModel().hasTargetContainer()) {
        target = finishTheTargetSublot();
      }
      return target;
    }

    @Override
    public Sublot createOrUpdateTargetSublot() {
      // With no container, a sublot is produced in prepared status when the model allows
      // production. Otherwise a prepared sublot is created from the tare alone. With a container,
      // the result is null.
      Sublot targetSublot = null;

      if (!getModel().hasTargetContainer()) {

        if (getModel().canProduceSublot()) {
          targetSublot = produceSublot(SublotOutputStatus.PREPARED);
        }
        else {
          targetSublot = createSublotInStatusPrepared();
        }

      }
      return targetSublot;
    }

    @Override
    public boolean checkWeight() {
      // Without scale equipment, the weight must be exactly zero. With a scale, it must pass the
      // model's boundary check, which is called with false.
      MeasuredValue weight = getModel().getScaleWeight();
      if (!getModel().isScalesEquipmentInUse()) {
        if (weight.signum() != 0) {
          showErrorDialogIllegalWeightForCurrentMode();
          return false;
        }
      }
      else {
        // selected scales are used
        if (!getModel().checkAgainstBoundary(weight, false)) {
          showErrorDialogIllegalWeightForCurrentMode();
          return false;
        }
      }
      return true;
    }

    /**
     * Creates a prepared sublot with the current tare and attaches it to the order step output.
     * After a warehouse error, the sublot is recovered from the exception's result.
     */
    private Sublot createSublotInStatusPrepared() {
      IOutputWeighingService weighingService =
          ServiceFactory.getService(IOutputWeighingService.class);
      IOrderStepOutputService osoService =
          ServiceFactory.getService(IOrderStepOutputService.class);
      OrderStepOutput oso = getModel().getOrderStepOutput();
      IMeasuredValue tare = getModel().getTare();
      Sublot targetSublot = null;
      try {
        targetSublot = weighingService.createPreparedTargetSublot(oso, tare);
      }
      catch (WarehouseRuntimeException e) {
        targetSublot = retrieveSublotHandleWarehouseException(e);
      }
      osoService.attachPreparedTargetSublotToOrderStepOutput(oso, targetSublot);
      return targetSublot;
    }

    /**
     * Sets the tare when a scale is used, saves the container and adds it to the order step
     * output. Weigh mode later requires the container to be prepared for that output and removes
     * it after use.
     */
    private void handleTargetContainer() {
      if (getModel().hasTargetContainer()) {
        IMESContainerEquipment container = getModel().getCurrentTargetContainer();

        IMESContainerEquipmentService service =
            ServiceFactory.getService(IMESContainerEquipmentService.class);
        if (getModel().isScalesEquipmentInUse()) {
          service.setCurrentTare(container, getModel().getTare(), getModel().getRtPhase());
        }

        try {
          container.save();
        }
        catch (DatasweepException e) {
          String equipmentIdentifier = container.getS88Equipment().getIdentifier();
          throw new MESRuntimeException(
              String.format(SAVING_OF_CONTAINER_S_FAILED_S, equipmentIdentifier, e));
        }

        service.addContainerToOSO(getModel().getOrderStepOutput(), container);
      }
    }

    private boolean checkCanHandleTargetContainer() {
      return checkContainerBound();
    }
  }

  /**
   * Weigh mode: weighs into a sublot identified in the model, or produces a new recorded sublot. A
   * target container must be bound and prepared for the order step output, and it is released and
   * detached from it afterwards.
   */
  private class OperationModeWeigh implements IOperationModeHandler0610 {

    @Override
    public boolean checkFinish(boolean weighingConditionExceptionHandled) {
      if (!checkCanProduceSublot()) {
        return false;
      }
      if (!checkCanHandleTargetContainer()) {
        return false;
      }
      if (!checkAndTriggerContainerStatusFailedExceptions()) {
        return false;
      }
      // A signed out-of-tolerance result skips reading and rechecking the weight, so the signed
      // value is used.
      boolean weightAlreadyCapturedAndChecked = weighingConditionExceptionHandled;
      if (!weightAlreadyCapturedAndChecked) {
        if (!getNetScaleAndStoreInModel()) {
          return false;
        }
        if (!checkWeight()) {
          return false;
        }
        if (!checkScalesRestrictionWeight()) {
          return false;
        }
        if (!checkWeighingCondition()) {
          return false;
        }
      }
      if (!checkContainerLoadedTrigger()) {
        return false;
      }
      // The returned list is ignored, because handleTargetContainer reads the target sublot that
      // finishTheTargetSublot stored on the model.
      performFinishPosition();
      handleTargetContainer();
      return (checkFinishPhase());
    }

    @Override
    public void performFinish() {
      // add data to the rt phase
      MeasuredValue scaleWeight = getModel().getScaleWeight();
      getModel().getRtPhaseData().setWeight(scaleWeight);
    }

    @Override
    public List<Sublot> finishTargetSublot() {
      return finishTheTargetSublot();
    }

    @Override
    public Sublot createOrUpdateTargetSublot() {
      // An identified sublot that is already produced for this output gets its recorded quantity
      // set. One that is identified but not produced is upgraded from prepared. Without an
      // identified sublot, a new recorded sublot is produced.
      if (hasSublot()) {
        if (isIdentifiedSublotProducedForOrderStepOutput()) {
          return updateSublot(SublotOutputStatus.RECORDED);
        }
        else {
          return upgradePreparedToProducedSublot();
        }
      }
      else {
        return produceSublot(SublotOutputStatus.RECORDED);
      }
    }

    @Override
    public boolean checkWeight() {
      if (getModel().getScaleWeight().signum() <= 0) {
        showErrorDialogIllegalWeightForCurrentMode();
        return false;
      }
      return true;
    }

    private Boolean isIdentifiedSublotProducedForOrderStepOutput() {
      // Refreshes the produced sublots of the order step output and tests whether the identified
      // sublot is among them.
      Sublot identifiedSublot = getModel().getIdentifiedSublot();
      OrderStepOutput oso = getModel().getOrderStepOutput();
      return ServiceFactory.getService(IOrderStepOutputService.class)
          .getProducedSublotsRefreshed(oso, true, true).contains(identifiedSublot);
    }

    private boolean hasSublot() {
      return getModel().getIdentifiedSublot() != null;
    }

    /**
     * Both conditions must hold: the container is bound to this phase and it is prepared for the
     * order step output. Either failure shows the same container error dialog.
     */
    private boolean checkContainerBoundAndPrepared() {
      boolean result = true;
      if (getModel().hasTargetContainer()) {
        IMESContainerEquipment container = getModel().getCurrentTargetContainer();

        IMESContainerEquipmentService service =
            ServiceFactory.getService(IMESContainerEquipmentService.class);
        boolean areContainersBound = service.isBound(container, getRtPhase());
        boolean isContainerPreparedFor =
            service.isContainerPreparedForOSO(container, getModel().getOrderStepOutput());
        result = areContainersBound && isContainerPreparedFor;
        if (!result) {
          WDHelper0610.showErrorDialog("ow_Weigh0610", "handleContainer_ErrorMsg");
        }
      }
      return result;
    }

    /**
     * Upgrades the identified prepared sublot by name to a recorded one with the scale weight. The
     * model's tare is used, or the sublot's stored tare when the model has none. Afterwards the
     * sublot is removed from the output's prepared list, and both conditions are verified.
     */
    private Sublot upgradePreparedToProducedSublot() {
      Sublot sublot = getModel().getIdentifiedSublot();
      verifyPreCondition(sublot);
      OrderStepOutput oso = getModel().getOrderStepOutput();
      MeasuredValue weight = getModel().getScaleWeight();
      IOutputWeighingService weighingService =
          ServiceFactory.getService(IOutputWeighingService.class);
      IMeasuredValue tare = getModel().getTare();
      if (tare == null) {
        tare = MESNamedUDASublot.getTare(sublot);
      }
      Sublot producedTargetSublot = null;
      try {
        producedTargetSublot = weighingService.producePreparedTargetSublot(sublot.getName(), oso,
            weight, tare, SublotOutputStatus.RECORDED);
      }
      catch (WarehouseRuntimeException e) {
        producedTargetSublot = retrieveSublotHandleWarehouseException(e);
      }
      catch (MESNoSuitableOrderStepInputsFoundException e) {
        // This failure is shown with the same localized produce-sublot message that produceSublot
        // uses.
        String message =
            I18nMessageUtility.getLocalizedMessage("ow_Weigh0610", "produceSublot_ErrorMsg");
        throw new MESRuntimeException(message, e);
      }
      ServiceFactory.getService(IOrderStepOutputService.class)
          .removePreparedTargetSublotFromOrderStepOutput(oso, producedTargetSublot);
      verifyPostCondition(producedTargetSublot);
      return producedTargetSublot;
    }

    /**
     * Checks that the identified sublot is only prepared and still holds exactly zero. The
     * operands are joined with & rather than &&, so every check runs, including the service call,
     * even when an earlier one is already false. The quantity is compared by value, so a quantity
     * of 0.00 counts as zero here.
     */
    private void verifyPreCondition(Sublot producedTargetSublot) {
      BigDecimal producedQuantity = producedTargetSublot.getQuantity().getValue();
      // @formatter:off
      if (!(true 
          & isSublotPreparedOnly(producedTargetSublot)
          & BigDecimal.ZERO.compareTo(producedQuantity) == 0)) {
        // @formatter:on
        throw new MESRuntimeException("Precondition for updateProducedSublot violated.");
      }
    }

    private Boolean isSublotPreparedOnly(Sublot producedTargetSublot) {
      OrderStepOutput oso = getModel().getOrderStepOutput();
      return ServiceFactory.getService(IOrderStepOutputService.class)
          .isSublotPreparedForOrderStepOutput(oso, producedTargetSublot);
    }

    private Boolean isSublotProducedForOrderStepOutput(Sublot producedTargetSublot) {
      OrderStepOutput oso = getModel().getOrderStepOutput();
      return ServiceFactory.getService(IOrderStepOutputService.class)
          .getProducedSublotsRefreshed(oso, true, true).contains(producedTargetSublot);
    }

    /**
     * A recovered sublot can be null after a warehouse error, so null is rejected first. Then the
     * sublot must be recorded, no longer prepared, hold a positive quantity and be among the
     * produced sublots. As in the precondition, every check runs.
     */
    private void verifyPostCondition(Sublot producedTargetSublot) {
      if (producedTargetSublot == null) {
        throw new MESRuntimeException(
            "Postcondition for updateProducedSublot violated: produced sublot is null.");
      }
      Long status = MESNamedUDASublot.getOutputStatus(producedTargetSublot);
      BigDecimal producedQuantity = producedTargetSublot.getQuantity().getValue();
      // @formatter:off
      if (!(true 
          & SublotOutputStatus.RECORDED.equals(SublotOutputStatus.get(status.intValue()))
          & !isSublotPreparedOnly(producedTargetSublot)
          & producedQuantity.signum() > 0
          & isSublotProducedForOrderStepOutput(producedTargetSublot))) {
        // @formatter:on
        throw new MESRuntimeException("Postcondition for updateProducedSublot violated.");
      }
    }

    /**
     * Sets the identified sublot's recorded quantity from the current scale weight in the given
     * status. A sublot operation that is not allowed becomes a runtime exception with a localized
     * message.
     */
    private Sublot updateSublot(SublotOutputStatus status) {
      MeasuredValue quantityToAdd = getModel().getScaleWeight();
      OrderStepOutput oso = getModel().getOrderStepOutput();
      IOutputWeighingService outputWeighingService =
          ServiceFactory.getService(IOutputWeighingService.class);
      Sublot producedTargetSublot = null;
      try {
        producedTargetSublot =
            outputWeighingService.setRecordedQuantity(oso, getModel().getIdentifiedSublot(),
                quantityToAdd, status);
      }
      catch (WarehouseRuntimeException e) {
        producedTargetSublot = retrieveSublotHandleWarehouseException(e);
      }
      catch (MESSublotOperationNotAllowedException e) {
        String message =
            I18nMessageUtility.getLocalizedMessage("ow_Weigh0610", "updateSublot_ErrorMsg");
        throw new MESRuntimeException(message, e);
      }
      return producedTargetSublot;
    }

    private boolean checkCanHandleTargetContainer() {
      return checkContainerBoundAndPrepared();
    }

    /**
     * Copies the container tare to the sublot only when the sublot has none. Then the sublot is
     * assigned and the loaded trigger fired unless its failure was signed. The group is released
     * before the container is saved, and the container is finally removed from the order step
     * output.
     */
    private void handleTargetContainer() {
      if (getModel().hasTargetContainer()) {
        IMESContainerEquipment container = getModel().getCurrentTargetContainer();

        IMESContainerEquipmentService service =
            ServiceFactory.getService(IMESContainerEquipmentService.class);
        Sublot targetSublot = getModel().getTargetSublot();
        // A null target sublot skips the tare update.
        if (targetSublot != null && MESNamedUDASublot.getTare(targetSublot) == null) {
          MESNamedUDASublot.setTare(targetSublot, (MeasuredValue) container.getTareOfContainer());
          try {
            targetSublot.Save(null, null, PCContext.getDefaultAccessPrivilege());
          }
          catch (DatasweepException e) {
            throw new MESRuntimeException("Saving container sublot failed.", e);
          }
        }
        try {
          service.assignSublot(container, targetSublot, getRtPhase());
        } catch (WarehouseRuntimeException e) {
          handleWarehouseError(e);
        }
        if (!isExceptionSigned(CHECK_KEY_TARGET_CONTAINER_STATUS_TRANSITION)) {
          service.fireContainerLoadedTriggerOnGroup(container, getRtPhase());
        }
        service.releaseGroup(container, getRtPhase());

        try {
          container.save();
        }
        catch (DatasweepException e) {
          String equipmentIdentifier = container.getS88Equipment().getIdentifier();
          throw new MESRuntimeException(
              String.format(SAVING_OF_CONTAINER_S_FAILED_S, equipmentIdentifier, e));
        }
        service.removeContainerFromOrderStepOutput(getModel().getOrderStepOutput(), container);
      }
    }


  }

  /**
   * Used by the direct and weigh modes. When the model does not allow production, an error dialog
   * is shown and the check fails.
   */
  private boolean checkCanProduceSublot() {
    boolean canProduceSublot = getModel().canProduceSublot();
    if (!canProduceSublot) {
      WDHelper0610.showErrorDialog("ow_Weigh0610", "NoOSIIdentifiedYet_ErrorMsg");
    }
    return canProduceSublot;
  }

  /**
   * Produces a new sublot from the net scale weight and the tare in the given status. A warehouse
   * error is recorded and the sublot recovered from it. The listed business exceptions become a
   * runtime exception with a localized message.
   */
  private Sublot produceSublot(SublotOutputStatus status) {
    OrderStepOutput oso = getModel().getOrderStepOutput();
    MeasuredValue weight = getModel().getScaleWeight();
    IMeasuredValue tare = getModel().getTare();
    IOutputWeighingService weighingService =
        ServiceFactory.getService(IOutputWeighingService.class);
    Sublot producedTargetSublot = null;
    try {
      producedTargetSublot = weighingService.produceTargetSublot(oso, weight, tare, status);
    }
    catch (WarehouseRuntimeException e) {
      producedTargetSublot = retrieveSublotHandleWarehouseException(e);
    }
    catch (MESQuantityExceedsAllowedVariationException |
        MESSublotOperationNotAllowedException |
        MESQuantityMustNotBeNegativeException |
        MESIncompatibleUoMException |
        MESNoSuitableOrderStepInputsFoundException e) {
      String message =
          I18nMessageUtility.getLocalizedMessage("ow_Weigh0610", "produceSublot_ErrorMsg");
      throw new MESRuntimeException(message, e);
    }

    return producedTargetSublot;
  }

  /**
   * Passes when there is no target container. Otherwise the container must be bound to this phase,
   * or an error dialog is shown.
   */
  private boolean checkContainerBound() {
    boolean result = true;
    if (getModel().hasTargetContainer()) {
      IMESContainerEquipment container = getModel().getCurrentTargetContainer();
      result = ServiceFactory.getService(IMESContainerEquipmentService.class).isBound(container,
          getRtPhase());
      if (!result) {
        WDHelper0610.showErrorDialog("ow_Weigh0610", "handleContainer_ErrorMsg");
      }
    }
    return result;
  }

  /**
   * An active phase chooses the privilege from the current model, manual scale first, then
   * quantity entry. A completed phase uses the persisted manual-scale flag and the weighing method
   * of the order step output. Preview uses the default. Any other status throws.
   */
  @Override
  public AccessPrivilege getAccessPrivilegePhaseCompletion() {
    switch (this.getStatus()) {
      case ACTIVE:
        if (getModel().isManualScale()) {
          return PCContext.getFunctions().getAccessPrivilegeByName("WD_ES_MANUAL_SCALE");
        }
        if (getModel().isQuantityEntry()) {
          return PCContext.getFunctions().getAccessPrivilegeByName(WD_ES_QUANTITY_ENTRY_O);
        }
        return super.getAccessPrivilegePhaseCompletion();
      case COMPLETED:
        if (Boolean.TRUE.equals(getModel().getRtPhaseData().getManualScale())) {
          return PCContext.getFunctions().getAccessPrivilegeByName("WD_ES_MANUAL_SCALE");
        }
        // manual scale was not used; quantity entry requires its own privilege
        OrderStepOutput oso = getModel().getOrderStepOutput();
        IMESChoiceElement weighingMethod = null;
        if (oso != null) {
          weighingMethod = MESNamedUDAOrderStepOutput.getWeighingMethod(oso);
        }
        if (EnumWeighingMethods.QUANTITY_ENTRY.equals(weighingMethod)) {
          return PCContext.getFunctions().getAccessPrivilegeByName(WD_ES_QUANTITY_ENTRY_O);
        }
        return super.getAccessPrivilegePhaseCompletion();
      case PREVIEW:
        return super.getAccessPrivilegePhaseCompletion();
    }
    throw new MESRuntimeException("Unknown phase status: " + getStatus());
  }

  /**
   * Records the warehouse error first, then takes the sublot from the exception's result. An array
   * yields its only element and is treated as no sublot when it has another length. A non-array
   * result is cast to a sublot, and a null result gives null.
   */
  private Sublot retrieveSublotHandleWarehouseException(
      final WarehouseRuntimeException whException) {
    handleWarehouseError(whException);
    Sublot sublot = null;
    Object result = whException.getResult();
    if (result != null) {
      if (result.getClass().isArray()) {
        Sublot[] sublots = ((Sublot[]) result);
        if (sublots.length == 1) {
          sublot = sublots[0];
        }
      }
      else {
        sublot = (Sublot) result;
      }
    }
    return sublot;
  }

  /**
   * Combining means several warehouse failures within one finish, for example on production and
   * then on container assignment, are reported together. performFinishPosition clears the stored
   * error at the start of each attempt.
   */
  private void handleWarehouseError(final WarehouseRuntimeException whException) {
    // combine with a previous warehouse error and store it in the model
    WarehouseRuntimeException transientException = whException;
    if (getModel().getTransientLastWHException() != null) {
      transientException =
          (WarehouseRuntimeException) getModel().getTransientLastWHException().combineWith(whException);
    }
    getModel().setTransientLastWHException(transientException);
    getModel().setLastWarehouseExceptionAndError(transientException,
        "FinishPositionWarehouseError_ErrorMsg");
  }

}
