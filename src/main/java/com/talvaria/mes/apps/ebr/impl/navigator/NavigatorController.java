/*
 * Connects a navigator view with a model that tracks one runtime operation, and with the cockpit.
 * initialize creates the model once and records the operation. displayNavigator needs that model,
 * and registers the controller as UI listener on the view before showing it. Clicks from the view
 * are turned into cockpit calls or into skip and repair recorders. Current-phase clicks close the
 * cockpit's navigator and then go to external listeners kept in a Swing EventListenerList. Methods
 * that read the model must run between initialize and deinitialize.
 */
package com.talvaria.mes.apps.ebr.impl.navigator;

import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitController;
import com.talvaria.mes.apps.ebr.ifc.navigator.INavigatorController;
import com.talvaria.mes.apps.ebr.ifc.navigator.INavigatorEventListener;
import com.talvaria.mes.apps.ebr.ifc.navigator.INavigatorExternalEventListener;
import com.talvaria.mes.apps.ebr.ifc.navigator.INavigatorModel;
import com.talvaria.mes.apps.ebr.ifc.navigator.INavigatorView;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseEventListener;
import com.talvaria.mes.apps.ebr.ifc.phase.IRtPhaseEventListener;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitControllerHelper;
import com.talvaria.mes.apps.ebr.impl.cockpit.LockRtOperationManager;
import com.talvaria.mes.clientfw.pec.ifc.action.ToggleNavigatorAction;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

