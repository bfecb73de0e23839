/*
 * Runs the cockpit screen of the execution client, which lists workflows and runtime operations.
 * The cockpit state lives in an ICockpitModel that this controller creates and queries. Clicks on
 * cockpit items are turned into a resume, a switch or a start, and the view is switched to match.
 * The constructor registers with `pec`. onStartup then builds the model, the refresher and the
 * lock listener and starts the broadcast handlers, and onStartupCompleted starts the lock
 * listener. Logout runs in order: onLogout creates a latch and starts detaching all operations,
 * afterDetachingAllRtOperationsOnLogout tears everything down and counts the latch down, and
 * waitForTerminationOnLogout blocks until then.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.apps.ebr.ifc.cockpit.CockpitPECHelper;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IActivitySetCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitAction;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitControllerListener;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitEventListener;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitExternalEventListener;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitModel;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitUIEventListener;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ILegacyWorkflowCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItemException;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtUnitProcedureCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpitaction.ICockpitActionJPanel;
import com.talvaria.mes.apps.ebr.ifc.cockpitaction.IStartableBatchesGrid;
import com.talvaria.mes.apps.ebr.ifc.cockpitaction.IStartableWorkflowOrdersGrid;
import com.talvaria.mes.apps.ebr.ifc.operation.IPECRtOperationController;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseErrorDialog;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.PhaseUIExtensionException;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.PhaseUIExtensionsFactory;
import com.talvaria.mes.apps.ebr.impl.cockpit.exceptionrecorder.RTOperationAborter;
import com.talvaria.mes.apps.ebr.impl.cockpit.exceptionrecorder.RtOperationUnattacher;
import com.talvaria.mes.apps.ebr.impl.cockpit.exceptionrecorder.RtUnitProcedureHoldExceptionRecorder;
import com.talvaria.mes.apps.ebr.impl.cockpit.item.CockpitActionItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.CancelControlRecipeHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.ChangeStationBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.OESErrorBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.OperationAbortedBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.OperationAttachToDeviceRequestor;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.OperationCompletedBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.OperationDetachRequestor;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.OperationStartableBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.OperationStartedBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.OperationUnattachRtOperationRequestor;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.OperationUnattachedBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.SFCForceTransitionBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.UnitProcedureAbortedBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.UnitProcedureCompletedBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.UnitProcedureContinuedBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.UnitProcedureFinalAbortedBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.UnitProcedureHeldBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.UnitProcedurePausedBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.UnitProcedureReactivatedRunningBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.UnitProcedureStartRequestor;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.UnitProcedureStartedBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.UserNotificationCreatedBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.UserNotificationDeletedBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.UserNotificationUpdatedBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.eto.ETOInstanceAttachRequestor;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.eto.ETOInstanceAttachedBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.eto.ETOInstanceCancelledBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.eto.ETOInstanceCompletedBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.eto.ETOInstanceFinishOverdueBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.eto.ETOInstanceFinishWarningBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.eto.ETOInstanceStartExpiryBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.eto.ETOInstanceStartOverdueBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.eto.ETOInstanceStartWarningBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.eto.ETOInstanceStartableBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.eto.ETOInstanceStartedBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.eto.ETOInstanceUnattachRequestor;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.eto.ETOInstanceUnattachedBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.eto.ETOTemplateAvailableBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.eto.ETOTemplateAvailableRequestor;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.eto.ETOTemplateEndedBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.eto.ETOTemplateNextTriggerTimeBroadcastHandler;
import com.talvaria.mes.apps.ebr.impl.operation.ETOInstanceCompleteRequestor;
import com.talvaria.mes.apps.ebr.impl.operation.OperationCompleteRequestor;
import com.talvaria.mes.clientfw.commons.ifc.action.ToggleOverlayFormInfoAction;
import com.talvaria.mes.clientfw.commons.ifc.action.ToggleOverlayTooltipAction;
import com.talvaria.mes.clientfw.commons.ifc.swing.BarcodeListenerSwingProxy;
import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;
import com.talvaria.mes.clientfw.commons.ifc.view.IAcceleratorKeyManager;
import com.talvaria.mes.clientfw.commons.ifc.view.IOverlayManager;
import com.talvaria.mes.clientfw.pec.ifc.action.AutomaticLockListener;
import com.talvaria.mes.clientfw.pec.ifc.controller.IChangeUserOrStationService;
import com.talvaria.mes.clientfw.pec.ifc.controller.IPECEventListener;
import com.talvaria.mes.clientfw.pec.ifc.controller.PECEvent;
import com.talvaria.mes.clientfw.pec.ifc.dialog.InfoDialog;
import com.talvaria.mes.clientfw.pec.ifc.dialog.QuestionDialog;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.clientfw.pec.ifc.view.ControlBar;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteUIMessageListener;
import com.talvaria.mes.commons.messaging.ifc.serverheartbeat.ServerHeartbeatConfiguration;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.IS88OrderAppendService;
import com.talvaria.mes.services.s88.ifc.InterruptibleInfo;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.RtOperationAttachmentMode;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.jms.JMSException;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The controller class for the PharmaSuite Electronic Cockpit.
 */
public class CockpitController extends CockpitControllerViewHandling implements ICockpitUIEventListener, IPECEventListener {

  private static final Log LOGGER = LogFactory.getLog(CockpitController.class);
  /**
   * Stays null until onStartup assigns it, so getModel returns null before startup; only
   * getNumberRunningOperations guards against that.
   */
  private ICockpitModel cockpitModel = null;
  /**
   * Created in onStartup and registered for user or station changes. It keeps the operations still
   * waiting for deinit and performs the detach of all runtime operations on logout.
   */
  private CockpitRefresher cockpitRefresher = null;
  /**
   * Passes startable, resumable and completed operation events to the registered
   * ICockpitControllerListener instances. It is also handed to the eTO startable broadcast handler
   * so that handler can notify the same listeners.
   */
  private final CockpitControllerListenerInformer listenerInformer = new CockpitControllerListenerInformer();
  /**
   * True only while processActivitySetCockpitItemClicked runs. isCockpitItemClickedAllowed reports
   * false during that window, and the finally block always clears it again.
   */
  private boolean cockpitItemClickedInProcess = false;
  /**
   * Set by detachRtOperation when the user detaches on this client. It is cleared only in the
   * branch of deleteNavigatorControllerAndCleanupViewsOfTerminatingOperation that keeps an open
   * exception view.
   */
  private boolean detachingOnTriggeredByUserOnThisClient;
  /**
   * Assigned as the last step of the onStartup try block, so it stays null if an earlier step
   * threw; hence the null check during logout cleanup.
   */
  private CockpitMessagingTransportListener transportListener;
  /**
   * Replaced by a new list on every startMessageHandler call; stopMessageHandler stops whatever
   * list is current.
   */
  private List<PharmaSuiteUIMessageListener> listUIMessageListener = new ArrayList<>();
  /**
   * Receives every new startable operation item from onStartableOperationAvailable and decides
   * whether to start it without a click.
   */
  private final CockpitItemAutoStarter cockpitItemAutoStarter = new CockpitItemAutoStarter(this);
  /**
   * The shared AutomaticLockListener instance. It is registered for user or station changes in
   * onStartup, started in onStartupCompleted, stopped in onLogout and unregistered in the logout
   * cleanup.
   */
  private AutomaticLockListener automaticLockListener;
  /**
   * Created fresh by each onLogout and counted down once by afterDetachingAllRtOperationsOnLogout.
   * Volatile so a thread blocked in waitForTerminationOnLogout sees the latch written by the
   * logout thread.
   */
  private volatile CountDownLatch latchFinishTermination;
  /**
   * Listeners that wait for the cockpit to become visible. It is rebuilt by
   * initCockpitEventListeners and notified on every displayCockpit.
   */
  private final List<ICockpitEventListener> cockpitEventListenerList = new ArrayList<>();

