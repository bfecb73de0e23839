/*
 * Identifies a container by barcode or by a manually entered identifier, checks it and binds it
 * for the order step input or output that is selected for the phase. handleBarcode and
 * doAfterReturnFromExceptionView both call identifyAndBindEquipment. It runs a chain of checks
 * that each return false after showing a dialog. If every check passes, it binds the group, sets
 * the GxP context, records the equipment in the model and fires the container-identified trigger.
 * Status, property and trigger problems are collected in the validationErrorMsg, dialogMsg and
 * maxRisk fields and shown in one exception dialog. When that dialog is signed,
 * exceptionTransactionCallback finishes the binding using the equipment and container fields kept
 * from the identification. ShowErrorDialogException carries messages so that dialogs appear only
 * after the wait cursor or transaction has ended.
 */
package com.talvaria.mes.phase.product.owidentifycontainer;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.eqpropertylist.EquipmentPropertyListPlugin;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ErrorDialogWithDetails;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESInvalidBarcodeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord.RiskClass;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.parameter.phasecompletionmode.MESParamCompletionMode0200;
import com.talvaria.mes.commons.parameter.phasecompletionmode.PhaseCompletionMode0200;
import com.talvaria.mes.commons.parameter.plaininstruction.MESParamPlainInstr0100;
import com.talvaria.mes.parameter.eqmstatuscheckdef.MESParamEqStatCheckDef0300;
import com.talvaria.mes.phase.product.owidentifycontainer.propertylist.EquipmentPropertyListAdapter0610;
import com.talvaria.mes.services.eqm.ifc.FireStatusGraphTriggersFailureException;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.IGxPContextMapService;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipmentService;
import com.talvaria.mes.services.eqm.ifc.exceptions.GxpContextSetVetoException;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.ExecuteInBoundContextConfiguration;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentClassStatusValidationErrorResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentEntityStatusValidationErrorResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentIdentificationResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentReqValidationErrorResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentRuleEvaluationFailure;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentRuleValidationResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquBindingContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.S88StatusGraphFireTriggerResultCode;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentPropertyValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentValidationErrorResult.EqmValidationFailureType;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentEntityBarcodeParser;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESFSMEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.shared.product.wd.AbstractWeighExceptionView0610;
import com.talvaria.mes.shared.product.wd.OperationContext0610;
import com.talvaria.mes.shared.product.wd.OrderStepOutputProvider0610;
import com.talvaria.mes.shared.product.wd.StatusTransitionFailureHelper0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighActionView0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighExceptionView0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighPhaseBaseExecutor0610;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This phase is used to identify a containing equipment by barcode or manual entry, to validate it and to bind it
 * for the selected OrderStepInput or OrderStepOutput.
 */
