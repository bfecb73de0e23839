/*
 * Wraps an ETO action so that, when its capability configuration enables exception recording, a
 * signed exception is required before the action runs; otherwise recordException runs the action
 * at once. The constructor reads this action's configuration from the operation's event-triggered
 * capability parameter and, only when recording is enabled, resolves the signature privilege that
 * matches the configured risk. In the recording case the cockpit is closed and this object is
 * handed to the cockpit exception view as the requestor, supplying exception text, risk class,
 * signature name, record contexts and a creation handler built around this object. Once the
 * exception is signed, the added exceptions are passed to the action and the action runs later on
 * the Swing event thread. For the cancel-all action, one record context per not-started ETO
 * instance is collected and cached.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.exceptionrecorder;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IExceptionRecordRequestor;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRelatedCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionRecordCreationHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitControllerHelper;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.eto.ETOActionExecutor;
import com.talvaria.mes.apps.ebr.impl.cockpit.item.OperationRtTemplateCockpitItem;
import com.talvaria.mes.apps.ebr.impl.exception.ExceptionRecordCreationHandlerForETOObjects;
import com.talvaria.mes.clientfw.pec.ifc.view.ControlBar;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityAttributeID;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParamActionCfg;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.PrivilegeUsage;
import com.talvaria.mes.services.s88.ifc.utility.S88ExceptionRecordingHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ETOExceptionRecorder implements IExceptionRecordRequestor {

  private static final Log LOGGER = LogFactory.getLog(ETOExceptionRecorder.class);
  private final IOperationRelatedCockpitItem operationRelatedCockpitItem;
  private final CapabilityAttributeID etoActionID;
  /**
   * Event-triggered capability of the item's operation; the action configuration is looked up
   * among its children.
   */
  private final IMESCapabilityParameter etCapabilityParameter;
  /**
   * Configuration of this action: supplies exception text, exception risk and the
   * recording-enabled flag.
   */
  private final IMESCapabilityParamActionCfg etCapabilityActionConfiguration;
  /**
   * Null when exception recording is disabled for the action, because the constructor skips the
   * privilege lookup in that case.
   */
  private final AccessPrivilege etoActionSignature;
  private final CockpitController cockpitController;
  private final ETOActionExecutor actualAction;
  /**
   * Built on first call of getExceptionRecordContextsForAddingExceptions and reused afterwards.
   */
  private List<IS88ExceptionRecordContext> contextsForAddingExceptions;
  private final ExceptionRecordCreationHandlerForETOObjects exceptionRecordCreationHandler;


  /**
   * Creates an exception recorder for the specified ETO action.
   *
   * @param theCockpitController The cockpit controller object.
   * @param theCockpitItem The cockpit item on which the ETO action is invoked.
   * @param theETOActionID The ID of the ETO action to execute.
   * @param theActualAction The action which should be executed.
   */
  public ETOExceptionRecorder(final CockpitController theCockpitController,
                              final IOperationRelatedCockpitItem theCockpitItem,
                              final CapabilityAttributeID theETOActionID,
                              ETOActionExecutor theActualAction) {

    this.cockpitController = theCockpitController;
    this.operationRelatedCockpitItem = theCockpitItem;
    this.etoActionID = theETOActionID;
    // Assignment order matters: getActionConfiguration reads etCapabilityParameter, and
    // isExceptionEnabledForAction and getSignatureForETOAction read the action configuration, so
    // each field must be set before the next helper runs.
    this.etCapabilityParameter = this.operationRelatedCockpitItem
                                     .getOperation()
                                     .getEventTriggeredCapability();
    this.etCapabilityActionConfiguration = getActionConfiguration();
    // Resolving the privilege only when recording is enabled means a missing signature privilege
    // fails construction with MESRuntimeException only for actions that actually record
    // exceptions.
    this.etoActionSignature = isExceptionEnabledForAction() ? getSignatureForETOAction() : null;
    this.actualAction = theActualAction;
    this.exceptionRecordCreationHandler = new ExceptionRecordCreationHandlerForETOObjects(this);
  }

  private IMESCapabilityParamActionCfg getActionConfiguration() {
    // Throwing here instead of returning null lets every later method dereference the action
    // configuration without a null check.
    IMESCapabilityParamActionCfg action = (IMESCapabilityParamActionCfg) this.etCapabilityParameter
                                              .getAttributeChildByID(etoActionID);
    if (action == null) {
      throw new MESRuntimeException("no action configuration for action <" + this.etoActionID + ">");
    }
    return action;
  }

  /**
   * Record ETO exception. If required, show signature dialog. Otherwise just perform the action.
   */
  public void recordException() {

    // Recording enabled means the action waits for the signature and exceptionSigned runs it;
    // disabled means it runs immediately with no exception record.
    if (isExceptionEnabledForAction()) {
      this.showCockpitExceptionView();
    }
    else {
      this.actualAction.run();
    }
  }

  private IMESRtOperation getRtOperation() {
    return this.operationRelatedCockpitItem instanceof IRtOperationCockpitItem
           ? ((IRtOperationCockpitItem) this.operationRelatedCockpitItem).getRtOperation()
           : null;
  }

  private void showCockpitExceptionView() {

    // The cockpit is closed before the exception view is shown for this requestor.
    this.cockpitController.closeCockpit();
    this.cockpitController.displayCockpitExceptionView(this);
  }

  @Override
  public String getExceptionText() {

    // A null context gives the general text; for cancel-all that text lists every run that will be
    // cancelled.
    return S88ExceptionRecordingHelper.getExceptionText(
        this.etCapabilityActionConfiguration.getExceptionText(),
        getFixedExceptionText(null));
  }

  @SuppressWarnings("FeatureEnvy")
  private String getFixedExceptionText(IS88ExceptionRecordContext context) {

    // The fixed text is chosen by action ID; for example, a new-run action on a template whose
    // operation has no description uses the WithoutDesc key with only the template's extended
    // name, while a description adds it as a second argument.
    IMESOperationRtTemplate opRtTemplate = this.operationRelatedCockpitItem.getOperationRtTemplate();
    String titleOfOpTemplate = opRtTemplate.getOperation().getDescription();

    String key;
    Object[] objects;
    switch (this.etoActionID) {

      case EVENT_TRIGGERED_NEW_RUN_ACTION:
        if (titleOfOpTemplate == null) {
          key = "etoActionCreateNewExceptionTextWithoutDesc_Msg";
          objects = new Object[] {opRtTemplate.getExtendedName()};
        }
        else {
          key = "etoActionCreateNewExceptionText_Msg";
          objects = new Object[] {opRtTemplate.getExtendedName(), titleOfOpTemplate};
        }
        break;

      case EVENT_TRIGGERED_CANCEL_RUN_ACTION:
        key = "etoActionCancelExceptionText_Msg";
        objects = new Object[] {this.getRtOperation().getExtendedName()};
        break;

      case EVENT_TRIGGERED_CANCEL_ALL_ACTION:
        key = "etoActionCancelAllExceptionText_Msg";

        // Without a context, the cancel-all text names all not-started ETO instances; with an
        // IMESRtOperation context, as passed through
        // getAdaptedExceptionTextForRecordingCancelAllAction, it names only that run.
        if (context == null) {
          objects = new Object[] {this.getNamesOfCancelledRuns()};
        }
        else if (!(context instanceof IMESRtOperation)) { //This should never happen
          LOGGER.warn("given exception record context is no instance of IMESRtOperation");
          objects = new Object[] {this.getNamesOfCancelledRuns()};
        }
        else {
          objects = new Object[] {((IMESRtOperation) context).getExtendedName()};
        }
        break;

      case EVENT_TRIGGERED_REMOVE_TRIGGER_ACTION:
        if (titleOfOpTemplate == null) {
          key = "etoActionRemoveExceptionTextWithoutDesc_Msg";
          objects = new Object[] {opRtTemplate.getExtendedName()};
        }
        else {
          key = "etoActionRemoveExceptionText_Msg";
          objects = new Object[] {opRtTemplate.getExtendedName(), titleOfOpTemplate};
        }
        break;

      // Any action ID outside these four cases is rejected.
      default:
        throw new MESRuntimeException("unexpected ETO action");
    }

    // The key is resolved in the pec_ExceptionMessage catalog, with the objects array filling its
    // placeholders.
    return I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", key, objects);
  }

  @SuppressWarnings("unchecked")
  private String getNamesOfCancelledRuns() {
    // The model's list is cast through a raw List and treated as run cockpit items.
    List<IRtOperationCockpitItem> notStartedETOInstances =
        (List<IRtOperationCockpitItem>) (List) this.cockpitController.getModel().getNotStartedETOInstances(
            this.operationRelatedCockpitItem);

    //create comma-separated list of extended names of all etos that will be cancelled
    StringBuilder nameListBuilder = new StringBuilder();
    // The counter lets the separator go only between names: runs A, B and C give "A, B, C", one
    // run gives just its name, and an empty list gives an empty string.
    int numETOs = 0;
    for (IRtOperationCockpitItem op : notStartedETOInstances) {
      numETOs++;
      nameListBuilder.append(op.getRtOperation().getExtendedName());
      if (numETOs < notStartedETOInstances.size()) {
        nameListBuilder.append(", ");
      }
    }
    return nameListBuilder.toString();
  }

  @SuppressWarnings("JavaDoc")
  @Override
  public IMESExceptionRecord.RiskClass getRiskClass() {
    // The risk class is derived from the exception risk configured for this action.
    return IMESExceptionRecord.RiskClass.valueOf(this.etCapabilityActionConfiguration.getExceptionRisk());
  }

  @Override
  public void exceptionSigned() {

    // Control bar buttons are disabled right away and their previous enable state is captured so
    // it can be restored after the deferred action finishes.
    final ControlBar.ControlBarButtonsEnableState oldControlBarState =
        CockpitControllerHelper.disableControlBarButtonsTemporary();

    SwingUtilities.invokeLater(
        new Runnable() {
          @Override
          public void run() {
            // Exceptions added by this object's creation handler are passed to the action before
            // it runs so it can attach comments to them.
            final Map addedExceptions = ETOExceptionRecorder.this
                                            .exceptionRecordCreationHandler
                                            .getAddedExceptions();
            ETOExceptionRecorder.this.actualAction.addCommentsAtErrorTo(addedExceptions);

            ETOExceptionRecorder.this.actualAction.run();

            CockpitControllerHelper.restoreControlButtons(oldControlBarState);
          }
        });
  }

  @Override
  public void exceptionCanceled() {
    // THIS METHOD IS INTENTIONALLY EMPTY
  }

  @SuppressWarnings("JavaDoc")
  @Override
  public String getSignatureName() {
    // Only set when exception recording is enabled for the action, as decided in the constructor.
    return this.etoActionSignature.getName();
  }

  /**
   * Returns true if exception recording is enabled for the ETO action of this object.
   *
   * @return true if exception recording is enabled for the ETO action of this object.
   */
  public boolean isExceptionEnabledForAction() {
    return this.etCapabilityActionConfiguration.isExceptionRecordingEnabled();
  }

  @SuppressWarnings("unchecked")
  private AccessPrivilege getSignatureForETOAction() {
    // The first privilege parameter of the operation whose usage equals the usage required for the
    // configured risk wins; if none matches, construction fails with a message naming the
    // operation and the risk.
    PrivilegeUsage privilegeNeeded = getPrivilegeUsageOfETOCapabilityParameter();
    List<IMESPrivilegeParameter> allPrivilegeParams =
        (List<IMESPrivilegeParameter>) (List) this.operationRelatedCockpitItem.getOperation().getPrivilegeParameters();
    for (IMESPrivilegeParameter privParam : allPrivilegeParams) {
      PrivilegeUsage paramPurpose = privParam.getPrivilegeUsage();
      if (privilegeNeeded.equals(paramPurpose)) {
        return privParam.getAccessPrivilege();
      }
    }

    final String msg = "Event-triggered capability of operation " +
                       this.operationRelatedCockpitItem.getOperation().getName() +
                       " is incomplete. The signature privilege for the risk " +
                       this.etCapabilityActionConfiguration.getExceptionRisk().getMeaning() +
                       " is not defined.";
    throw new MESRuntimeException(msg);
  }

  private PrivilegeUsage getPrivilegeUsageOfETOCapabilityParameter() {
    // The configured risk is mapped to a risk class and then to the privilege usage that risk
    // class requires.
    IMESExceptionRecord.RiskClass riskClass = IMESExceptionRecord.RiskClass.valueOf(this.etCapabilityActionConfiguration
                                                                                        .getExceptionRisk());
    return PrivilegeUsage.getValueCorrespondingToRiskClass(riskClass);
  }

  @SuppressWarnings("JavaDoc")
  @Override
  public IS88ExceptionRecordContext getExceptionRecordContext() {
    // New-run and remove-trigger actions record on the operation template; cancel-run records on
    // the run itself and needs a run cockpit item, otherwise it throws.
    switch (this.etoActionID) {
      case EVENT_TRIGGERED_NEW_RUN_ACTION:
      case EVENT_TRIGGERED_REMOVE_TRIGGER_ACTION:
        return this.operationRelatedCockpitItem.getOperationRtTemplate();
      case EVENT_TRIGGERED_CANCEL_RUN_ACTION:
        if (this.operationRelatedCockpitItem instanceof IRtOperationCockpitItem) {
          return ((IRtOperationCockpitItem) this.operationRelatedCockpitItem).getRtOperation();
        }
        else {
          final String msg = "Unexpected type of IOperationRelatedCockpitItem: " + this.operationRelatedCockpitItem;
          throw new MESRuntimeException(msg);
        }
      case EVENT_TRIGGERED_CANCEL_ALL_ACTION://even if exception for "cancel all" is recorded for a selected run,
                                    // record will be set for template
        return this.operationRelatedCockpitItem.getOperationRtTemplate();
      default:
        throw new MESRuntimeException("Unsupported ETO action: " + this.etoActionID);
    }
  }

  @SuppressWarnings("JavaDoc")
  @Override
  public boolean isDependentOn(final IRuntimeEntity runtimeEntity) {
    // Cancel-all depends on any ETO instance run of the same template; other actions depend on a
    // run only if it is the item's own run, on a template if it equals the item's template for
    // template or run items, and on a unit procedure if it equals the item's one; anything else
    // returns false.
    if (runtimeEntity instanceof IMESRtOperation && ((IMESRtOperation) runtimeEntity).isETOInstance() &&
        (this.etoActionID == CapabilityAttributeID.EVENT_TRIGGERED_CANCEL_ALL_ACTION)) {
      IMESOperationRtTemplate opRtTemplate = this.operationRelatedCockpitItem.getOperationRtTemplate();
      return Objects.equals(((IMESRtOperation) runtimeEntity).getOperationRtTemplate(), opRtTemplate);
    }
    else if (runtimeEntity instanceof IMESRtOperation &&
             this.operationRelatedCockpitItem instanceof IRtOperationCockpitItem) {
      return Objects.equals(((IRtOperationCockpitItem) this.operationRelatedCockpitItem).getRtOperation(),
                            runtimeEntity);
    }
    else if (runtimeEntity instanceof IMESOperationRtTemplate) {
      if (this.operationRelatedCockpitItem instanceof OperationRtTemplateCockpitItem ||
          this.operationRelatedCockpitItem instanceof IRtOperationCockpitItem) {
        return Objects.equals(runtimeEntity, this.operationRelatedCockpitItem.getOperationRtTemplate());
      }
    }
    else {
      if (runtimeEntity instanceof IMESRtUnitProcedure) {
        return Objects.equals(this.operationRelatedCockpitItem.getRtUnitProcedure(), runtimeEntity);
      }
    }

    return false;
  }

  @SuppressWarnings({"JavaDoc", "unchecked"})
  public List<IS88ExceptionRecordContext> getExceptionRecordContextsForAddingExceptions() {
    // For cancel-all one context is added per not-started ETO instance's run, which can leave the
    // list empty; every other action gets a one-element list holding getExceptionRecordContext.
    if (this.contextsForAddingExceptions == null) {
      if (this.etoActionID == CapabilityAttributeID.EVENT_TRIGGERED_CANCEL_ALL_ACTION) {
        this.contextsForAddingExceptions = new ArrayList<>();
        List<IRtOperationCockpitItem> notStartedETOInstances =
            (List<IRtOperationCockpitItem>) (List) this.cockpitController.getModel()
                                                       .getNotStartedETOInstances(this.operationRelatedCockpitItem);
        for (IRtOperationCockpitItem rtOpItem : notStartedETOInstances) {
          this.contextsForAddingExceptions.add(rtOpItem.getRtOperation());
        }
      }
      else {
        this.contextsForAddingExceptions = Collections.singletonList(getExceptionRecordContext());
      }
    }
    return this.contextsForAddingExceptions;
  }

  @Override
  public IExceptionRecordCreationHandler getExceptionRecordCreationHandler() {
    return this.exceptionRecordCreationHandler;
  }

  @SuppressWarnings("JavaDoc")
  @Override
  public OrderStep getOrderStep() {
    OrderStep os = null;
    // A run context gives its own order step, a template context gives the step of its unit
    // procedure, and any other context yields null.
    final IS88ExceptionRecordContext record = this.getExceptionRecordContext();
    if (record instanceof IMESRtOperation) {
      os = ((IMESRtOperation) record).getOrderStep();
    }
    else if (record instanceof IMESOperationRtTemplate) {
      os = ((IMESOperationRtTemplate) record).getRtUnitProcedure().getOrderStep();
    }
    return os;
  }

  /**
   * Gives the cancel-all text for one given run context, combining the configured exception text
   * with the fixed text that names only that run.
   */
  public String getAdaptedExceptionTextForRecordingCancelAllAction(IS88ExceptionRecordContext context) {

    return S88ExceptionRecordingHelper.getExceptionText(
        this.etCapabilityActionConfiguration.getExceptionText(),
        getFixedExceptionText(context));
  }

  public CapabilityAttributeID getETOActionID() {
    return this.etoActionID;
  }
}