  /**
   * Creates the controller.
   */
  public CockpitController() {
    // The OSK adapter and the accelerator keys are set up against the active form first.
    // Registration with `pec` comes last, so PEC events only reach a controller that is already
    // set up.
    initOSKAdapter();
    initNavigatorAcceleratorKeys();
    registerMeAtPEC();
  }

  private void initOSKAdapter() {
    // The form active while the controller is built is taken to be the cockpit form.
    Form activeDsForm = PCContext.getFunctions().getActiveDsForm();
    OSKAdapter.instance().registerAdapter(activeDsForm);
  }

  /**
   * Constructs a cockpit-controller for unittest.
   * <p/>
   *
   * @param unittest set always to true!
   */
  protected CockpitController(final boolean unittest) {
    // without registering the PEC-Controller
    LOGGER.warn("This constructor must only be used in unit-test " + unittest);
  }

  private void initNavigatorAcceleratorKeys() {
    // Only in development mode are the overlay toggle keys and the overlay manager set up;
    // otherwise the method does nothing.
    if (AppConfigurationUtility.isDevelopmentMode()) {
      Form cockpitForm = PCContext.getFunctions().getActiveDsForm();
      IAcceleratorKeyManager cockpitAcceleratorManager = ServiceFactory.getService(
          "cockpitAcceleratorManager", IAcceleratorKeyManager.class);
      // Binds the key manager to the cockpit form's Swing component under the form's name and the
      // key group, then maps two action names to the tooltip and form-info overlay toggles.
      cockpitAcceleratorManager.initialize(cockpitForm.getJComponent(), cockpitForm.getName(), "pec_AcceleratorKeys");
      cockpitAcceleratorManager.addAcceleratorKey("ToggleTooltipView", new ToggleOverlayTooltipAction());
      cockpitAcceleratorManager.addAcceleratorKey("ToggleFormInfoView", new ToggleOverlayFormInfoAction());
      ServiceFactory.getService(IOverlayManager.class).initialize(cockpitForm);
    }
  }

  private void registerMeAtPEC() {
    // From now on PEC events for legacy workflows (onStarted, onSwitchTo, onTerminated,
    // onResumingDetected) are delivered here. deregisterMeAtPEC undoes this during logout cleanup.
    pec.addPECEventListener(this);
  }