public class RtPhaseExecutorOWIdentCont0610 extends
    WDOWAbstractWeighPhaseBaseExecutor0610<IOWIdentifyContainerModel0610, OWIdentifyContainerView0610, WDOWAbstractWeighExceptionView0610<IOWIdentifyContainerModel0610>, WDOWAbstractWeighActionView0610<IOWIdentifyContainerModel0610>>
{
  private static final Log LOGGER = LogFactory.getLog(RtPhaseExecutorOWIdentCont0610.class);

  final static String VERSION = "0610";

  /**
   * Used for barcode parsing and for looking up an equipment entity by the parsed identifier.
   */
  private final IS88EquipmentService eqmS88Service = ServiceFactory.getService(IS88EquipmentService.class);
  /**
   * Used only by isContainerEquipment to reject scanned entities that are not containers.
   */
  private final IMESContainerEquipmentService containerEquipmentService = ServiceFactory
      .getService(IMESContainerEquipmentService.class);
  /**
   * Performs identification, class, status and property checks, writes denial logbook entries,
   * sets GxP contexts and answers binding-context queries.
   */
  private final IS88EquipmentExecutionService eqmS88ExecutionService = ServiceFactory
      .getService(IS88EquipmentExecutionService.class);
  /**
   * Used for binding and releasing groups and for simulating triggers inside the validation step.
   */
  private final IMESContainerEquipmentService containerService = ServiceFactory
      .getService(IMESContainerEquipmentService.class);

  /** Plain S88 equipment entity (root) to be identified */
  private IMESS88Equipment equipment;

  /**
   * Derived from the equipment field in identifyAndBindEquipment. It must stay set while an
   * exception dialog is open, because trigger simulation, firing and the container-empty checks
   * all read it later.
   */
  private IMESContainerEquipment container;

  /**
   * The three accumulators below are reset at the start of each validation pass and filled only
   * through addValidationError.
   */
  private String validationErrorMsg = "";
  private String dialogMsg = "";
  /**
   * Holds the highest risk among the collected validation errors; it stays null until the first
   * error is added.
   */
  private RiskClass maxRisk = null;

  public final static String MSGPACK = "ow_IdentCont0610";

  /**
   * These hold the last result of each check. writeLogbookEntries reads them when the validation
   * exception is canceled or answered with result 2, so they must not be cleared in between.
   */
  private EquipmentClassStatusValidationErrorResult classStatusValidationError;
  private EquipmentEntityStatusValidationErrorResult entityStatusValidationError;
  private EquipmentReqValidationErrorResult propertyRequirementsValidationError;

  /**
   * Message keys looked up in MSGPACK, except for the expiry trigger keys, which use their own
   * pack.
   */
  private static final String ERROR_PHASE_NEEDS_OSI_OSO_CONTEXT = "PhaseNeedsOSIorOSOContext_ErrorMsg";
  private static final String ERROR_EQUIPMENT_NOT_IDENTIFIED = "EqNotIdentified_ErrorMsg";
  private static final String ERROR_EQUIPMENT_NOT_EXIST = "EqNotExist_ErrorMsg";
  private static final String ERROR_EQUIPMENT_ALREADY_IDENT = "EqReqAlreadyIdent_ErrorMsg";
  private static final String ERROR_EQUIPMENT_WRONG_TYPE = "WrongEquipmentType_ErrorMsg";
  /**
   * Name of the separate message pack that holds the two expiry trigger failure texts.
   */
  private static final String MSG_PACK_ERROR_EQUIPMENT_EXPIRY_TRIGGER_FAILURE = "pec_ExceptionMessage";
  private static final String ERROR_EQUIPMENT_EXPIRY_TRIGGER_FAILURE = "cannotIdentifyExpiryTriggerFailure_ErrorMsg";
  private static final String ERROR_EQUIPMENT_EXPIRY_TRIGGER_FAILURE_ON_GROUP = "cannotIdentifyExpiryTriggerGroupFailure_ErrorMsg";
  private static final String ERROR_EQUIPMENT_REQUIRED_MIN_STATUS_LABEL = "RequiredMinimumStatus_Label";
  private static final String ERROR_EQUIPMENT_MULTIPLE_EXCEPTIONS = "MultipleExceptions_ErrorMsg";
  private static final String ERROR_EQUIPMENT_REQ_NOT_SUFFICIENT = "EqReqNotSufficient_ErrorMsg";
  private static final String ERROR_EQUIPMENT_PROPERTY_VALUE_EXC = "PropertyValueCheck_ExceptionMsg";
  private static final String ERROR_EQUIPMENT_PROPERTY_VALUE_RULE_EXC = "PropertyValueCheck_Rule_ExceptionMsg";

  private static final String MANUAL_IDENTIFY_EXCEPTION_MSG = "EnterIdentifierManually_ExceptionMsg";
  private static final String UNBIND_WITH_SHORTDESC_EXCEPTION_MSG = "UnbindWithShortDescription_ExceptionMsg";
  private static final String UNBIND_NO_SHORTDESC_MSG = "UnbindNoShortDescription_ExceptionMsg";
  private static final String SKIP_WITH_SHORTDESC_EXCEPTION_MSG = "SkipWithShortDescription_ExceptionMsg";
  private static final String SKIP_NO_SHORTDESC_MSG = "SkipNoShortDescription_ExceptionMsg";

  /**
   * Process parameter name that is handed out by getReturnToPhaseExceptionParameterName.
   */
  private static final String PARAMETER_RETURN_TO_PHASE = "Return to material management";

  /**
   * Format for the runtime exception thrown when a check reports a failure type that this phase
   * does not handle; %s takes the failure type.
   */
  private static final String FAILURE_TYPE_NOT_EXPECTED = "Failure type %s not expected.";

  /**
   * Created lazily by initializePropertyListPluginIfNeeded with an adapter bound to this executor.
   */
  private EquipmentPropertyListPlugin propertyListPlugin;

  public RtPhaseExecutorOWIdentCont0610(IPhaseCompleter phase, IMESRtPhase rtPhase)
  {
    super(phase, rtPhase);
  }

  public RtPhaseExecutorOWIdentCont0610(IMESPhase phase, ActivitySetStep activitySet)
  {
    super(phase, activitySet);
  }

  @Override
  protected IOWIdentifyContainerModel0610 createModel()
  {
    return new OWIdentifyContainerModel0610(this);
  }

  @Override
  protected OWIdentifyContainerView0610 createView()
  {
    return new OWIdentifyContainerView0610(createDelegate());
  }

  @Override
  protected WDOWAbstractWeighExceptionView0610<IOWIdentifyContainerModel0610> createExceptionView()
  {
    return new OWIdentifyContainerExceptionView0610(createDelegate());
  }

  @Override
  protected WDOWAbstractWeighActionView0610<IOWIdentifyContainerModel0610> createActionView()
  {
    // Returns null, so no action view is supplied for this phase.
    return null;
  }

  protected String getMessagePackUnforeseenResume()
  {
    return RtPhaseExecutorOWIdentCont0610.MSGPACK;
  }

  protected void performPhaseCompletion()
  {
    // Drops the working equipment reference before the model writes the BOM position into the
    // runtime phase data.
    equipment = null;

    getModel().ensureBomPositionInRtPhaseData();
  }

  protected String getInstructionTextColumn1FromParameter()
  {
    MESParamPlainInstr0100 parameter = getProcessParameterData(MESParamPlainInstr0100.class, "Instruction");
    return parameter.getText();
  }

  /**
   * Checks run in a fixed order: fall-through first, then skip, then identified equipment. A
   * skipped phase also clears the target container in the operation context. Returning false with
   * the error dialog keeps the phase open.
   */
  protected boolean performPhaseCompletionCheck()
  {
    if (getModel().isFallThrough())
    {
      return true;
    }

    // a skip exception allows the phase to be completed.
    if (getModel().getAllowConfirmBecauseSkipped() == true)
    {
      OperationContext0610.setTargetContainer(this, null);
      return true;
    }

    // check if an equipment has been identified.
    if (getModel().getIdentifiedEquipment() != null)
    {
      return true;
    }
    else
    {
      WDHelper0610.showErrorDialog(I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorOWIdentCont0610.MSGPACK,
          RtPhaseExecutorOWIdentCont0610.ERROR_EQUIPMENT_NOT_IDENTIFIED));
      return false;
    }
  }

  protected boolean isScaleActive()
  {
    return true;
  }

  protected void start()
  {
    // When shallSkipPhase holds, the phase completes through fall-through without asking for a
    // container.
    if (shallSkipPhase())
    {
      performFallThrough();
    }
  }

  /**
   * Decide if the phase can be skipped because equipment is already set up / pre-selected.
   *
   * @return true if the phase shall be skipped, false otherwise
   */
  private boolean shallSkipPhase()
  {
    // The flags below feed the skip decision, which needs no container identification.
    boolean grossWeighing = getModel().isGrossWeighing();
    boolean palletWeighing = getModel().isPalletWeighing();
    boolean inlineOrDispenseWeighing = getModel().isDispenseWeighing() || getModel().isInlineWeighing();
    boolean preparedOutputWeighing = getModel().isOutputWeighing() && getModel().isPreparedSublotIdentified();

    // Because && binds tighter than ||, the last clause is grossWeighing &&
    // inlineOrDispenseWeighing. For example, gross weighing combined with dispense weighing skips
    // the phase, while gross weighing alone skips only if another clause holds.
    return getModel().hasTargetContainer() // if container is already selected
        || preparedOutputWeighing                                           // if output is already prepared
        || palletWeighing
        || grossWeighing && inlineOrDispenseWeighing
    ;
  }

  protected void handleBarcode(String barcode)
  {
    // When the model blocks barcode identification, scans are ignored silently.
    if (getModel().blockIdentificationByBarcode())
    {
      return;
    }
    else
    {
      LOGGER.debug("handleBarcode " + barcode);
      IEquipmentEntityBarcodeParser equipmentEntityBarcodeParser = eqmS88Service.getEquipmentEntityBarcodeParser();
      try
      {
        // The parser keeps the parsed state, so getIdentifier below is read from the same parser
        // instance after a successful parse.
        equipmentEntityBarcodeParser.parse(barcode);
      }
      catch (MESInvalidBarcodeException exeption)
      {
        WDHelper0610.showErrorDialog(exeption.getLocalizedMessage());
        return;
      }

      final String identifier = equipmentEntityBarcodeParser.getIdentifier();
      boolean equipmentIdentifiedSuccessfully = false;
      // The wait cursor is closed before the catch block runs. This way, the group release and the
      // error dialogs happen with the normal cursor.
      try (AutoWaitCursor waitCursor = new AutoWaitCursor(getView()))
      {
        equipmentIdentifiedSuccessfully = identifyAndBindEquipment(identifier, true);
      }
      catch (ShowErrorDialogException ex)
      {
        // identification failed should release group if not used for something else.
        releaseGroupIfNotPrepared();
        ex.showErrorDialog();
        return;
      }

      if (equipmentIdentifiedSuccessfully)
      {
        // With the auto-complete mode parameter, a successful scan confirms the phase without
        // further user action.
        if (isModeAutoComplete())
        {
          getView().firePhaseConfirmed();
        }
      }
    }
  }

  private boolean isModeAutoComplete()
  {
    // Reads the "Mode" completion parameter; only AUTO_COMPLETE makes this return true.
    MESParamCompletionMode0200 parameter = getProcessParameterData(MESParamCompletionMode0200.class, "Mode");
    PhaseCompletionMode0200 completionMode = parameter.getPhaseCompletionMode();
    return PhaseCompletionMode0200.AUTO_COMPLETE.equals(completionMode);
  }

  /**
   * Returns true only when the model holds an identified equipment after binding. Each check
   * returns false on failure and has already shown its own dialog. A false result from the
   * validation check means an exception dialog is pending rather than a final refusal. Errors
   * raised during identification or the container trigger come out as ShowErrorDialogException.
   * saveExplicitly is passed on to the model and to every group release.
   */
  private boolean identifyAndBindEquipment(String equipmentIdentifier, boolean saveExplicitly) throws ShowErrorDialogException
  {
    LOGGER.debug("identifyEquipment: " + equipmentIdentifier);
    // An empty identifier fails quietly, without a dialog.
    if (StringUtils.isEmpty(equipmentIdentifier))
    {
      return false;
    }
    if (getModel().getIdentifiedEquipment() != null)
    {
      // The message shows both the scanned identifier and the identifier already bound, so only
      // one container can be bound per phase.
      WDHelper0610.showErrorDialog(I18nMessageUtility.getLocalizedMessage(MSGPACK,
          RtPhaseExecutorOWIdentCont0610.ERROR_EQUIPMENT_ALREADY_IDENT,
          equipmentIdentifier,
          getModel().getIdentifiedEquipment().getIdentifier()));
      return false;
    }

    if (!checkOsiOrOsoContext())
    {
      return false;
    }
    // The found entity is kept in the field because the later checks, the exception callbacks and
    // the releases all use it.
    equipment = checkEqExist(equipmentIdentifier);
    if (equipment == null)
    {
      return false;
    }
    if (!isContainerEquipment(equipment))
    {
      return false;
    }
    IMESContainerEquipmentService contService = ServiceFactory.getService(IMESContainerEquipmentService.class);
    // The container view of the same entity is needed for trigger simulation and firing.
    container = contService.makeMESContainerFromS88Equipment(equipment);

    // Identification has to run before the class checks. Once it has run, every later failure
    // releases the group.
    if (!identifyAndCheckExpiryTriggerFailures(equipment))
    {
      return false;
    }
    // Refreshes the property list for the newly found entity before the requirement checks, so it
    // is current whatever their outcome.
    updatePropertyList();
    if (!checkClassRequirements(equipment, saveExplicitly))
    {
      return false;
    }
    if (!checkValidationErrorsHandledByException(equipment, saveExplicitly))
    {
      return false;
    }
    // This step is reached only when no validation error was collected; otherwise binding happens
    // in exceptionTransactionCallback after the exception is signed.
    bindAndFireTriggerAfterSuccessfulIdentificationChecks(saveExplicitly);
    return getModel().getIdentifiedEquipment() != null;
  }

  private boolean checkOsiOrOsoContext()
  {
    // check if either a OrderStepInput or an OSO has been selected
    // for this phase
    if (OperationContext0610.getSelectedOSI(this) == null)
    {
      try
      {
        osoProvider.getOrderStepOutput(false);
      }
      catch (IllegalStateException e)
      {
        WDHelper0610.showErrorDialog(I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorOWIdentCont0610.MSGPACK, RtPhaseExecutorOWIdentCont0610.ERROR_PHASE_NEEDS_OSI_OSO_CONTEXT));
        getModel().setPhaseBlocked();
        return false;
      }
    }
    return true;
  }

  private IMESS88Equipment checkEqExist(String equipmentIdentifier)
  {
    // Stays null for an empty identifier, and no dialog is shown in that case. When the lookup
    // finds nothing, a dialog names the identifier.
    IMESS88Equipment equipment = null;
    if (StringUtils.isNotEmpty(equipmentIdentifier))
    {
      equipment = eqmS88Service.getEquipmentEntityByBarcode(equipmentIdentifier);
      if (equipment == null)
      {
        WDHelper0610.showErrorDialog(I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorOWIdentCont0610.MSGPACK, RtPhaseExecutorOWIdentCont0610.ERROR_EQUIPMENT_NOT_EXIST, equipmentIdentifier));
      }
    }
    return equipment;
  }

  private boolean isContainerEquipment(IMESS88Equipment eq)
  {
    // A non-container entity gets a dialog with its identifier, and identification stops there.
    boolean containerEquipment = containerEquipmentService.isContainerEquipment(eq);
    if (!containerEquipment)
    {
      WDHelper0610.showErrorDialog(I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorOWIdentCont0610.MSGPACK, RtPhaseExecutorOWIdentCont0610.ERROR_EQUIPMENT_WRONG_TYPE, eq.getIdentifier()));
    }
    return containerEquipment;
  }

  /**
   * Identifies the equipment entity (or its group) and checks the result for expiry trigger failures.
   *
   * @param eq equipment to be identified
   * @return <code>true</code> if no expiry trigger failure occurred and <code>false</code> otherwise.
   * @throws ShowErrorDialogException if the identification throws an exception.
   */
  private boolean identifyAndCheckExpiryTriggerFailures(IMESS88Equipment eq) throws ShowErrorDialogException
  {
    // Any failure of the identification transaction is wrapped so that the caller shows its
    // localized message after the wait cursor ends.
    try
    {
      final boolean identifiedOrFailedWithoutExpiryTriggerFailures = identifyAndCheckExpiryTriggerFailuresWithDescendants(eq);
      return identifiedOrFailedWithoutExpiryTriggerFailures;
    }
    catch (Exception ex)
    {
      throw new ShowErrorDialogException(ex);
    }
  }

  /**
   * Identifies the equipment entity, or the whole group if the entity is a member of a group, in a transaction. Expiry trigger failures
   * are displayed and the group is released.
   *
   * @param eq the equipment that was scanned
   * @return true if no expiry trigger failure occurred, false in case of an expiry trigger failure
   * @throws Exception if the identification transaction fails
   */
  private boolean identifyAndCheckExpiryTriggerFailuresWithDescendants(final IMESS88Equipment eq) throws Exception
  {

    // Identification runs in one transaction. A group member causes the whole group to be
    // identified through its root entity; each member whose result carries expiry trigger messages
    // adds one pair to the list.
    List<Pair<IMESS88Equipment, String>> list = TransactionInterceptor.callInTransactionImpl(new Callable<List<Pair<IMESS88Equipment, String>>>() {
      @Override
      public List<Pair<IMESS88Equipment, String>> call() throws Exception
      {

        IMESRtPhase rtPhase = getRtPhase();

        List<Pair<IMESS88Equipment, String>> results = new ArrayList<Pair<IMESS88Equipment, String>>();

        if (eq.isMemberOfGroup())
        {
          List<Pair<IMESS88Equipment, EquipmentIdentificationResult>> identificationResults = eqmS88ExecutionService
              .identifyEquipmentGroup(eq.getRootEntity(), rtPhase, false);
          for (Pair<IMESS88Equipment, EquipmentIdentificationResult> identificationResult : identificationResults)
          {
            IMESS88Equipment entityWithDescendants = identificationResult.getFirst();
            EquipmentIdentificationResult resultWithDescendants = identificationResult.getSecond();
            Pair<IMESS88Equipment, String> failureResult = checkExpiryTriggerFailures(entityWithDescendants, resultWithDescendants);
            if (null != failureResult)
            {
              results.add(failureResult);
            }
          }
        }
        else
        {
          EquipmentIdentificationResult identificationResultWithDescendants = eqmS88ExecutionService.identifyEquipment(eq, rtPhase, false);
          Pair<IMESS88Equipment, String> failureResult = checkExpiryTriggerFailures(eq, identificationResultWithDescendants);
          if (null != failureResult)
          {
            results.add(failureResult);
          }
        }

        return results;
      }

    });

    // Failures are shown before the group is released, and the release always uses saveExplicitly
    // true.
    if (!CollectionUtility.isEmpty(list))
    {
      displayExpiryTriggerFailures(list);
      // the group has been identified, so release it before exiting.
      releaseEquipmentGroup(eq, true);

      return false;
    }
    else
    {
      return true;
    }

  }

  /**
   * Check for expiry trigger failures.
   *
   * @param eq the identified equipment
   * @param identificationResult result of the identification
   * @return a pair of the equipment and the combined error message of the expiry trigger failures, or <code>null</code> if no expiry
   * trigger failure occurred.
   */
  private Pair<IMESS88Equipment, String> checkExpiryTriggerFailures(IMESS88Equipment eq, EquipmentIdentificationResult identificationResult)
  {
    // An empty or null combined message means that entity had no expiry trigger failure.
    final String combinedErrorMsgWithContextOfExpiryTriggerFailures = identificationResult.getCombinedErrorMsgWithContextOfExpiryTriggerFailures();
    if (StringUtils.isEmpty(combinedErrorMsgWithContextOfExpiryTriggerFailures))
    {
      return null;
    }
    else
    {
      return new Pair<IMESS88Equipment, String>(eq, combinedErrorMsgWithContextOfExpiryTriggerFailures);
    }
  }

  /**
   * Displays the given expiry trigger failures in an error dialog.
   *
   * @param expiryTriggerFailures list of failures to display
   */
  private void displayExpiryTriggerFailures(List<Pair<IMESS88Equipment, String>> expiryTriggerFailures)
  {

    // The messages are joined with two line breaks between them; for example, "A" and "B" become
    // "A", two breaks, then "B". The last failing entity decides the dialog headline.
    StringBuilder exceptionMessage = new StringBuilder();
    // the group may be inhomogeneous or a single equipment.
    IMESS88Equipment lastFailingEquipment = null;
    for (Pair<IMESS88Equipment, String> expiryTriggerFailure : expiryTriggerFailures)
    {
      if (null == lastFailingEquipment)
      {
        exceptionMessage.append(expiryTriggerFailure.getSecond());
      }
      else
      {
        exceptionMessage.append(StringConstants.LINE_BREAK).append(StringConstants.LINE_BREAK).append(expiryTriggerFailure.getSecond());
      }
      lastFailingEquipment = expiryTriggerFailure.getFirst();
    }

    if (null != lastFailingEquipment)
    {
      // The root entity decides the headline key: group-failure text when it is a group member,
      // single-entity text otherwise, both with the root identifier.
      final IMESS88Equipment rootEntity = lastFailingEquipment.getRootEntity();
      String identifierRootEntity = rootEntity.getIdentifier();
      String dialogMsg;
      boolean identifiedEquipmentIsGroup = rootEntity.isMemberOfGroup();
      if (identifiedEquipmentIsGroup)
      {
        dialogMsg = I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorOWIdentCont0610.MSG_PACK_ERROR_EQUIPMENT_EXPIRY_TRIGGER_FAILURE,
            RtPhaseExecutorOWIdentCont0610.ERROR_EQUIPMENT_EXPIRY_TRIGGER_FAILURE_ON_GROUP, identifierRootEntity);
      }
      else
      {
        dialogMsg = I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorOWIdentCont0610.MSG_PACK_ERROR_EQUIPMENT_EXPIRY_TRIGGER_FAILURE,
            RtPhaseExecutorOWIdentCont0610.ERROR_EQUIPMENT_EXPIRY_TRIGGER_FAILURE, identifierRootEntity);
      }
      // The headline goes in the dialog and the joined per-entity messages go in its details.
      new ErrorDialogWithDetails().showDialog(dialogMsg, exceptionMessage.toString());
    }
  }

  private void bindAndFireTriggerAfterSuccessfulIdentificationChecks(boolean saveExplicitly) throws ShowErrorDialogException
  {
    // If binding fails, bindEquipment releases the group and leaves no identified equipment in the
    // model; the trigger is then not fired.
    bindEquipment(equipment, saveExplicitly);
    if (getModel().getIdentifiedEquipment() == null)
    {
      return;
    }
    fireContainerTrigger();
  }

  private void fireContainerTrigger() throws ShowErrorDialogException
  {
    IMESContainerEquipmentService containerService = ServiceFactory.getService(IMESContainerEquipmentService.class);
    try
    {
      // The trigger is simulated first, so it is fired only when every result is acceptable. A
      // failing simulation throws the collected messages as a ShowErrorDialogException.
      List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> results = containerService.simulateContainerIdentifiedTriggerOnGroup(container);
      if (!isTriggerResultOK(container, results))
      {
        LOGGER.info(extractErrorMessage(results));
        throw new ShowErrorDialogException(extractListOfErrorMessages(results));
      }
      containerService.fireContainerIdentifiedTriggerOnGroup(container, getRtPhase());
    }
    catch (FireStatusGraphTriggersFailureException ex)
    {
      // A FireStatusGraphTriggersFailureException from the simulation or the firing is only
      // logged. The equipment then stays bound without a dialog.
      LOGGER.info(extractErrorMessage(ex));
    }
  }

  private boolean isTriggerResultOK(IMESContainerEquipment container, List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> results)
  {

    boolean isTriggerResultOK;
    // Grouped containers also accept TRIGGER_DOES_NOT_EXIST for a member, while a single container
    // needs OK. An empty result list passes, because allMatch is true for no elements.
    boolean hasGroupedContainer = container.getS88Equipment().isMemberOfGroup();
    if (hasGroupedContainer)
    {
      isTriggerResultOK = results.stream()
          .map(result -> result.getSecond()) // results from containers
          .allMatch(res -> res.getResultCode() == S88StatusGraphFireTriggerResultCode.OK ||
              res.getResultCode() == S88StatusGraphFireTriggerResultCode.TRIGGER_DOES_NOT_EXIST);
    }
    else
    {
      isTriggerResultOK = results.stream()
          .map(result -> result.getSecond())
          .allMatch(res -> res.getResultCode() == S88StatusGraphFireTriggerResultCode.OK);
    }
    return isTriggerResultOK;
  }

  private List<String> extractListOfErrorMessages(List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> results)
  {
    // Keeps only non-empty messages, in result order, one dialog per message.
    List<String> result = new ArrayList<>();
    for (Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult> resultOfContainer : results)
    {
      IS88StatusGraphFireTriggerResult res = resultOfContainer.getSecond();
      if (StringUtils.isNotEmpty(res.getLocalizedErrorMessageWithContext()))
      {
        result.add(res.getLocalizedErrorMessageWithContext());
      }
    }
    return result;
  }

  private String extractErrorMessage(FireStatusGraphTriggersFailureException ex)
  {
    List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> errResults = ex.getAllResults();
    return extractErrorMessage(errResults);
  }

  private String extractErrorMessage(List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> results)
  {
    // Builds lines of the form "[assignment identifier] message" joined by "\n"; results without a
    // message are left out. Used only for logging.
    StringBuilder errMsg = new StringBuilder();
    for (Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult> resultOfContainer : results)
    {
      IS88StatusGraphFireTriggerResult res = resultOfContainer.getSecond();
      if (StringUtils.isNotEmpty(res.getLocalizedErrorMessageWithContext()))
      {
        IMESS88StatusGraphAssignment assignment = resultOfContainer.getFirst();
        String msg = String.format("[%s] %s", assignment.getIdentifier(), res.getLocalizedErrorMessageWithContext());
        if (errMsg.length() > 0)
        {
          errMsg.append("\n");
        }
        errMsg.append(msg);
      }
    }
    return errMsg.toString();
  }

  private void updatePropertyList()
  {
    // Uses the equipment field, so identifyAndBindEquipment sets that field before this call.
    initializePropertyListPluginIfNeeded();
    propertyListPlugin.updateRootEquipmentPropertyList(equipment);
  }

  EquipmentPropertyListPlugin getPropertyListPluginExecutor()
  {
    // Package-visible accessor that creates the plugin on first use, so callers never get null.
    initializePropertyListPluginIfNeeded();
    return propertyListPlugin;
  }

  private void initializePropertyListPluginIfNeeded()
  {
    if (propertyListPlugin == null)
    {
      EquipmentPropertyListAdapter0610 propertiesListAdapter = new EquipmentPropertyListAdapter0610(this);
      propertyListPlugin = new EquipmentPropertyListPlugin(propertiesListAdapter);
    }
  }

  private boolean checkClassRequirements(IMESS88Equipment eq, boolean saveExplicitly)
  {
    // A non-null result means the requirements failed. The group is released before the failure
    // type is examined, whatever its type.
    EquipmentReqValidationErrorResult errorResult = eqmS88ExecutionService.checkClassRequirements(eq, getRtPhase());
    if (errorResult != null)
    {
      releaseEquipmentGroup(equipment, saveExplicitly);
      EqmValidationFailureType eqmValidationFailureType = errorResult.getFailureType();
      // Only a class mismatch is an expected, user-facing failure. Every other failure type is
      // treated as a programming error and throws.
      if (eqmValidationFailureType.equals(EqmValidationFailureType.EQM_CLASS_NOT_MATCH))
      {
        WDHelper0610.showErrorDialog(errorResult.getI18nErrorMessage());
        return false;
      }
      else
      {
        throw new MESRuntimeException(String.format(RtPhaseExecutorOWIdentCont0610.FAILURE_TYPE_NOT_EXPECTED, errorResult.getFailureType()));
      }
    }
    return true;
  }

  private boolean checkValidationErrorsHandledByException(final IMESS88Equipment eq, final boolean saveExplicitly)
  {

    // Resets the accumulators so that errors from an earlier scan do not carry over.
    dialogMsg = "";
    validationErrorMsg = "";
    maxRisk = null;
    // collect entity status, class status, property requirement and container trigger errors
    checkEntityStatusValidationError(eq, saveExplicitly);
    checkClassStatusValidationError(eq, saveExplicitly);
    checkPropertyRequirementsValidationError(eq, saveExplicitly);
    checkContainerTrigger();

    if (!validationErrorMsg.isEmpty())
    {
      String phaseCheckKey = "VALIDATION_CHECK";
      // The key "VALIDATION_CHECK" routes the later signature to exceptionTransactionCallback and
      // a cancellation to exceptionCanceled.
      int exceptionResult = OWIdentifyContainerExceptionView0610
          .displayParametrizedExceptionDialogAndReturnResult(maxRisk, phaseCheckKey, this, dialogMsg, validationErrorMsg);
      // A result of 2 writes the denial logbook entries and releases the group right away; any
      // other result leaves the group identified while the exception is pending.
      if (exceptionResult == 2)
      {
        writeLogbookEntries();
        releaseEquipmentGroup(eq, saveExplicitly);
      }
      // Returns false whenever errors were collected, so identifyAndBindEquipment does not bind at
      // this point.
      return false;
    }
    return true;
  }

  private void checkClassStatusValidationError(final IMESS88Equipment eq, final boolean saveExplicitly)
  {
    // The minimum class status comes from the "Container status check" parameter.
    MESParamEqStatCheckDef0300 statCheckDef0300 = getProcessParameterData(MESParamEqStatCheckDef0300.class, "Container status check");
    String minimumClassStatus = statCheckDef0300.getMinimumClassStatus();
    // The state check reads the equipment field, not eq; eq is used only for the release below.
    classStatusValidationError = eqmS88ExecutionService.checkClassState(equipment, getRtPhase(), minimumClassStatus);
    if (classStatusValidationError != null)
    {
      EqmValidationFailureType failureType = classStatusValidationError.getFailureType();
      // Only an invalid class status is reported to the user. Any other type writes a logbook
      // entry, if a validated class is present, releases the group and throws.
      if (!failureType.equals(EqmValidationFailureType.EQM_INVALID_CLASS_STATUS))
      {
        IMESS88EquipmentClass validatedClass = classStatusValidationError.getValidatedClass();
        if (validatedClass != null)
        {
          eqmS88ExecutionService.writeLogbookEntryDenialClassStatus(equipment, validatedClass, getRtPhase());
        }
        releaseEquipmentGroup(eq, saveExplicitly);
        throw new MESRuntimeException("Failure type '" + failureType + "' not expected");
      }

      // @formatter:off
      String exceptionText = statCheckDef0300.getExceptionText() + StringConstants.LINE_BREAK
          + classStatusValidationError.getI18nErrorMessage();
      // In the call below, the shorter text fills the dialog slot of addValidationError and the
      // text that ends with the required minimum status fills the message slot.
      String dialogOnAvailableText = statCheckDef0300.getExceptionText() + StringConstants.LINE_BREAK
          + classStatusValidationError.getI18nErrorMessage() + StringConstants.LINE_BREAK
          + I18nMessageUtility.getLocalizedMessage(MSGPACK, RtPhaseExecutorOWIdentCont0610.ERROR_EQUIPMENT_REQUIRED_MIN_STATUS_LABEL, minimumClassStatus);
      // @formatter:on

      Long riskassessment = statCheckDef0300.getRiskAssessment();
      RiskClass risk = getRiskClass(riskassessment);
      addValidationError(exceptionText, dialogOnAvailableText, risk);
    }
  }

  private RiskClass getRiskClass(Long eidChoiceElement)
  {
    // Looks up the element with this key in the "RiskClass" choice list and maps it to a
    // RiskClass.
    IMESChoiceElement riskElement = MESChoiceListHelper.getChoiceElement("RiskClass", eidChoiceElement);
    RiskClass risk = RiskClass.valueOf(riskElement);
    return risk;
  }

  private void addValidationError(String dialogOnAvailableText, String validationErrorMessage, RiskClass theSingleRisk)
  {
    // An empty validationErrorMsg marks the first error. If a first error brings an empty message,
    // the next error is still treated as the first.
    if (validationErrorMsg.isEmpty()) { // no validation error found so far
      this.dialogMsg = dialogOnAvailableText;
      maxRisk = theSingleRisk;
      validationErrorMsg = validationErrorMessage;
    }
    else
    {
      // multiple errors found, group them in one dialog
      this.dialogMsg = I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorOWIdentCont0610.MSGPACK, RtPhaseExecutorOWIdentCont0610.ERROR_EQUIPMENT_MULTIPLE_EXCEPTIONS);
      // Keeps the higher risk by enum order. For example, a lower risk followed by a higher one
      // leaves maxRisk at the higher. Each further message is appended after a line break.
      if (maxRisk.compareTo(theSingleRisk) < 0)
      {
        maxRisk = theSingleRisk;
      }
      validationErrorMsg = validationErrorMsg + StringConstants.LINE_BREAK;
      validationErrorMsg = validationErrorMsg + validationErrorMessage;
    }
  }

  private void checkEntityStatusValidationError(final IMESS88Equipment entity, final boolean saveExplicitly)
  {
    MESParamEqStatCheckDef0300 statCheckDef0300 = getProcessParameterData(MESParamEqStatCheckDef0300.class, "Container status check");
    String minimumEntityStatus = statCheckDef0300.getMinimumEntityStatus();

    // handle all group entities if applicable
    IMESS88Equipment rootEntity = entity.getRootEntity();

    // The exception level text is added only for the first failing member, so it appears once in
    // the combined dialog.
    boolean isFirstError = true;
    List<IMESS88Equipment> groupEntities = rootEntity.getGroup();
    // Cleared before the loop, so after it the field holds the last failing member's result, or
    // null when all members pass.
    entityStatusValidationError = null;
    // Every entity of the root's group is checked. A failing member adds its own entry to the
    // accumulated errors.
    for (IMESS88Equipment containedEntity : groupEntities)
    {
      EquipmentEntityStatusValidationErrorResult memberError = eqmS88ExecutionService.checkEntityState(containedEntity, getRtPhase(), minimumEntityStatus);
      if (memberError != null)
      {
        entityStatusValidationError = memberError;
        EqmValidationFailureType failureType = entityStatusValidationError.getFailureType();
        // Only an invalid entity status is expected. Any other type writes a denial entry for that
        // member, releases the group and throws.
        if (!failureType.equals(EqmValidationFailureType.EQM_INVALID_ENTITY_STATUS))
        {
          eqmS88ExecutionService.writeLogbookEntryDenialEntityStatus(containedEntity, getRtPhase());
          releaseEquipmentGroup(containedEntity, saveExplicitly);
          throw new MESRuntimeException("Failure type '" + failureType + "' not expected");
        }

        // Add information about equipment exception to both messages...
        // ... message for dialog plus message for exception text incl. risk assessment: show level of equipment exception only once for dialog
        String tmpExceptionLevel = "";
        if (isFirstError)
        {
          tmpExceptionLevel = statCheckDef0300.getExceptionText() + StringConstants.LINE_BREAK;
        }

        String dialogOnAvailableText = tmpExceptionLevel + entityStatusValidationError.getI18nErrorMessage();

        // @formatter:off
        StringBuilder exceptionText = new StringBuilder();

        exceptionText
          .append(tmpExceptionLevel)
          .append(entityStatusValidationError.getI18nErrorMessage()).append(StringConstants.LINE_BREAK)
          .append(I18nMessageUtility.getLocalizedMessage(MSGPACK, RtPhaseExecutorOWIdentCont0610.ERROR_EQUIPMENT_REQUIRED_MIN_STATUS_LABEL, minimumEntityStatus))
        ;
        // @formatter:on

        Long riskassessment = statCheckDef0300.getRiskAssessment();
        RiskClass risk = getRiskClass(riskassessment);
        addValidationError(dialogOnAvailableText, exceptionText.toString(), risk);

        isFirstError = false;
      }
    }
  }

  private void checkPropertyRequirementsValidationError(final IMESS88Equipment eqm, final boolean saveExplicitly)
  {
    // A non-null result means at least one property requirement was not met.
    propertyRequirementsValidationError = eqmS88ExecutionService.checkPropertyRequirements(eqm, getRtPhase());
    if (propertyRequirementsValidationError != null)
    {
      EqmValidationFailureType eqmValidationFailureType = propertyRequirementsValidationError.getFailureType();
      // Only a property mismatch is reported to the user. Other types log, release and throw.
      if (!eqmValidationFailureType.equals(EqmValidationFailureType.EQM_PROPERTIES_NOT_MATCH))
      {
        eqmS88ExecutionService.writeLogbookEntryDenialPropertyReqs(eqm, getRtPhase());
        releaseEquipmentGroup(eqm, saveExplicitly);
        throw new MESRuntimeException(String.format(RtPhaseExecutorOWIdentCont0610.FAILURE_TYPE_NOT_EXPECTED, propertyRequirementsValidationError.getFailureType()));
      }

      // The "Property value check" parameter supplies the exception description and the risk.
      final MESParamExceptionDef0300 propertyValueCheckParam =
          getProcessParameterData(MESParamExceptionDef0300.class, "Property value check");
      // combine error messages with exception text

      String errorWithIdentifier = I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorOWIdentCont0610.MSGPACK, RtPhaseExecutorOWIdentCont0610.ERROR_EQUIPMENT_REQ_NOT_SUFFICIENT, eqm.getIdentifier());
      String dialogOnAvailableText = buildExceptionText(propertyValueCheckParam, errorWithIdentifier);
      // The dialog text names only the equipment, while the message text also lists every failing
      // property with its required and actual values.
      String validationErrorMessage = buildExceptionText(propertyValueCheckParam, errorWithIdentifier + createConcatenatedPropertyValueCheckExceptionMsg(propertyRequirementsValidationError));
      RiskClass risk = getRiskAssessmentObject(propertyValueCheckParam);
      addValidationError(dialogOnAvailableText, validationErrorMessage, risk);
    }

  }

  private void writeLogbookEntries()
  {
    // One denial entry is written for each stored check result that is non-null. All of them refer
    // to the equipment field.
    if (classStatusValidationError != null)
    {
      eqmS88ExecutionService.writeLogbookEntryDenialClassStatus(equipment, classStatusValidationError.getValidatedClass(), rtPhase);
    }
    if (entityStatusValidationError != null)
    {
      eqmS88ExecutionService.writeLogbookEntryDenialEntityStatus(equipment, getRtPhase());
    }
    if (propertyRequirementsValidationError != null)
    {
      eqmS88ExecutionService.writeLogbookEntryDenialPropertyReqs(equipment, getRtPhase());
    }
  }

  private void checkContainerTrigger()
  {
    try
    {
      // Only simulates the container-identified trigger. Firing happens after binding, in
      // fireContainerTrigger.
      containerService.simulateContainerIdentifiedTriggerOnGroup(container);
    }
    catch (FireStatusGraphTriggersFailureException ex)
    {
      // Only error results are turned into a validation error. Its dialog text, message and risk
      // come from the helper.
      List<IS88StatusGraphFireTriggerResult> errResults = ex.getAllResults().stream()
          .map(r -> r.getSecond())
          .filter(FireStatusGraphTriggersFailureException::isError) // keep error results only
          .collect(Collectors.toList());

      StatusTransitionFailureHelper0610.StatusTransitionFailureSupport fs = new StatusTransitionFailureHelper0610.StatusTransitionFailureSupport(this, errResults);
      addValidationError(fs.getDialogMsg(), fs.getExceptionMsg(), fs.getRiskClass());
    }
  }

  /**
   * Binds the group and sets the GxP contexts. On failure an error dialog is shown and the group is released.
   *
   * @param eq the root entity of the equipment group to bind
   * @param saveExplicitly whether the identified equipment is saved explicitly
   */
  private void bindEquipment(IMESS88Equipment eq, boolean saveExplicitly)
  {
    try
    {
      // Binding must succeed before the GxP context is set. A veto or transition failure from
      // either step releases the group again and leaves the model without identified equipment.
      containerService.bindExcGroup(eq, getRtPhase());
      setGxPContexts(containerService.makeMESContainerFromS88Equipment(eq));
    }
    catch (MESTransitionFailedException | GxpContextSetVetoException ex)
    {
      WDHelper0610.showErrorDialog(ex.getLocalizedMessage());
      releaseEquipmentGroup(eq, saveExplicitly);
      return;
    }
    // Reached only on success. This is the point where getIdentifiedEquipment becomes non-null.
    getModel().setIdentifiedEquipment(eq, saveExplicitly);
  }

  /**
   * Sets the GxP context of the current OSI or OSO on the container or its group.
   *
   * @param cont the root bound container
   */
  private void setGxPContexts(IMESContainerEquipment cont) throws GxpContextSetVetoException
  {
    GxPContextMap contextMap = getCurrentGxPContext();

    // The contexts are set on an already bound entity: no bind before, no release after, binding
    // contexts expected. An existing GxP context is overwritten.
    boolean bindBefore = false;
    boolean releaseAfter = false;
    boolean expectsBindingContextsBefore = true;
    ExecuteInBoundContextConfiguration configuration = new ExecuteInBoundContextConfiguration(bindBefore, releaseAfter, expectsBindingContextsBefore);

    boolean shouldOverrideAlreadySetGxpContext = true;
    // Group members get the context through their root entity; a single container gets it
    // directly.
    if (cont.getS88Equipment().isMemberOfGroup())
    {
      eqmS88ExecutionService.setGxPContextOnGroup(cont.getS88Equipment().getRootEntity(), getRtPhase(), contextMap, configuration, shouldOverrideAlreadySetGxpContext);
    }
    else
    {
      eqmS88ExecutionService.setGxPContext(cont.getS88Equipment(), getRtPhase(), contextMap, configuration, shouldOverrideAlreadySetGxpContext);
    }
  }

  private GxPContextMap getCurrentGxPContext()
  {
    // A selected OSI takes precedence; otherwise the OSO from the provider is used.
    OrderStepInput osi = OperationContext0610.getSelectedOSI(this);
    GxPContextMap ctxMapUsed;
    if (osi != null)
    {
      ctxMapUsed = ServiceFactory.getService(IGxPContextMapService.class).createGxPContextForOrderStepInput(osi, null);
    }
    else
    {
      OrderStepOutput oso = osoProvider.getOrderStepOutput(false);
      ctxMapUsed = ServiceFactory.getService(IGxPContextMapService.class).createGxPContextForOrderStepOutput(oso);
    }
    return ctxMapUsed;
  }

  /**
   * Shared by checkOsiOrOsoContext and getCurrentGxPContext, so both see the same order step
   * output.
   */
  private final OrderStepOutputProvider0610 osoProvider = new OrderStepOutputProvider0610(this);

  private void releaseEquipmentGroup(IMESS88Equipment eq, boolean saveExplicitly)
  {

    // The group is released only if it is bound in the current unit procedure context or in this
    // runtime phase.
    IMESS88EquBindingContext context = eqmS88ExecutionService.getBindingContext(eq);
    boolean isBoundInCurrentRtPhase = eqmS88ExecutionService.isContextForRtEntity(context, eq, getRtPhase(), true);
    if (eqmS88ExecutionService.isBoundInCurrentUnitProcedureContext(eq, getRtPhase()) || isBoundInCurrentRtPhase)
    {
      containerService.releaseGroup(eq, getRtPhase());
    }

    // The model is cleared in every case, even when nothing was released.
    getModel().setIdentifiedEquipment(null, saveExplicitly);
    getModel().setEquipmentExceptionIdentifier(null);
  }

  private String createConcatenatedPropertyValueCheckExceptionMsg(EquipmentReqValidationErrorResult propRequirementsResults)
  {
    StringBuilder concatenatedResult = new StringBuilder();

    // One localized line is produced for each failing property. The lines are concatenated without
    // a separator, so any separation comes from the message texts.
    for (EquipmentPropertyValidationResult propValRes : propRequirementsResults.getPropertiesResult())
    {

      // The required side is cast to a property requirement; its identifier and UI representation
      // fill the message.
      IMESEquipmentPropertyReq eqPropertyReq = (IMESEquipmentPropertyReq) propValRes.getRequired();

      String propIdentifier = eqPropertyReq.getIdentifier();
      String propertyDescription = eqPropertyReq.getUIRepresentation();

      String requiredValue = getRequiredValue(propValRes, eqPropertyReq);
      String actualPropertyValue = getActualPropertyValue(propValRes);

      // @formatter:off
      if (propValRes instanceof EquipmentRuleValidationResult) // the error comes from rule validation
      {
        // Rule failures use a message without a property type.
        concatenatedResult.append(I18nMessageUtility.getLocalizedMessage(MSGPACK,
            RtPhaseExecutorOWIdentCont0610.ERROR_EQUIPMENT_PROPERTY_VALUE_RULE_EXC,
            propIdentifier,
            propertyDescription,
            requiredValue, 
            actualPropertyValue));
      }
      else
      {
        // Other failures add the property type identifier, or an empty string when the requirement
        // has no type.
        String propertyType = "";
        IMESEquipmentPropertyType mesEquipmentPropertyType = eqPropertyReq.getEquipmentPropertyType();
        if(mesEquipmentPropertyType!=null) {
          propertyType =  mesEquipmentPropertyType.getIdentifier();
        }
        
        concatenatedResult.append(I18nMessageUtility.getLocalizedMessage(MSGPACK,
            RtPhaseExecutorOWIdentCont0610.ERROR_EQUIPMENT_PROPERTY_VALUE_EXC,
            propIdentifier,
            propertyDescription,
            propertyType,
            requiredValue,
            actualPropertyValue));
      }
      // @formatter:on
    }
    return concatenatedResult.toString();
  }

  /**
   * Returns the required equipment property value based on the property requirement. For a rule validation result the localized value
   * of <code>true</code> is returned.
   *
   * @param propValRes property validation result
   * @param eqPropertyReq required property that failed the validation (based on property requirement)
   * @return the required value display string, or an empty string if there is no requirement.
   */
  private String getRequiredValue(EquipmentPropertyValidationResult propValRes, IMESEquipmentPropertyReq eqPropertyReq)
  {
    final String result;
    // For a rule result, the required value is the localized true, because the rule was expected
    // to hold.
    if (propValRes instanceof EquipmentRuleValidationResult)
    {
      result = I18nMessageUtility.getI18NValue(true);
    }
    else
    {
      if (eqPropertyReq != null)
      {
        result = eqPropertyReq.getValueOnlyDisplayString();
      }
      else
      {
        result = "";
      }
    }
    return result;
  }

  /**
   * Returns actual property value from the equipment that failed the requirements check.
   *
   * @param propValRes property validation result
   * @return Actual property value from the equipment, or a localized boolean value for rule validation results and rule evaluation
   * failures.
   */
  private String getActualPropertyValue(EquipmentPropertyValidationResult propValRes)
  {
    // An FSM property is checked before the result kind. Such a property therefore shows its own
    // value even when it failed a rule, and an empty string if the value is null.
    final IMESEquipmentProperty actualEqProperty = propValRes.getProperty();
    final String actualValue;
    // @formatter:off
    if (actualEqProperty instanceof IMESFSMEquipmentProperty) 
    {
      actualValue = actualEqProperty.getPropertyValue() != null ? actualEqProperty.getPropertyValue().toString() : "";
    }
    else if (propValRes instanceof EquipmentRuleValidationResult) //validation error comes from rule validation
    {
      // A failed rule shows a localized false, and a rule that could not be evaluated shows the
      // localized value for null.
      actualValue = I18nMessageUtility.getI18NValue(false);
    }
    else if (propValRes instanceof EquipmentRuleEvaluationFailure) //validation error is rule evaluation failure
    {
      actualValue = I18nMessageUtility.getI18NValue((Boolean) null);
    }
    else
    {
      // handle other properties like TextProperty, MeasurementEnumProperty etc.
      if(actualEqProperty != null) {
       actualValue = actualEqProperty.getValueOnlyDisplayString();
      } else {
        actualValue ="";
      }
    }
    // @formatter:on
    return actualValue;
  }

  /**
   * Maps the parameter's choice element to a RiskClass by value through the "RiskClass" choice
   * list.
   */
  public static RiskClass getRiskAssessmentObject(MESParamExceptionDef0300 param)
  {
    // Same lookup as getRiskClass, but reading the risk from an exception definition parameter.
    Long riskassessment = param.getRiskAssessment();
    IMESChoiceElement riskElement = MESChoiceListHelper.getChoiceElement("RiskClass", riskassessment);
    RiskClass risk = RiskClass.valueOf(riskElement);
    return risk;
  }

  public static String buildExceptionText(MESParamExceptionDef0300 param, String specialExceptionInformation)
  {
    // For example, description "D" and extra text "S" give "D\nS". A null description gives "S",
    // and an empty extra text gives "D".
    StringBuilder exceptionInformation = new StringBuilder();
    String exceptionDescr = param.getExceptionDescr();
    if (exceptionDescr != null)
    {
      exceptionInformation.append(exceptionDescr);
    }
    if (StringUtils.isNotEmpty(specialExceptionInformation))
    {
      if (exceptionInformation.length() != 0)
      {
        exceptionInformation.append("\n");
      }
      exceptionInformation.append(specialExceptionInformation);
    }
    return exceptionInformation.toString();
  }

  protected String getExceptionTextFromParameter(String exceptionParameterName)
  {
    // Returns only the description of the named exception definition parameter, without any extra
    // text.
    MESParamExceptionDef0300 parameter = getProcessParameterData(MESParamExceptionDef0300.class, exceptionParameterName);
    return parameter.getExceptionDescr();
  }

  protected RiskClass getExceptionRiskFromParameter(String exceptionParameterName)
  {
    MESParamExceptionDef0300 parameter = getProcessParameterData(MESParamExceptionDef0300.class, exceptionParameterName);
    // Resolves the named parameter's risk through the "RiskClass" choice list.
    return RiskClass.valueOf(MESChoiceListHelper.getChoiceElement("RiskClass", parameter.getRiskAssessment()));
  }

  public String getReturnToPhaseExceptionParameterName()
  {
    return PARAMETER_RETURN_TO_PHASE;
  }

  public void exceptionCanceled(String checkKey)
  {
    // Canceling the validation exception writes the denial logbook entries and releases the group.
    // Every cancellation clears the pending manual identifier.
    if ("VALIDATION_CHECK".equals(checkKey))
    {
      writeLogbookEntries();
      releaseEquipmentGroup(equipment, true);
    }

    getModel().setEquipmentExceptionIdentifier(null);
  }

  protected void exceptionTransactionCallback(String checkKey, IMESExceptionRecord exc, IESignatureExecutor sigExecutor)
  {
    ShowErrorDialogException showErrorDialogException = null;
    // Only the "VALIDATION_CHECK" binding runs under the wait cursor; the other keys are handled
    // after the cursor is closed.
    try (AutoWaitCursor waitCursor = new AutoWaitCursor(getView()))
    {
      if ("VALIDATION_CHECK".equals(checkKey))
      {
        try
        {
          // Binding is finished here because checkValidationErrorsHandledByException returned
          // false before binding. The equipment and container fields from that pass are still in
          // use.
          bindAndFireTriggerAfterSuccessfulIdentificationChecks(true);
        }
        catch (ShowErrorDialogException ex)
        {
          // the error dialog is shown after the exception transaction
          unbindAtException();
          showErrorDialogException = ex;
        }
        getModel().setEquipmentExceptionIdentifier(null);
      }
    }

    // "UNBIND" releases the bound container, "SKIP" lets the completion check pass without a
    // container, and "FallThrough" only clears the pending identifier.
    if ("UNBIND".equals(checkKey))
    {
      unbindAtException();
    }
    else if ("SKIP".equals(checkKey))
    {
      getModel().setAllowConfirmBecauseSkipped(true);
    }
    else if ("FallThrough".equals(checkKey))
    {
      getModel().setEquipmentExceptionIdentifier(null);
    }
    // The deferred error messages are shown last, outside the wait cursor.
    if (null != showErrorDialogException)
    {
      showErrorDialogException.showErrorDialog();
    }
  }

  private void unbindAtException()
  {
    // The equipment is read before the release, because releaseEquipmentGroup clears the model.
    IMESS88Equipment identifiedEquipmentAtException = getModel().getIdentifiedEquipment();
    // The container-empty trigger is fired while the group is still bound, then the group is
    // released.
    fireContainerEmptyTrigger();
    releaseEquipmentGroup(identifiedEquipmentAtException, true);
  }

  private void fireContainerEmptyTrigger()
  {
    IMESContainerEquipmentService containerService = ServiceFactory.getService(IMESContainerEquipmentService.class);
    try
    {
      // If the simulation throws, firing is skipped and the failure is only logged.
      containerService.simulateContainerEmptyTriggerOnGroup(container);
      containerService.fireContainerEmptyTriggerOnGroup(container, getRtPhase());
    }
    catch (FireStatusGraphTriggersFailureException ex)
    {
      LOGGER.info(extractErrorMessage(ex));
    }
  }

  public void doAfterReturnFromExceptionView()
  {

    ShowErrorDialogException showErrorDialogException = null;

    try (AutoWaitCursor waitCursor = new AutoWaitCursor(getView(), true))
    {
      // A pending identifier, set by the manual identification event, is run through the full
      // identification, and the pending state is cleared either way.
      if (getModel().getEquipmentExceptionIdentifier() != null)
      {
        try
        {
          identifyAndBindEquipment(getModel().getEquipmentExceptionIdentifier(), true);
        }
        catch (ShowErrorDialogException ex)
        {
          showErrorDialogException = ex;
        }
        getModel().setEquipmentExceptionIdentifier(null);
      }
    }
    // The release and the error dialogs happen after the wait cursor is closed.
    if (null != showErrorDialogException)
    {
      releaseGroupIfNotPrepared();
      showErrorDialogException.showErrorDialog();
    }
  }

  private void releaseGroupIfNotPrepared()
  {
    IMESContainerEquipmentService containerService = ServiceFactory.getService(IMESContainerEquipmentService.class);
    OrderStepOutput oso = getModel().getOrderStepOutput();
    // In output weighing, a group that holds any container prepared for the current OSO is kept;
    // otherwise, and in any other mode, the group is released.
    if (getModel().isOutputWeighing())
    {
      // Depends on the equipment field being set by the identification that just failed.
      final List<IMESS88Equipment> containersInGroup = equipment.getRootEntity().getGroup();
      for (IMESS88Equipment containerInGroup : containersInGroup)
      {
        if (containerService.isContainerEquipment(containerInGroup))
        {
          IMESContainerEquipment cont = containerService.makeMESContainerFromS88Equipment(containerInGroup);
          if (containerService.isContainerPreparedForOSO(cont, oso))
          {
            // do nothing if one of the containers is prepared
            return;
          }
        }
      }
    }
    releaseEquipmentGroup(this.equipment, true);
  }

  /**
   * Handles the manual identification, unbind and skip events; all other events are passed to the super class.
   */
  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
    final String propertyName = evt.getPropertyName();
    if (propertyName.equals("IDENTIFY_MANUALLY"))
    {
      // The typed identifier is stored first, so the exception text and
      // doAfterReturnFromExceptionView can read it.
      getModel().setEquipmentExceptionIdentifier((String) evt.getNewValue());

      equipment = checkEqExist(getModel().getEquipmentExceptionIdentifier());
      // Only an existing entity opens the manual identification exception; otherwise the pending
      // identifier is cleared after the not-found dialog.
      if (equipment != null)
      {
        fillManualIdentificationException();
      }
      else
      {
        getModel().setEquipmentExceptionIdentifier(null);
      }
    }

    else if (propertyName.equals("UNBIND"))
    {
      // The unbind exception is built from the currently identified equipment, which must be
      // non-null here; no manual identifier is pending afterwards.
      fillUndoIdentificationException();
      getModel().setEquipmentExceptionIdentifier(null);
    }

    else if (propertyName.equals("SKIP"))
    {
      // Skip clears any pending manual identifier before opening its exception.
      getModel().setEquipmentExceptionIdentifier(null);
      fillSkipException();
    }
    else
    {
      // All other events go to the base executor unchanged.
      super.propertyChange(evt);
    }
  }

  private void fillManualIdentificationException()
  {
    // The text combines the parameter's description with a message that names the entered
    // identifier; the risk comes from the same parameter.
    MESParamExceptionDef0300 parameterIdentifyManually = getModel().getParameterIdentifyManually();
    displayException("IDENTIFY_MANUALLY",
        getRiskAssessmentObject(parameterIdentifyManually),
        buildExceptionText(parameterIdentifyManually, I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorOWIdentCont0610.MSGPACK,
            RtPhaseExecutorOWIdentCont0610.MANUAL_IDENTIFY_EXCEPTION_MSG,
            getModel().getEquipmentExceptionIdentifier())));
  }

  private StatusTransitionFailureHelper0610.StatusTransitionFailureSupport handleCheckContainerEmptyTriggerAtUserTriggeredException()
  {
    // A simulation failure is shown to the user right away and is still returned, so the unbind
    // exception can include it.
    StatusTransitionFailureHelper0610.StatusTransitionFailureSupport result = checkContainerEmptyTriggerAtUserTriggeredException();
    if (null != result)
    {
      WDHelper0610.showErrorDialog(result.getDialogMsg());
    }
    return result;
  }

  private StatusTransitionFailureHelper0610.StatusTransitionFailureSupport checkContainerEmptyTriggerAtUserTriggeredException()
  {
    IMESContainerEquipmentService containerService = ServiceFactory.getService(IMESContainerEquipmentService.class);
    try
    {
      // Returns null when the container-empty trigger simulates without failure; nothing is fired
      // here.
      containerService.simulateContainerEmptyTriggerOnGroup(container);
    }
    catch (FireStatusGraphTriggersFailureException ex)
    {
      List<IS88StatusGraphFireTriggerResult> errResults = ex.getAllResults().stream()
          .map(r -> r.getSecond())
          .filter(FireStatusGraphTriggersFailureException::isError) // keep error results only
          .collect(Collectors.toList());

      StatusTransitionFailureHelper0610.StatusTransitionFailureSupport result = new StatusTransitionFailureHelper0610.StatusTransitionFailureSupport(this, errResults);
      return result;
    }
    return null;
  }

  private void fillUndoIdentificationException()
  {
    // Checks the container-empty trigger first, so its failure raises the risk and extends the
    // text of the unbind exception.
    StatusTransitionFailureHelper0610.StatusTransitionFailureSupport forContainerEmpty = handleCheckContainerEmptyTriggerAtUserTriggeredException();

    MESParamExceptionDef0300 parameterUnbind = getModel().getParameterUnbind();
    RiskClass risk = getRiskAssessmentObject(parameterUnbind);
    String exceptionMsg = buildExceptionText(parameterUnbind,
        WDHelper0610.formatIdentifierAndShortDescription("ow_IdentCont0610",
            UNBIND_NO_SHORTDESC_MSG,
            UNBIND_WITH_SHORTDESC_EXCEPTION_MSG,
            getModel().getIdentifiedEquipment().getIdentifier(),
            getModel().getIdentifiedEquipment().getShortDescription()));

    if (null != forContainerEmpty)
    {
      // The higher of the two risk values wins; for example, values 1 and 3 give 3, which is
      // mapped back to a RiskClass.
      long max = Math.max(risk.longValue(), forContainerEmpty.getRiskClass().longValue());
      risk = RiskClass.valueOf(max);
      exceptionMsg = AbstractWeighExceptionView0610.combineString(exceptionMsg, forContainerEmpty.getExceptionMsg());
    }
    displayException("UNBIND", risk, exceptionMsg);
  }

  private void fillSkipException()
  {
    MESParamExceptionDef0300 parameterSkip = getModel().getParameterSkip();
    // Skip has no equipment, so empty identifier and short description are passed and the
    // formatter chooses the text without a short description.
    displayException("SKIP", getRiskAssessmentObject(parameterSkip), buildExceptionText(parameterSkip,
        WDHelper0610.formatIdentifierAndShortDescription("ow_IdentCont0610",
            SKIP_NO_SHORTDESC_MSG,
            SKIP_WITH_SHORTDESC_EXCEPTION_MSG,
            "", "")));
  }

  /**
   * Checked exception carrying localized messages, so that the error dialogs can be shown outside of the exception transaction.
   */
  private static class ShowErrorDialogException extends Exception
  {

    private static final long serialVersionUID = 1L;
    /**
     * Messages keep the order in which they were added, and showErrorDialog shows one dialog per
     * message.
     */
    private final List<String> localizedErrorMessages = new ArrayList<>();

    /**
     * Creates exception to show localized error messages in dialogs.
     *
     * @param pLocalizedMessages Localized messages to show
     */
    private ShowErrorDialogException(List<String> pLocalizedMessages)
    {
      this.localizedErrorMessages.addAll(pLocalizedMessages);
    }

    /**
     * Creates exception to show in dialogs.
     *
     * @param wrappedExceptions Exceptions with localized getMessage().
     */
    private ShowErrorDialogException(Exception... wrappedExceptions)
    {
      for (Exception wrappedException : wrappedExceptions)
      {
        // Each wrapped exception contributes its localized message.
        this.localizedErrorMessages.add(wrappedException.getLocalizedMessage());
      }
    }

    /**
     * Show messages in error dialog.
     */
    private void showErrorDialog()
    {
      // Opens one error dialog per stored message, in order.
      for (String msg : localizedErrorMessages)
      {
        WDHelper0610.showErrorDialog(msg);
      }
    }
  }
}