import javax.swing.event.EventListenerList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings("checkstyle:HiddenField")
public class NavigatorController
    implements INavigatorController, INavigatorEventListener, CComponentEventListener, IPhaseEventListener
{
  private static final Log LOGGER = LogFactory.getLog(NavigatorController.class);

  /**
   * Taken from NavigatorView.getInstance() at construction and never replaced; deinitialize leaves
   * it in place.
   */
  private final INavigatorView navigatorView;

  /**
   * Null until initialize and again after deinitialize; displayNavigator throws while it is null,
   * and setSelectedRtPhase only logs a warning.
   */
  private INavigatorModel navigatorModel;

  private final EventListenerList eventListenerList;

  /**
   * Nothing in this class clears the flag once disable() sets it, so displayNavigator stays a
   * silent no-op from then on.
   */
  private boolean disabled;

  private IMESRtOperation rtOperation;

  public NavigatorController()
  {
    navigatorView = NavigatorView.getInstance();
    navigatorModel = null;
    eventListenerList = new EventListenerList();
  }

  // Navigator
  @Override
  public void displayNavigator()
  {
    // The model is checked before the disabled flag, so a disabled controller without a model
    // still throws.
    if (navigatorModel == null) {
      throw new MESRuntimeException("PhaseHistory not initialized");
    }
    if (disabled) {
      return;
    }

    navigatorView.addUIEventListener(this);
    navigatorView.displayNavigator(navigatorModel);
  }

  @Override
  public boolean closeNavigator()
  {
    // The view decides whether closing succeeds; on false the controller stays registered for UI
    // events.
    boolean closeNavigator = navigatorView.closeNavigator();
    if (closeNavigator) {
      navigatorView.removeUIEventListener(this);
    }
    return closeNavigator;
  }

  // Disable / Enable
  @Override
  public void disable()
  {
    disabled = true;
  }

  @Override
  public boolean isDisabled()
  {
    return disabled;
  }

  // Navigator State
  public INavigatorView.ViewState getNavigatorState()
  {
    return navigatorView.getCurrentState();
  }

  /**
   * Initializes the navigator model if it does not exist yet.
   *
   * @param aRtOperation the runtime operation to initialize the model with
   */
  @Override
  public void initialize(final IMESRtOperation aRtOperation)
  {
    this.rtOperation = aRtOperation;
    // A second initialize replaces rtOperation but keeps the existing model, which stays bound to
    // the first operation.
    if (navigatorModel == null) {
      navigatorModel = new NavigatorModel();
      navigatorModel.initialize(aRtOperation);
    }
  }

  @Override
  public IMESRtOperation getRtOperation()
  {
    return rtOperation;
  }

  @Override
  public void activate()
  {
    // Replays the model's current selection as a current-phase click, so the model must exist; a
    // null selection is passed on as it is.
    currentPhaseClicked(getSelectedRtPhase());
  }

  /**
   * Cleans up the model. The view stays.
   *
   * @param aRtOperation the runtime operation to deinitialize the model for
   */
  @Override
  public void deinitialize(final IMESRtOperation aRtOperation)
  {
    this.rtOperation = null;
    // The model must exist here; if NavigatorModel.deinitialize throws because aRtOperation
    // differs from its own, navigatorModel is not set to null.
    navigatorModel.deinitialize(aRtOperation);
    navigatorModel = null;
  }

  // Button handlers
  public void cockpitButtonClicked()
  {
    LOGGER.debug("cockpitButtonClicked");

  }

  public void downButtonClicked()
  {
    navigatorView.pageDown();
  }

  public void exceptionButtonClicked()
  {
    LOGGER.debug("exceptionButtonClicked");
  }

  public void navigatorButtonClicked()
  {
    // Outside the NAVIGATOR_DISPLAYED state the click does nothing.
    if (navigatorView.getCurrentState() == INavigatorView.ViewState.NAVIGATOR_DISPLAYED) {
      closeNavigator();
    }
  }

  public void upButtonClicked()
  {
    navigatorView.pageUp();
  }

  @Override
  public void infoColumnClicked(final IMESRtPhase historicalNavigatorPhase)
  {
    // The batch record view opens in the cockpit whether or not the view agreed to close.
    closeNavigator();

    getCockpit().displayBatchRecordView(historicalNavigatorPhase);
  }

  @Override
  public void actionColumnClicked(final IMESRtPhase rtPhase, final int actionIndex)
  {
    // Completed phases open an action view under a lock on their parent operation; the others
    // treat actionIndex as a recovery choice.
    if (rtPhase.isCompleted()) {
      final IMESRtOperation parent = rtPhase.getParent();
      // If the lock cannot be taken the click is ignored: the navigator stays open and no view
      // opens.
      if (LockRtOperationManager.INSTANCE.lockRtOperation(parent)) {
        closeNavigator();
        getCockpit().displayPhaseActionView(rtPhase, actionIndex);
      }
    }
    else {
      // action index 0 skips, 1 repairs the phase
      if (actionIndex == 0) {
        skipRtPhase(rtPhase);
      }
      else if (actionIndex == 1) {
        repairRtPhase(rtPhase);
      }
      else {
        // Any other index, such as 2, is rejected here.
        throw new IllegalArgumentException("Invalid action index: " + actionIndex + " for " + rtPhase);
      }
    }
  }

  // PhaseRecoveryController
  private void skipRtPhase(final IMESRtPhase rtPhase)
  {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("skipRtPhase: " + rtPhase);
    }
    // Each click builds a new recorder for the phase and runs it at once.
    new SkipPhaseExecutionActionExceptionRecorder(rtPhase).performActionWithException();
  }

  private void repairRtPhase(final IMESRtPhase rtPhase)
  {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("repairRtPhase: " + rtPhase);
    }
    new RepairPhaseActionExceptionRecorder(rtPhase).performActionWithException();
  }

  private ICockpitController getCockpit()
  {
    // The current cockpit is looked up through the IProductionExecutionClient service on every
    // call and cast to ICockpitController.
    return (ICockpitController) ServiceFactory.getService(IProductionExecutionClient.class)
        .getCurrentCockpit();
  }

  /**
   * Clicks on the phase column are ignored.
   */
  @Override
  public void phaseColumnClicked(final IMESRtPhase historicalNavigatorPhase)
  {}

  // --- expansion of state machine ---
  @Override
  public void currentPhaseClicked(final IMESRtPhase currentRtPhase)
  {
    // Obtains the cockpit through CockpitControllerHelper and closes its navigator before
    // notifying listeners.
    final ICockpitController cockpitController = CockpitControllerHelper.getCockpitController();
    if (cockpitController.isNavigatorDisplayed()) {
      cockpitController.closeNavigator();
    }
    fireExternalNavigatorEvent(EventType.CURRENT_PHASE, currentRtPhase);
  }

  // --- START Navigator Button
  @Override
  public final Object ccomponentEventFired(final CComponentEvent ev)
  {
    // Only the StartNavigatorButtonPressed event is handled: it toggles the navigator through
    // ToggleNavigatorAction with no ActionEvent. Every event returns null.
    if (ev.getEvent().equals("StartNavigatorButtonPressed")) {
      ToggleNavigatorAction.getInstance().actionPerformed(null);
    }
    return null;
  }

  @Override
  public boolean isNavigatorDisplayed()
  {
    // Checks the view state, while isAnyNavigatorDisplayed asks the view whether its form is
    // shown.
    return navigatorView.getCurrentState() == INavigatorView.ViewState.NAVIGATOR_DISPLAYED;
  }

  @Override
  public boolean isAnyNavigatorDisplayed()
  {
    return navigatorView.isFormDisplayed();
  }

  @Override
  public void pageDown()
  {
    navigatorView.pageDown();
  }

  @Override
  public void pageUp()
  {
    navigatorView.pageUp();
  }

  public void fireExternalNavigatorEvent(final EventType eventType, final IMESRtPhase rtPhase)
  {
    // The count is taken once and the listener array is fetched again for each index. Only
    // CURRENT_PHASE is dispatched; other event types reach no listener.
    final int listenerCount = eventListenerList.getListenerCount(INavigatorExternalEventListener.class);
    for (int i = 0; i < listenerCount; i++) {
      final INavigatorExternalEventListener listener = eventListenerList.getListeners(INavigatorExternalEventListener.class)[i];
      if (eventType.equals(EventType.CURRENT_PHASE)) {
        listener.currentPhaseClicked(rtPhase);
      }
    }
  }

  @Override
  public void addExternalNavigatorEventListener(final INavigatorExternalEventListener navigatorEventListener)
  {
    eventListenerList.add(INavigatorExternalEventListener.class, navigatorEventListener);
  }

  @Override
  public void removeExternalNavigatorEventListener(final INavigatorExternalEventListener navigatorEventListener)
  {
    eventListenerList.remove(INavigatorExternalEventListener.class, navigatorEventListener);
  }

  @Override
  public void setSelectedRtPhase(final IMESRtPhase rtPhase)
  {
    // A missing model is logged instead of thrown, so calls during shutdown pass quietly.
    if (navigatorModel != null) {
      navigatorModel.setSelectedRtPhase(rtPhase);
    }
    else {
      LOGGER.warn("phaseHistory = null, only allowed on shutdown.");
    }
  }

  @Override
  public IMESRtPhase getSelectedRtPhase()
  {
    return navigatorModel.getSelectedRtPhase();
  }

  public List<IMESRtPhase> getActivePhases()
  {
    // Visible active phases only; getAllActiveRtPhases also includes the phases hidden from the
    // navigator.
    return navigatorModel.getActiveRtPhases();
  }

  @Override
  public List<IMESRtPhase> getAllActiveRtPhases()
  {
    return navigatorModel.getAllActiveRtPhases();
  }

  @Override
  public IRtPhaseEventListener getRtPhaseEventListener()
  {
    // The model itself receives phase lifecycle events, so whoever registers this listener updates
    // the model's lists directly.
    return navigatorModel;
  }

  public void clearPhaseHistory()
  {
    // Afterwards the model holds no history, and its getCompletedRtPhases returns an empty list.
    navigatorModel.clearPhaseHistory();
  }

  @Override
  public String toString()
  {
    return "NavigatorController " + rtOperation;
  }

  @Override
  public void updateSavedToggleBtnState(final boolean enable)
  {
    navigatorView.updateSavedToggleBtnState(enable);
  }
}