  private void deregisterMeAtPEC() {
    this.pec.removePECEventListener(this);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected IMESRtOperation getCurrentRtOperation() {
    // Stays null when no item is active or when the active item is not a runtime-operation item,
    // for example a legacy workflow.
    IMESRtOperation result = null;
    ICockpitItem activeCockpitItem = getModel().getActiveCockpitItem();
    if (activeCockpitItem instanceof IRtOperationCockpitItem) {
      result = ((IRtOperationCockpitItem) activeCockpitItem).getRtOperation();
    }
    return result;
  }

  /**
   * Returns if there is no cockpit-item-click in progress and the base implementation returns true.
   *
   * @return true if click is allowed.
   */
  @Override
  boolean isCockpitItemClickedAllowed() {
    // A click is refused while another activity-set click is being processed, even if the base
    // class would allow it.
    return !cockpitItemClickedInProcess && super.isCockpitItemClickedAllowed();
  }

  /**
   * Notification that the specified cockpit item was clicked.
   * <p/>
   *
   * @param cockpitItem the clicked item
   */
  @Override
  public void cockpitItemClicked(final ICockpitItem cockpitItem) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("=> cockpitItemClicked " + cockpitItem);
    }
    // Activity-set items take the guarded path with interrupt checks. ICockpitAction items run
    // their Swing action directly, with a null event, so those actions must not read the event.
    // Any other item kind is ignored.
    if (cockpitItem instanceof IActivitySetCockpitItem) {
      processActivitySetCockpitItemClicked(cockpitItem);
    } else if (cockpitItem instanceof ICockpitAction) {
      ICockpitAction contrAction = (ICockpitAction) cockpitItem;
      contrAction.getAction().actionPerformed(null);
    }
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("<= cockpitItemClicked " + cockpitItem);
    }
  }

  private void processActivitySetCockpitItemClicked(final ICockpitItem cockpitItem) {
    if (cockpitItemClickedInProcess && LOGGER.isDebugEnabled()) {
      LOGGER.debug("Cockpit clicked processing. Ignoring further clicks.");
    }
    // The wait cursor covers the whole processing and is closed by try-with-resources. The flag is
    // set inside the try so the finally block clears it even when a start or switch throws.
    try (AutoWaitCursor hourglass = new AutoWaitCursor()) {
      cockpitItemClickedInProcess = true;
      // prefer the instance held by the model; fall back to the clicked item if the model has none
      final ICockpitItem cockpitItemFromModel = this.getModel().getModelInstanceFromCurrentItems(cockpitItem);
      // The cast relies on the clicked item being an activity-set item, as checked by the caller;
      // the model's instance is assumed to have the same type.
      final IActivitySetCockpitItem activitySetCockpitItem =
          (IActivitySetCockpitItem) (cockpitItemFromModel != null ? cockpitItemFromModel : cockpitItem);
      // When switching is refused, isSwitchToAllowed has already shown the reason, so nothing else
      // happens.
      if (isSwitchToAllowed(activitySetCockpitItem)) {
        activitySetCockpitItemPerformed(activitySetCockpitItem);
      }
    } finally {
      cockpitItemClickedInProcess = false;
    }
  }

  private boolean isSwitchToAllowed(final IActivitySetCockpitItem workflow) {
    // The model decides first whether the current activity may be interrupted; if not, its
    // localized reason is shown as an info dialog and false is returned. When a legacy workflow is
    // active, `pec` makes the final check and handles the error dialog itself. Its runtime
    // activity set is null for targets that are not legacy workflows.
    InterruptibleInfo interruptibleInfo = getModel().getSwitchToAllowedInformation(workflow);
    if (!interruptibleInfo.isInterruptAllowed()) {
      handleInformation(CockpitControllerHelper.getLocalizedMessageFromInterruptibleInfo(interruptibleInfo), null);
      return false;
    } else if (getModel().isLegacyWorkflowActive()) {
      RuntimeActivitySet ras = (workflow instanceof ILegacyWorkflowCockpitItem) ? workflow
          .getRuntimeActivitySet() : null;
      return this.pec.checkSwitchIsAllowedAndHandleErrorCase(ras);
    }
    return true;
  }

  private void activitySetCockpitItemPerformed(final IActivitySetCockpitItem cockpitItem) {
    // The order of checks decides the action. Resuming items are resumed as legacy workflows,
    // running items are switched to, and runtime-operation items are started through attach. Only
    // the remaining legacy items are tested for isStartable before being started by activity-set
    // name.
    if (cockpitItem.isResuming()) {
      resumeLegacyWorkflow((ILegacyWorkflowCockpitItem) cockpitItem);
    } else if (cockpitItem.isRunning()) {
      switchToRunningActivitySet(cockpitItem);
    } else if (cockpitItem instanceof IRtOperationCockpitItem) {
      startRtOperationCockpitItem((IRtOperationCockpitItem) cockpitItem);
    } else if (!cockpitItem.isStartable()) {
      LOGGER.warn("You are not permitted to start the ActivitySet '" + cockpitItem.getLocalizedName() + "'. "
          + "Check the Configuration or ask your Administrator");
      handleError(I18NHelper.getUIExceptionMessage("activitySetNotStartableError_Msg",
          new Object[] { cockpitItem.getLocalizedName() }), null);
      // After the not-startable error the cockpit is shown again so the user is not left on an
      // empty view.
      this.displayCockpit();
    } else {
      startLegacyWorkflow((ILegacyWorkflowCockpitItem) cockpitItem);
    }
  }

  private void startLegacyWorkflow(final ILegacyWorkflowCockpitItem workflow) {
    // A new legacy workflow is started by its activity set name, while resumeLegacyWorkflow
    // identifies the existing runtime activity set by its key.
    this.pec.startActvitySet(workflow.getActivitySetName());
  }

  private void resumeLegacyWorkflow(final ILegacyWorkflowCockpitItem workflow) {
    this.pec.resumeActivitySet(workflow.getKeyRuntimeActivitySet());
  }

  private void switchToRunningActivitySet(final IActivitySetCockpitItem cockpitItem) {
    // The assertion applies only to runtime-operation items. If it fails, the error is shown and
    // at least the cockpit is displayed. removeUIEventListener runs after both success and
    // failure.
    try {
      assertProcessingPossible(cockpitItem);
      if (cockpitItem instanceof IRtOperationCockpitItem) {
        switchToRtOperation(((IRtOperationCockpitItem) cockpitItem).getRtOperation());
      } else {
        this.pec.switchToActivitySet(((ILegacyWorkflowCockpitItem) cockpitItem).getRuntimeActivitySet());
      }
    } catch (final MESException ex) {
      handleError(ex.getLocalizedMessage(), ex);
      ensureAtLeastCockpitIsDisplayed();
    }
    removeUIEventListener();
  }

  private void switchToRtOperation(final IMESRtOperation rtOperation) {
    // Reuses the controller the model already holds for the running operation.
    // startOperationWorkflowAfterAttachToDevice creates a new one instead. The cockpit is closed
    // before the execution view is shown, and only then is the model told about the switch.
    IPECRtOperationController rtOpController = getModel().getRtOperationControllerFor(rtOperation);
    if (isCockpitDisplayed()) {
      closeCockpit();
    }
    displayExecutionView(rtOpController);
    getModel().onSwitchTo(rtOperation);
  }

  private void assertProcessingPossible(final IActivitySetCockpitItem workflow) throws MESException {
    if (workflow instanceof IRtOperationCockpitItem) {
      // does not apply on legacy workflows
      ((IRtOperationCockpitItem) workflow).assertProcessingPossible();
    }
  }

  private void startRtOperationCockpitItem(final IRtOperationCockpitItem rtOperationCockpitItem) {
    try {
      // A failed assertion shows the error, makes sure the cockpit is visible and returns before
      // any lock is taken.
      assertProcessingPossible(rtOperationCockpitItem);
    } catch (final MESException ex) {
      handleError(ex.getLocalizedMessage(), ex);
      ensureAtLeastCockpitIsDisplayed();
      return;
    }

    IMESRtOperation rtOperation = rtOperationCockpitItem.getRtOperation();

    // A completed operation is not started again. The user sees an error and the complete request
    // is re-sent instead. Otherwise the operation is locked without showing an error dialog. If
    // the lock is not obtained, nothing else happens.
    if (!checkAndHandleRtOperationComplete(rtOperation)) {
      if (LockRtOperationManager.INSTANCE.lockRtOperationWithoutErrorDialog(rtOperation)) {
        // eTO instances and ordinary operations use different attach requestors; both receive this
        // controller and the cockpit item.
        if (rtOperationCockpitItem.isEventTriggeredOperationInstance()) {
          new ETOInstanceAttachRequestor(this, rtOperationCockpitItem).requestAttachToDevice();
        } else {
          new OperationAttachToDeviceRequestor(this, rtOperationCockpitItem).requestAttachToDevice();
        }
      }
    }
  }

  private boolean checkAndHandleRtOperationComplete(final IMESRtOperation rtOperation) {
    // Returns true when the operation was already completed and has been handled here, so the
    // caller skips the start.
    if (rtOperation.isCompleted()) {
      showOperationCompletedErrorMsg(rtOperation);
      resendOperationComplete(rtOperation);
      return true;
    }
    return false;
  }

  private void showOperationCompletedErrorMsg(final IMESRtOperation rtOperation) {
    // The message takes two arguments: the operation name and the order step number of the runtime
    // operation.
    String operationName = rtOperation.getOperation().getName();
    String orderStepNumber = MESNamedUDAOrderStep.getNumber(rtOperation.getOrderStep());
    CockpitControllerHelper.handleError(
        I18nMessageUtility
            .getLocalizedMessage("pec_ExceptionMessage", "noResumeOnCompletedOperation_Msg",
                new Object[] { operationName, orderStepNumber }),
        null);
  }

  private void resendOperationComplete(final IMESRtOperation rtOperation) {
    // The complete request is re-sent through the requestor that matches the operation kind: eTO
    // instance or ordinary operation.
    if (rtOperation.isETOInstance()) {
      new ETOInstanceCompleteRequestor(rtOperation).requestComplete();
    } else {
      new OperationCompleteRequestor(rtOperation).requestComplete();
    }
  }

  /**
   * Start the Cockpit-Operation workflow.
   */
  public void startOperationWorkflowAfterAttachToDevice(final IRtOperationCockpitItem operationWorkflow) {
    // Runs once the attach has taken place. The cockpit is closed, the model creates a new
    // operation controller, and the execution view is displayed before executeOperation runs. The
    // model is told about the start last. An item exception shows an error and falls back to the
    // cockpit. removeUIEventListener runs in both cases.
    try {
      if (isCockpitDisplayed()) {
        closeCockpit();
      }
      IMESRtOperation rtOperation = operationWorkflow.getRtOperation();
      IPECRtOperationController rtOpController = getModel().createRtOperationControllerFor(rtOperation);
      displayExecutionView(rtOpController);
      rtOpController.executeOperation();
      getModel().onStarted(rtOperation);
    } catch (final IRtOperationCockpitItemException ex) {
      handleError(ex.getLocalizedMessage(), ex);
      ensureAtLeastCockpitIsDisplayed();
    }
    removeUIEventListener();
  }

  /**
   * Additional search-condition for pec workflow execution.
   */
  public String getAdditionalSearchConditionForResumingRuntimeActivitySet() {
    // Builds a SQL fragment that starts with " and " so it can be appended to an existing where
    // clause. It adds one "RT_ACTIVITY_SET.name not like" clause per HierarchyLevel abbreviation,
    // and FastLaneReader joins them with " and ". Runtime activity sets whose names match any of
    // these patterns are left out of the resume search.
    StringBuilder additionalSearchCondition = new StringBuilder();
    List likeConditions = new ArrayList();
    for (HierarchyLevel hierarchyLevel : HierarchyLevel.values()) {
      likeConditions.add(hierarchyLevel.getAbbreviation());
    }
    additionalSearchCondition.append(" and ");
    additionalSearchCondition.append(
        FastLaneReader.array2LikeClauses(" RT_ACTIVITY_SET.name not like ", " and ", likeConditions.toArray()));
    return additionalSearchCondition.toString();
  }

  /**
   * Is called by pec on start-up to initialize this cockpit controller.
   */
  public void onStartup() {
    LOGGER.debug("onStarted ");
    // The model is created first because super.onStartup and the later steps work with it. The
    // refresher and the lock listener are registered for user or station changes before messaging
    // starts.
    cockpitModel = new CockpitModel();
    IChangeUserOrStationService changeUserOrStationService =
        ServiceFactory.getService(IChangeUserOrStationService.class);
    this.cockpitRefresher = new CockpitRefresher(this);
    changeUserOrStationService.addChangeListener(this.cockpitRefresher);

    this.automaticLockListener = AutomaticLockListener.INSTANCE;
    changeUserOrStationService.addChangeListener(this.automaticLockListener);

    super.onStartup(this, cockpitModel);
    // If the messaging setup or the UI extension registration fails, the user is logged out with a
    // localized message. The rest of this try block is skipped, so transportListener may stay
    // null. Notifications and cockpit event listeners are set up afterwards either way.
    try {
      startMessageHandler();
      PhaseUIExtensionsFactory.registerUIExtensions();
      initResumableOperationsOfStation();
      this.transportListener = new CockpitMessagingTransportListener(this);
    } catch (JMSException ex) {
      CockpitControllerHelper.handleLogoutOnException(
          I18NHelper.getUIExceptionMessage("MessagingCommunicationProblem_ErrorMsg", new Object[0]), ex);
    } catch (PhaseUIExtensionException ex) {
      CockpitControllerHelper.handleLogoutOnException(
          I18NHelper.getUIExceptionMessage("uiExtensions_ErrorMsg", new Object[0]), ex);
    }
    this.userNotificationController.onStartup();
    this.refreshUserNotifications();
    // Cockpit event listeners are taken from the model's startable items once the model has been
    // filled.
    initCockpitEventListeners(cockpitModel.getStartableItems());
  }

  @Override
  public void displayCockpit() {
    // Listeners are notified only after the base class has displayed the cockpit.
    super.displayCockpit();
    fireCockpitGotVisible();
  }

  private void startMessageHandler() throws JMSException {
    // Every handler except the OES error handler gets this controller. The eTO startable handler
    // also gets the listener informer, and the notification handlers get the notification
    // controller instead. The external listener is added before the loop below, so it starts
    // receiving too. If a startReceiving call throws, the handlers after it in the list are not
    // started.
    this.listUIMessageListener = new ArrayList<>();

    this.listUIMessageListener.add(new OperationStartableBroadcastHandler(this));
    this.listUIMessageListener.add(new OperationStartedBroadcastHandler(this));
    this.listUIMessageListener.add(new OperationUnattachedBroadcastHandler(this));
    this.listUIMessageListener.add(new OperationAbortedBroadcastHandler(this));
    this.listUIMessageListener.add(new OperationCompletedBroadcastHandler(this));
    this.listUIMessageListener.add(new UnitProcedureStartedBroadcastHandler(this));
    this.listUIMessageListener.add(new UnitProcedureCompletedBroadcastHandler(this));
    this.listUIMessageListener.add(new UnitProcedurePausedBroadcastHandler(this));
    this.listUIMessageListener.add(new UnitProcedureContinuedBroadcastHandler(this));
    this.listUIMessageListener.add(new UnitProcedureAbortedBroadcastHandler(this));
    this.listUIMessageListener.add(new UnitProcedureFinalAbortedBroadcastHandler(this));
    this.listUIMessageListener.add(new UnitProcedureHeldBroadcastHandler(this));
    this.listUIMessageListener.add(new UnitProcedureReactivatedRunningBroadcastHandler(this));
    this.listUIMessageListener.add(new SFCForceTransitionBroadcastHandler(this));
    this.listUIMessageListener.add(new CancelControlRecipeHandler(this));
    this.listUIMessageListener.add(new ETOInstanceAttachedBroadcastHandler(this));
    this.listUIMessageListener.add(new ETOInstanceUnattachedBroadcastHandler(this));
    this.listUIMessageListener.add(new ETOInstanceCompletedBroadcastHandler(this));
    this.listUIMessageListener.add(new ETOTemplateAvailableBroadcastHandler(this));
    this.listUIMessageListener.add(new ETOTemplateEndedBroadcastHandler(this));
    this.listUIMessageListener.add(new ETOTemplateNextTriggerTimeBroadcastHandler(this));
    this.listUIMessageListener.add(new ETOInstanceStartableBroadcastHandler(this, this.listenerInformer));
    this.listUIMessageListener.add(new ETOInstanceCancelledBroadcastHandler(this));
    this.listUIMessageListener.add(new ETOInstanceStartWarningBroadcastHandler(this));
    this.listUIMessageListener.add(new ETOInstanceStartOverdueBroadcastHandler(this));
    this.listUIMessageListener.add(new ETOInstanceStartExpiryBroadcastHandler(this));
    this.listUIMessageListener.add(new ETOInstanceStartedBroadcastHandler(this));
    this.listUIMessageListener.add(new ETOInstanceFinishWarningBroadcastHandler(this));
    this.listUIMessageListener.add(new ETOInstanceFinishOverdueBroadcastHandler(this));
    this.listUIMessageListener.add(new OESErrorBroadcastHandler());
    this.listUIMessageListener.add(new ChangeStationBroadcastHandler(this));

    this.listUIMessageListener.add(new UserNotificationCreatedBroadcastHandler(this.userNotificationController));
    this.listUIMessageListener.add(new UserNotificationUpdatedBroadcastHandler(this.userNotificationController));
    this.listUIMessageListener.add(new UserNotificationDeletedBroadcastHandler(this.userNotificationController));

    // add external configured messagelistener (reflective)
    addExternalMessageListener();
    for (PharmaSuiteUIMessageListener listener : this.listUIMessageListener) {
      listener.startReceiving();
    }
  }

  private void addExternalMessageListener() {
    // The system property key is the runtime class name plus ".messageListener". Its value names a
    // class that is created by reflection through a constructor taking this controller's runtime
    // class. On success a warning records the switch. A MESRuntimeException during creation is
    // logged and the listener is skipped.
    String configurationPropertyName = this.getClass().getName() + ".messageListener";
    String external = System.getProperty(configurationPropertyName);
    if (StringUtils.isNotEmpty(external)) {
      try {
        PharmaSuiteUIMessageListener extListener = (PharmaSuiteUIMessageListener) ReflectionUtility.createObject(external,
            new Class[] { this.getClass() }, new Object[] { this });
        this.listUIMessageListener.add(extListener);
        LOGGER.warn(String.format("External configured cockpit listener installed, due to switch: -D%s=%s.",
            configurationPropertyName, external));
      } catch (MESRuntimeException ex) {
        LOGGER.error("Ignore external configured cockpit listener: " + external, ex);
      }
    }
  }

  /**
   * Gets all resumable operation cockpit entries for the current device (station).
   */
  private void initResumableOperationsOfStation() {
    // The model loads the station's resumable operations, and the informer then hands the same
    // list to the controller listeners.
    List<IMESRtOperation> resumableOperations = this.getModel().initResumableOperationsOfStation();
    this.listenerInformer.receivedResumableOperationsForDevice(resumableOperations);
  }

  /**
   * Initializes the resumable operations of the station and requests the available eTO templates.
   *
   * @throws JMSException
   */
  public void initResumableCockpitItemsOfStation() throws JMSException {
    // Resumable operations are loaded before the eTO templates are requested.
    initResumableOperationsOfStation();
    requestAvailableETOTemplatesAndETOEscalationLevels();
  }

  /**
   * For a defined station/resource in the system (usually specified during the login dialog), subscribe all corresponding eTO
   * templates (from master data).
   */
  public void requestAvailableETOTemplatesAndETOEscalationLevels() {
    // The request is sent only when a work center is set and the TOM_SERVER server type is
    // configured as mandatory; otherwise nothing happens.
    if (PCContext.getFunctions().getCurrentWorkCenter() != null
        && ServerHeartbeatConfiguration.PharmaSuiteServerType.TOM_SERVER.isConfiguredAsMandatory()) {
      new ETOTemplateAvailableRequestor(this.getModel()).sendRequest();
    }
  }

  /**
   * Is called by standalone pec to indicate, that the startup has been completed.
   */
  @Override
  public void onStartupCompleted() {
    // automaticLockListener is assigned in onStartup, so this must run after onStartup. The base
    // class completes first, then the lock listener starts and the eTO templates are requested.
    super.onStartupCompleted();
    this.automaticLockListener.start();
    this.requestAvailableETOTemplatesAndETOEscalationLevels();
  }

  /**
   * Returns the model of this cockpit controller.
   */
  @Override
  public ICockpitModel getModel() {
    return this.cockpitModel;
  }

  /**
   * Is called from the PharmaSuiteUI whenever a new runtime operation is startable.
   */
  public IRtOperationCockpitItem onStartableOperationAvailable(final IMESRtOperation rtOperation) {
    // A null item from the model means nothing was detected; then no listener is told, nothing is
    // auto-started and null is returned.
    IRtOperationCockpitItem rtOperationCockpitItem = this.getModel().onStartableOperationDetected(rtOperation);
    if (rtOperationCockpitItem != null) {
      // listenerInformer.received...ForDevice must happen before auto-start
      // since auto-start will involve attach-action later on
      // than the information must have already been processed by the UI
      this.listenerInformer.receivedStartableOperationForDevice(rtOperation);
      this.cockpitItemAutoStarter.checkAndStartOperation(rtOperationCockpitItem);
      // The model is refreshed with the "RT_OPERATION_ADDED" event for the new operation after the
      // auto-start check.
      this.cockpitModel.refresh("RT_OPERATION_ADDED", null, rtOperation);
    }
    return rtOperationCockpitItem;
  }

  /**
   * Is called from PEC on logout.
   */
  @Override
  public void onLogout() {
    // The latch is created before the refresher starts detaching, because
    // afterDetachingAllRtOperationsOnLogout counts it down in its finally block. The lock listener
    // and the notification controller are shut down first, so no new locks or notification updates
    // start during detach.
    LOGGER.debug("onLogout");
    this.automaticLockListener.stop();
    this.userNotificationController.shutdown();
    this.latchFinishTermination = new CountDownLatch(1);
    this.cockpitRefresher.detachAllRtOperationsOnLogout();
  }

  public void waitForTerminationOnLogout() throws InterruptedException {
    // Calling this before onLogout is a usage error and throws. Otherwise the call blocks until
    // the cleanup counts the latch down from 1 to 0.
    if (this.latchFinishTermination == null) {
      throw new IllegalStateException("onLogout must be called before waitForTerminationOnLogout.");
    }
    LOGGER.debug("PEC is waiting for cockpit - count=" + this.latchFinishTermination.getCount());
    this.latchFinishTermination.await();
  }

  /**
   * Runs the logout cleanup in a fixed order: message handlers stop before the transport listener
   * shuts down, the change listeners are removed, and the session's object locks are released. The
   * latch is counted down last, even when a step fails, so a thread blocked in
   * waitForTerminationOnLogout always resumes once the cleanup has ended.
   */
  void afterDetachingAllRtOperationsOnLogout() {
    LOGGER.debug("afterDetachingOnLogout");
    try {
      // If stopping a handler throws JMSException, every later step in this try is skipped,
      // including releasing the session locks, and the logout error path runs instead.
      stopMessageHandler();
      if (this.transportListener != null) {
        this.transportListener.shutdown();
      }
      this.deregisterMeAtPEC();
      IChangeUserOrStationService changeUserOrStationService =
          ServiceFactory.getService(IChangeUserOrStationService.class);
      changeUserOrStationService.removeChangeListener(this.cockpitRefresher);
      changeUserOrStationService.removeChangeListener(this.automaticLockListener);
      final IMESObjectLockService objectLockService =
          ServiceFactory.getService(IMESObjectLockService.class);
      objectLockService.releaseAllLocksOfCurrentSession();
      super.onLogout();
    } catch (JMSException ex) {
      CockpitControllerHelper.handleLogoutOnException(
          I18NHelper.getUIExceptionMessage("MessagingCommunicationProblem_ErrorMsg", new Object[0]), ex);
    } finally {
      this.latchFinishTermination.countDown();
    }
  }

  private void stopMessageHandler() throws JMSException {
    // Stops the handlers in list order; the first JMSException ends the loop and reaches the
    // caller.
    for (PharmaSuiteUIMessageListener listener : this.listUIMessageListener) {
      listener.stopReceiving();
    }
  }

  /**
   * Handle the Started event of the specified PEC.
   *
   * @param event the tigger event
   */
  public void onStarted(final PECEvent event) {
    LOGGER.debug("onStarted legacy worfklow" + event);
    // The model gets the event's runtime activity set and a flag. The flag is true only for the
    // ACTIVITYSET_RESUMING event type, so one handler covers both fresh starts and resumes.
    getModel()
        .onStarted(event.getRuntimeActivitySet(), event.getEventType().equals(PECEvent.EventType.ACTIVITYSET_RESUMING));
  }

  /**
   * Handle the SwitchTo event from the specified PEC.
   *
   * @param event the triggering event.
   */
  public void onSwitchTo(final PECEvent event) {
    LOGGER.debug("onSwitchTo to legacy " + event);
    getModel().onSwitchTo(event.getRuntimeActivitySet());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void rememberPendingDeinitOperation(final IMESRtOperation rtOp) {
    // The refresher keeps the operation until onTerminated removes it again.
    this.cockpitRefresher.rememberPendingDeinitOperation(rtOp);
  }

  private void removePendingDeinitOperation(final IMESRtOperation rtOp) {
    this.cockpitRefresher.removePendingDeinitOperation(rtOp);
  }

  @Override
  public void startTerminatingOperation(final IMESRtOperation rtOperation) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("startTerminatingOperation: " + rtOperation);
    }
    // A local Runnable lets the same steps run either inline or queued. The navigator is disabled
    // and the model told before the views are cleaned up, and the operation is unlocked last. Off
    // the event dispatch thread the work is queued, so this method returns before the termination
    // has run.
    class TerminatingOperation implements Runnable {
      @Override
      public void run() {
        disableNavigatorAtTermination(rtOperation);
        CockpitController.this.getModel().onTerminating(rtOperation);
        deleteNavigatorControllerAndCleanupViewsOfTerminatingOperation(rtOperation);
        LockRtOperationManager.INSTANCE.unlockRtOperation(rtOperation);
      }
    }

    if (SwingUtilities.isEventDispatchThread()) {
      new TerminatingOperation().run();
    } else {
      SwingUtilities.invokeLater(new TerminatingOperation());
    }
  }

  void deleteNavigatorControllerAndCleanupViewsOfTerminatingOperation(final IMESRtOperation rtOperation) {
    // Three cases. If a navigator controller was removed, the cockpit is shown. If the user
    // detached on this client and the exception view for the operation is open, the flag is
    // consumed and the view is kept. Otherwise every view of the operation is force-closed.
    boolean navigatorControllerRemoved = deleteNavigatorController(rtOperation);
    if (navigatorControllerRemoved) {
      ensureAtLeastCockpitIsDisplayed();
    } else if (this.detachingOnTriggeredByUserOnThisClient && this.isCockpitExceptionViewDisplayedFor(rtOperation)) {
      this.detachingOnTriggeredByUserOnThisClient = false;
      // Do not close embedded exception form,
      // if this is a client-local detach and the exception form is already started.
    } else {
      forceCloseAnyViewOf(rtOperation);
    }
  }

  @Override
  protected void ensureAtLeastCockpitIsDisplayed() {
    // After falling back to the cockpit, the control bar buttons are disabled when no operation
    // workflow is active any more.
    super.ensureAtLeastCockpitIsDisplayed();
    disableControlBarButtonsOfCockpitAfterTermination();
  }

  @Override
  public void onTerminated(final IMESRtOperation rtOperation) {
    LOGGER.debug("onTerminated " + rtOperation);
    // The model is updated first, then the pending deinit entry is removed, and finally the model
    // is told that termination has finished.
    getModel().onTerminated(rtOperation);
    removePendingDeinitOperation(rtOperation);

    this.cockpitModel.terminationFinished(rtOperation);
  }

  public void onTerminated(final PECEvent event) {
    LOGGER.debug("onTerminated " + event);
    // The legacy-workflow counterpart: the model drops the runtime activity set, and the cockpit
    // is shown since the workflow view is gone.
    getModel().onTerminated(event.getRuntimeActivitySet());
    ensureAtLeastCockpitIsDisplayed();
  }

  public void onResumingDetected(final PECEvent event) {
    LOGGER.debug("onResumingDetected " + event);
    // Hands the resumable runtime activity sets carried by the PEC event to the model.
    getModel().onResumingsDetected(event.getResumableRuntimeActivitySet());
  }

  /**
   * Adds a startable action to the system group of the cockpit model.
   *
   * @param action the action to add
   */
  public void addStartableActionToSystemGroup(final Action action) {
    // The startable-action methods below only delegate to the model, so they need onStartup to
    // have created it.
    this.getModel().addStartableActionToSystemGroup(action);
  }

  /**
   * Removes a startable action.
   *
   * @param action the action to remove
   */
  public void removeStartableAction(final Action action) {
    this.getModel().removeStartableAction(action);
  }

  public boolean existsStartableAction(final Action action) {
    return this.getModel().existsStartableAction(action);
  }

  /**
   * Adds a cockpit-external event listener.
   *
   * @param cockpitExternalEventListener external event listener
   */
  @Override
  public void addICockpitExternalEventListener(final ICockpitExternalEventListener cockpitExternalEventListener) {
    this.getModel().addICockpitExternalEventListener(cockpitExternalEventListener);
  }

  @Override
  public void removeICockpitExternalEventListener(final ICockpitExternalEventListener cockpitExternalEventListener) {
    this.getModel().removeICockpitExternalEventListener(cockpitExternalEventListener);
  }

  /**
   * @param rtUnitProcedure The current RtUnitProcedure
   * @return the number of current running operations inside cockpit for the given rtUnitProcedure
   */
  @Override
  public int getNumberRunningOperations(final IMESRtUnitProcedure rtUnitProcedure) {
    // Before onStartup there is no model, so 0 is returned instead of failing.
    int result = 0;
    if (this.getModel() != null) {
      result = this.getModel().getNumberRunningOperations(rtUnitProcedure);
    }
    return result;
  }

  /**
   * Starts the youngest runtime unit procedure of the order step with the given key, if the cockpit or its embedded form is
   * displayed.
   *
   * @param orderStepKey the order step key
   */
  public void startOrderstep(final Long orderStepKey) {
    // An unknown key does nothing. With the embedded form shown, the form is closed before
    // starting. With only the cockpit shown, the start runs directly. In any other view nothing
    // happens. The start result is discarded.
    OrderStep orderStep = PCContext.getFunctions().getOrderStepByKey(orderStepKey);

    if (orderStep != null) {
      if (this.isCockpitEmbeddedFormDisplayed()) {
        startOrderStepAndUnitProcedure(orderStep);
      } else if (this.isCockpitDisplayed()) {
        startOrderStepAndYoungestRtUnitProcedure(orderStep, RtOperationAttachmentMode.DEFAULT);
      }
    }
  }

  /**
   * Applies the filter criteria once on the startable batches grid, displaying the grid if only the cockpit is shown.
   */
  public void applyFilterOnStartableBatchesGrid(final String filterCriteria) {

    // With the embedded form shown, the filter is applied only if the current panel is a batches
    // grid; any other panel is left alone. With only the cockpit shown, a new grid is created, its
    // one-time filter set, and then it is displayed.
    if (this.isCockpitEmbeddedFormDisplayed()) {
      ICockpitActionJPanel actionPanel = this.getCurrentActionPanel();
      if (actionPanel instanceof IStartableBatchesGrid) {
        ((IStartableBatchesGrid) actionPanel).applyFilterCriteriaOnce(filterCriteria);
      }
    } else if (this.isCockpitDisplayed()) {
      IStartableBatchesGrid startableBatchesGrid =
          (IStartableBatchesGrid) ServiceFactory.newMESObject(IStartableBatchesGrid.class);
      startableBatchesGrid.setFilterCriteriaOnce(filterCriteria);
      this.displayCockpitEmbeddedForm(startableBatchesGrid);
    } else {
      LOGGER.info("applyFilterOnStartableBatchesGrid is not allowed");
    }
  }

  /**
   * Applies the filter criteria once on the startable workflow orders grid, displaying the grid if only the cockpit is shown.
   */
  public void applyFilterOnStartableWorkflowsGrid(final String filterCriteria) {

    // Same three-way choice as the batches grid, but for the workflow orders grid.
    if (this.isCockpitEmbeddedFormDisplayed()) {
      ICockpitActionJPanel actionPanel = this.getCurrentActionPanel();
      if (actionPanel instanceof IStartableWorkflowOrdersGrid) {
        ((IStartableWorkflowOrdersGrid) actionPanel).applyFilterCriteriaOnce(filterCriteria);
      }
    } else if (this.isCockpitDisplayed()) {
      IStartableWorkflowOrdersGrid startableWorkflowsGrid =
          (IStartableWorkflowOrdersGrid) ServiceFactory.newMESObject(IStartableWorkflowOrdersGrid.class);
      startableWorkflowsGrid.setFilterCriteriaOnce(filterCriteria);
      this.displayCockpitEmbeddedForm(startableWorkflowsGrid);
    } else {
      LOGGER.info("applyFilterOnStartableWorkflowsGrid is not allowed");
    }
  }

  public void startOrderStepAndUnitProcedure(final OrderStep orderStep) {
    // The embedded form is closed first so the started unit procedure does not open behind it.
    if (this.isCockpitEmbeddedFormDisplayed()) {
      this.closeCockpitEmbeddedForm();
    }
    // Start OrderStep
    startOrderStepAndYoungestRtUnitProcedure(orderStep);
  }

  public boolean startOrderStepAndYoungestRtUnitProcedure(final OrderStep orderStep) {
    return startOrderStepAndYoungestRtUnitProcedure(orderStep, RtOperationAttachmentMode.DEFAULT);
  }

  public boolean startOrderStepAndYoungestRtUnitProcedure(final OrderStep orderStep,
      final RtOperationAttachmentMode mode) {
    IS88ExecutionService executionService = ServiceFactory.getService(IS88ExecutionService.class);
    // Without a youngest runtime unit procedure the order step cannot start. An error naming the
    // order step number is logged and shown, and false is returned. On a successful start request
    // the workflow is appended only if its order is not yet appended, so repeated starts do not
    // append twice.
    IMESRtUnitProcedure rtUP = executionService.getYoungestRtUnitProcedure(orderStep);
    if (rtUP == null) {
      String localizedMessage = I18nMessageUtility.getLocalizedMessage("ebr_DistributedExecution", "OrderStepNotStartable",
          new Object[] { MESNamedUDAOrderStep.getNumber(orderStep) });
      LOGGER.error(localizedMessage);
      new PhaseErrorDialog().showDialog(localizedMessage);
      return false;
    }
    UnitProcedureStartRequestor startRequestor = new UnitProcedureStartRequestor(rtUP, mode, this);
    boolean sendRequest = startRequestor.sendRequest();
    if (sendRequest && !isAppended(rtUP)) {
      // Append Workflow of OrderStep to the AppendArea
      appendWorkflow(rtUP);
    }
    return sendRequest;
  }

  /**
   * Checks whether the order of the given runtime unit procedure is already appended.
   *
   * @param rtUnitProcedure The RtUnitProcedure which has the ProcessOrderItem to check.
   * @return true if the order is appended.
   */
  private boolean isAppended(final IMESRtUnitProcedure rtUnitProcedure) {
    // The check uses the order append service on the process order item of the unit procedure.
    ProcessOrderItem processOrderItem = rtUnitProcedure.getProcessOrderItem();

    IS88OrderAppendService service = ServiceFactory.getService(IS88OrderAppendService.class);
    return service.isOrderAppended(processOrderItem);
  }

  /**
   * Sends a start request for the given RtUnitProcedure, closing the cockpit embedded form first if displayed.
   *
   * @param rtUnitProcedure The selected RtUnitProcedure
   * @return the result of the start request.
   */
  public boolean startRtUnitProcedure(final IMESRtUnitProcedure rtUnitProcedure) {
    // Unlike startOrderStepAndYoungestRtUnitProcedure, this neither looks up the youngest unit
    // procedure nor appends the workflow; it always uses the DEFAULT attachment mode.
    if (this.isCockpitEmbeddedFormDisplayed()) {
      this.closeCockpitEmbeddedForm();
    }
    UnitProcedureStartRequestor startRequestor =
        new UnitProcedureStartRequestor(rtUnitProcedure, RtOperationAttachmentMode.DEFAULT, this);
    return startRequestor.sendRequest();
  }

  /**
   * Cancel running workflow order.
   *
   * @param runtimeOperation selected rOperation
   * @deprecated
   */
  @Deprecated
  public void cancelWorkflowOrder(final IMESRtOperation runtimeOperation) {
    // Only runtime operations of workflow orders are accepted; any other throws
    // IllegalArgumentException.
    if (!runtimeOperation.isWorkflowOrder()) {
      throw new IllegalArgumentException("cancelWorkflowOrder expects a runtime operation of a workflow order ");
    }

    QuestionDialog questionDialog = new QuestionDialog();
    IMESProcedure procedure = runtimeOperation.getUnitProcedure().getParent();
    // Only a CANCEL_OPTION answer stops here; any other dialog result goes on to cancel.
    if (questionDialog.showDialog("pec_UIMessage", "CancelWorkflowOrder_QuestionDialog_Label",
        new Object[] { CockpitModelHelper.getWorkflowCockpitName(procedure) }) == JOptionPane.CANCEL_OPTION) {
      return;
    }

    try (AutoWaitCursor waitCursor = new AutoWaitCursor()) {
      // The "cancel" transition is applied twice. A failure of the first call with the extra true
      // flag is shown in the cockpit view and ends the method. A failure of the second call
      // escapes as MESRuntimeException.
      ProcessOrderItem processOrderItem = runtimeOperation.getProcessOrderItem();

      try {
        final IMESOrderService orderService = ServiceFactory.getService(IMESOrderService.class);
        orderService.applyOrderStatusTransitionExc("cancel", processOrderItem, true);
      } catch (MESTransitionFailedException e) {
        // Only the first error is read. For message id "0050" its first argument is shown;
        // otherwise the exception's localized message is shown.
        com.datasweep.compatibility.client.Error error =
            e.getErrors().get(0);
        if ("0050".equals(error.getMessageId())) {
          displayMessageInCockpitView(error.getArguments()[0]);
        } else {
          displayMessageInCockpitView(e.getLocalizedMessage());
        }
        return;
      }

      try {
        final IMESOrderService orderService = ServiceFactory.getService(IMESOrderService.class);
        orderService.applyOrderStatusTransitionExc("cancel", processOrderItem);
      } catch (MESTransitionFailedException e) {
        throw new MESRuntimeException(e);
      }

      // The model marks the workflow owner only after both transitions succeeded.
      this.getModel().markCancelWorkflowOwner(runtimeOperation);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void detachButtonClicked(final ICockpitItem cockpitItem) {
    // Runtime-operation items are unattached, runtime unit procedure items go through the hold
    // exception recorder, and other kinds are ignored; the wait cursor covers either path.
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("detachButtonClicked " + cockpitItem);
    }
    try (AutoWaitCursor waitCursor = new AutoWaitCursor()) {
      if (cockpitItem instanceof IRtOperationCockpitItem) {
        detachRtOperation(cockpitItem);
      } else if (cockpitItem instanceof IRtUnitProcedureCockpitItem) {
        detachRtUnitProcedure((IRtUnitProcedureCockpitItem) cockpitItem);
      }
    }
  }

  private void detachRtOperation(final ICockpitItem cockpitItem) {
    final IMESRtOperation rtOp = ((IRtOperationCockpitItem) cockpitItem).getRtOperation();
    // The flag is set before the unattach starts so the termination cleanup can see that this
    // client started the detach.
    this.detachingOnTriggeredByUserOnThisClient = true;
    final RtOperationUnattacher rtOpUnattacher = new RtOperationUnattacher(this, rtOp);
    rtOpUnattacher.triggerUnattachOperation();
  }

  /**
   * Triggers the abort action for the given runtime operation.
   *
   * @param rtOp the RtOperation
   * @param rtOpCockpitItem Cockpit item
   */
  public void abortRtOperation(final IMESRtOperation rtOp, final IRtOperationCockpitItem rtOpCockpitItem) {
    LOGGER.debug("abortRtOperation in controller");

    // The aborter gets both the runtime operation and its cockpit item, plus this controller.
    final RTOperationAborter rTOperationAborter = new RTOperationAborter(this, rtOpCockpitItem, rtOp);
    rTOperationAborter.triggerAbortAction();
  }

  private void detachRtUnitProcedure(final IRtUnitProcedureCockpitItem cockpitItem) {
    final IMESRtUnitProcedure rtUnitProcedure = cockpitItem.getRtUnitProcedure();
    RtUnitProcedureHoldExceptionRecorder holdExceptionRecorder =
        new RtUnitProcedureHoldExceptionRecorder(this, rtUnitProcedure);
    holdExceptionRecorder.triggerAction();
  }

  /**
   * Informs the model that detaching has started for the given order step.
   *
   * @param orderStepKey the order step key
   */
  public void detachingRtUpHasStarted(final long orderStepKey) {
    // Forwards the order step key to the model so it knows a unit procedure detach is running.
    this.cockpitModel.detachingRtUpHasStarted(orderStepKey);
  }

  /**
   * Informs the model that detaching has stopped for the given order step.
   *
   * @param orderStepKey the order step key
   */
  public void detachingRtUpHasStopped(final long orderStepKey) {
    // Ends the detach state set by detachingRtUpHasStarted for the same order step key.
    this.cockpitModel.detachingRtHasStopped(orderStepKey);
  }

  /**
   * Detach from operation item.
   *
   * @param rtOpToBeDetached unattach operation
   * @param confirmationMessage localized message to display, may be empty
   */
  public void detachFromRtOperation(final IMESRtOperation rtOpToBeDetached, final String confirmationMessage) {
    // An empty or null message shows nothing. The views are closed before the model ends the
    // workflow and the detach request is sent, and the listeners hear about completion last.
    if (StringUtils.isNotEmpty(confirmationMessage)) {
      this.displayMessageInCockpitView(confirmationMessage);
    }
    // Terminate & close existing views/perspectives immediately!
    forceCloseAnyViewOf(rtOpToBeDetached);
    this.cockpitModel.terminateOperationWorkflowFor(rtOpToBeDetached, 4);
    new OperationDetachRequestor(rtOpToBeDetached).requestDetach();
    this.listenerInformer.completedRtOperation(rtOpToBeDetached);
  }

  /**
   * Detach from a RuntimeOperation.
   * <p/>
   *
   * @param rtOperation RuntimeOperation
   */
  public void unattachRtOperation(final IMESRtOperation rtOperation) {
    // The operation is marked first. Listeners are told it completed only when the model actually
    // ended a workflow for it. A runtime template selects the eTO unattach requestor; otherwise
    // the ordinary one is used.
    this.getModel().markRtOperationForUnattach(rtOperation);
    if (this.getModel().terminateOperationWorkflowFor(rtOperation, 4)) {
      this.listenerInformer.completedRtOperation(rtOperation);
    }
    if (rtOperation.getOperationRtTemplate() != null) {
      new ETOInstanceUnattachRequestor(this, rtOperation).requestUnattach();
    } else {
      new OperationUnattachRtOperationRequestor(this, rtOperation).requestUnattach();
    }
    // Disables Navigator/Cockpit/Exception button of ControlBar
    // if the cockpit is displayed and no operation workflow is active anymore.
    this.disableControlBarButtonsOfCockpitAfterTermination();
  }

  /**
   * Checks the current state of the active operation and disables the execution, cockpit and navigator buttons if no operation is
   * running anymore.
   */
  public void disableControlBarButtonsOfCockpitAfterTermination() {
    // The buttons are disabled only when the cockpit is shown and no operation workflow is active;
    // this method never re-enables them.
    if (this.isCockpitDisplayed() && !this.getModel().isAnOperationWorkflowActive()) {
      ControlBar controlBar = pec.getControlBar();
      controlBar.enableNavigatorBtnAndAction(false);
      controlBar.enableExceptionBtnAndAction(false);
      controlBar.enableCockpitBtnAndAction(false);
    }
  }

  /**
   * Shows an error message.
   */
  public void handleError(final String formattedMessage, final Throwable exception) {
    // Passes the message and the exception unchanged to CockpitControllerHelper.handleError.
    CockpitControllerHelper.handleError(formattedMessage, exception);
  }

  /**
   * Shows an info message.
   */
  @Override
  protected void handleInformation(final String formattedMessage, final Throwable exception) {
    String messageToDisplay;
    // With an exception, the passed message is ignored. The dialog shows the exception's localized
    // message, two line breaks and the full stack trace, and the exception is also logged at info
    // level. Without one, the formatted message is shown as given.
    if (exception != null) {
      Log logger = LogFactory.getLog(CockpitController.class);
      logger.info(exception.getLocalizedMessage(), exception);
      StringWriter stringWriter = new StringWriter();
      PrintWriter printWriter = new PrintWriter(stringWriter);
      printWriter.append(exception.getLocalizedMessage());
      printWriter.append(StringConstants.LINE_BREAK).append(StringConstants.LINE_BREAK);
      exception.printStackTrace(printWriter);
      messageToDisplay = stringWriter.toString();
    } else {
      messageToDisplay = formattedMessage;
    }
    new InfoDialog().showDialog(messageToDisplay);
  }

  /**
   * Adds a cockpit controller listener.
   */
  public void addListener(final ICockpitControllerListener cockpitControllerListener) {
    // Listeners added here receive the events sent through listenerInformer, for example
    // startable, resumable and completed operations.
    this.listenerInformer.addListener(cockpitControllerListener);
  }

  public void removeListener(final ICockpitControllerListener cockpitControllerListener) {
    this.listenerInformer.removeListener(cockpitControllerListener);
  }

  public CockpitControllerListenerInformer getListenerInformer() {
    return this.listenerInformer;
  }

  /**
   * Makes the specified activityset uninterruptible. Adds the specified activityset to the list of uninterruptible activitysets.
   *
   * @param rass the activityset to mark as not interruptable
   */
  public void makeActivitySetUnInterruptible(final RuntimeActivitySetStep rass) {
    // The interruptibility methods below delegate to the model, which keeps which activity sets,
    // operations and unit procedures may not be interrupted; isSwitchToAllowed reads that state.
    this.getModel().makeActivitySetUnInterruptible(rass);
  }

  /**
   * Makes a activityset interruptible. Removes the activityset from the list of uninterruptible Ras.
   */
  public void makeActivitySetInterruptible() {
    this.getModel().makeActivitySetInterruptible();
  }

  public Long makeRtOperationAndRtUnitProcedureUnInterruptible(final RuntimeActivitySetStep rass) {
    return this.getModel().makeRtOperationAndRtUnitProcedureUnInterruptible(rass);
  }

  @Override
  public void makeRtOperationAndRtUnitProcedureInterruptible(final Long rtOperationKey) {
    this.getModel().makeRtOperationAndRtUnitProcedureInterruptible(rtOperationKey);
  }

  public Long makeRtUnitProcedureUnInterruptible(final RuntimeActivitySetStep rass) {
    return this.getModel().makeRtUnitProcedureUnInterruptible(rass);
  }

  public void makeRtUnitProcedureInterruptible(final Long rtProcedureKey) {
    this.getModel().makeRtUnitProcedureInterruptible(rtProcedureKey);
  }

  public boolean existsRunningOperationOrWorkflow() {
    return this.getModel().existsRunningOperationOrWorkflow();
  }

  public boolean existsRunningLegacyWorkflow() {
    return this.getModel().existsRunningLegacyWorkflow();
  }

  public boolean existsRunningWorkflowWithoutAccessRightForUser(final User user) {
    return this.getModel().existsRunningWorkflowWithoutAccessRightForUser(user);
  }

  public void addBarcodeListener(final IBarcodeScannedListener barcodeScannedListener) {
    // The barcode proxy is created lazily on the first call, bound to the component of the PEC
    // embedded form "cockpitEmbeddedForm", and kept afterwards. register is called on every add.
    if (this.barcodeProxy == null) {
      JComponent cockpitComponent = CockpitPECHelper.getEmbeddedFormOfPEC("cockpitEmbeddedForm").getJComponent();
      this.barcodeProxy = new BarcodeListenerSwingProxy(cockpitComponent);
    }
    this.barcodeProxy.addBarcodeScannedListener(barcodeScannedListener);
    this.barcodeProxy.register();
  }

  public void removeAllBarcodeListener() {
    if (this.barcodeProxy != null) {
      // Removes the listeners but keeps the proxy, so a later addBarcodeListener reuses it.
      this.barcodeProxy.removeAllBarcodeScannedListener();
    }
  }

  @Override
  public List<IMESRtUnitProcedure> getOrderRelatedRtUnitProcedures() {
    return this.getModel().getOrderRelatedRtUnitProcedures();
  }

  public List<IMESRtUnitProcedure> getWorkflowRelatedRtUnitProcedures() {
    return this.getModel().getWorkflowRelatedRtUnitProcedures();
  }

  /**
   * Returns the runtime activity set of the active runtime operation.
   */
  public RuntimeActivitySet getCurrentRuntimeActivitySetOfS88Operation() {
    return this.getModel().getActiveRtOperationRuntimeActivitySet();
  }

  public boolean isSwitchAllowedTo(final RuntimeActivitySet ras) {
    return this.getModel().isSwitchAllowedTo(ras);
  }

  /**
   * Calls the UI implementation to append the orders of the specified runtime unit procedure.
   *
   * @param rtUnitProcedure the unit procedure for append.
   */
  public void appendWorkflow(final IMESRtUnitProcedure rtUnitProcedure) {
    // The OrderAppender appends the orders only if it supports doing so for this unit procedure.
    new OrderAppender(rtUnitProcedure, this).appendOrderIfSupported();
  }

  void initCockpitEventListeners(final List<ICockpitItem> cockpitItems) {
    // The list is rebuilt from scratch. Only CockpitActionItem entries whose Swing action also
    // implements ICockpitEventListener are taken.
    this.cockpitEventListenerList.clear();
    for (ICockpitItem cockpitItem : cockpitItems) {
      if (cockpitItem instanceof CockpitActionItem) {
        final Action action = ((CockpitActionItem) cockpitItem).getAction();
        if (action instanceof ICockpitEventListener) {
          this.registerCockpitEventListener((ICockpitEventListener) action);
        }
      }
    }
  }

  private void registerCockpitEventListener(final ICockpitEventListener listener) {
    // If the cockpit is already visible, the listener is notified at once and not stored.
    // Otherwise it is stored once, with no duplicates, and notified by the next displayCockpit.
    if (this.isCockpitDisplayed()) {
      listener.cockpitGotVisible(this);
    } else if (!this.cockpitEventListenerList.contains(listener)) {
      this.cockpitEventListenerList.add(listener);
    }
  }

  private void fireCockpitGotVisible() {
    // Stored listeners stay in the list after being notified, so every displayCockpit notifies
    // them again until initCockpitEventListeners rebuilds the list.
    for (ICockpitEventListener listener : this.cockpitEventListenerList) {
      listener.cockpitGotVisible(this);
    }
  }

  public void refreshUserNotifications() {
    // Reloads the notifications through the notification controller. onStartup calls it once after
    // starting that controller.
    this.userNotificationController.refresh();
  }

  /**
   * Passes the flag to the notification controller, which decides whether later refreshes are
   * incremental.
   */
  public void setUserNotificationIncrementalRefresh(boolean incremental) {
    this.userNotificationController.setIncrementalRefresh(incremental);
  }
}
