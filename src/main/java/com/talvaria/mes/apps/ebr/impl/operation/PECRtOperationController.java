/*
 * Connects one runtime operation to the production execution client UI. The constructor ties it to
 * the operation, its parent unit procedure and a phase panel, and registers for user and station
 * changes. executeOperation builds and runs the executor. When the runtime activity set starts, an
 * operation switcher is registered. After start or resume, a toggle button listener is attached to
 * the cockpit, and initNavigatorForOperation links navigator, phase panel and phase events.
 * cleanupAtTerminate and onRtOperationTerminated undo these links and release the listeners.
 */
package com.talvaria.mes.apps.ebr.impl.operation;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitController;
import com.talvaria.mes.apps.ebr.ifc.navigator.INavigatorController;
import com.talvaria.mes.apps.ebr.ifc.navigator.INavigatorExternalEventListener;
import com.talvaria.mes.apps.ebr.ifc.operation.IPECRtOperationController;
import com.talvaria.mes.apps.ebr.ifc.operation.IRtOperationExecutorClientHandler;
import com.talvaria.mes.apps.ebr.ifc.operation.IRtPhaseEventObservable;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompletionListener;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhasePanelActivity;
import com.talvaria.mes.apps.ebr.ifc.phase.IRtOperationUiEventListener;
import com.talvaria.mes.apps.ebr.ifc.view.ToggleOperationButtonListener;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitControllerHelper;
import com.talvaria.mes.apps.ebr.impl.execution.ExecutionView;
import com.talvaria.mes.apps.ebr.impl.navigator.NavigatorPhaseHistory;
import com.talvaria.mes.apps.ebr.impl.phase.PhasePanelActivity;
import com.talvaria.mes.clientfw.pec.ifc.cockpit.INavigator;
import com.talvaria.mes.clientfw.pec.ifc.controller.IChangeUserOrStationService;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ErrorDialog;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ExceptionDialogWithDetails;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESSandBoxRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

/**
 * Implementation of the {@link IRtOperationExecutorClientHandler} for usage in a PEC.
 * 
 */
public class PECRtOperationController implements IRtOperationExecutorClientHandler, IPECRtOperationController,
		INavigatorExternalEventListener, IChangeUserOrStationService.IUserOrStationChangeListener {

	private static final Log LOGGER = LogFactory.getLog(PECRtOperationController.class);

	/**
	 * Looked up once when the class loads and shared by all instances. The control bar and the
	 * current cockpit are always read from it.
	 */
	private static final IProductionExecutionClient PEC = ServiceFactory
			.getService(IProductionExecutionClient.class);

	protected final IMESRtOperation rtOperation;

	private final IMESRtUnitProcedure rtUnitProcedure;

	private final IPhasePanelActivity phasePanelActivity;

	/**
	 * Null until runtimeActivitySetIsStarted, and set back to null by cleanupAtTerminate so that a
	 * second cleanup skips the unregister.
	 */
	private OperationSwitcher switcher = null;

	/**
	 * Set only by initNavigatorForOperation. currentPhaseClicked reads it without a null check, so
	 * that method relies on the navigator having been initialized first.
	 */
	private IRtPhaseEventObservable rtPhaseEventObservable;

	/**
	 * Null until executeOperation creates it. terminateRASOfRtOperation and requestAbortOperation
	 * check for null and only log when it is missing.
	 */
	private OperationExecutor operationExecutor;

	/**
	 * Replaced on each registration and cleared on deregistration, so it refers to the most
	 * recently created listener.
	 */
	private ToggleOperationButtonListener toggleOperationButtonlistener;

	/**
	 * Cache for getStatusBarTitle. The user and station change callbacks clear it so that the next
	 * call rebuilds it.
	 */
	private String statusBarTitle;

	private final EventListenerList eventListenerList = new EventListenerList();

	/**
	 * Null until runtimeActivitySetIsStarted stores the set from its container.
	 */
	private RuntimeActivitySet runtimeActivitySet;

	/**
	 * Use this factory method to get a {@link PECRtOperationController}.
	 * 
	 * @param rtOperation
	 *            the runtime operation which executes the client handler
	 * @return the created instance
	 */
	public static PECRtOperationController createOperationExecutionPECClientHandler(final IMESRtOperation rtOperation) {
		return new PECRtOperationController(rtOperation, new PhasePanelActivity(rtOperation));
	}

	/**
	 * @param inRtOperation
	 *            the runtime operation which executes the client handler
	 * @param inPhasePanelActivity
	 *            Phase panel
	 */
	public PECRtOperationController(final IMESRtOperation inRtOperation,
			final IPhasePanelActivity inPhasePanelActivity) {
		rtOperation = inRtOperation;
		// Runs before the parent lookup below so that a null operation gives an
		// IllegalArgumentException instead of a NullPointerException.
		validateParameters();

		rtUnitProcedure = rtOperation.getParent();

		phasePanelActivity = inPhasePanelActivity;
		// Removed again only in onRtOperationTerminated, so until then the service keeps a
		// reference to this controller.
		ServiceFactory.getService(IChangeUserOrStationService.class).addChangeListener(this);
	}

	private void validateParameters() {
		if (rtOperation == null) {
			throw new IllegalArgumentException("Runtime operation must not be null");
		}
	}

	@Override
	public IMESRtOperation getRtOperation() {
		return rtOperation;
	}

	@Override
	public final void executeOperation() {
		// Try-with-resources closes the measurement on both normal and exceptional exit and logs
		// the duration at DEBUG level.
		try (AutoTimeMeasurementUtility atm = new AutoTimeMeasurementUtility(
				"PECRtOperationController.executeOperation()", LOGGER, Level.DEBUG);) {
			rtOperation.refresh();
			// Each call creates a new executor that replaces any earlier one, so later abort and
			// terminate requests go to the latest executor.
			operationExecutor = createOperationExecutor();
			operationExecutor.execute();

		} catch (MESSandBoxRuntimeException e) {
			/*
			 * Exception is already handled, so no further handling is needed here.
			 */
			LOGGER.info("Catched already handled MESSandBoxRuntimeException", e);
		} catch (Exception e) {
			// Any other failure is shown to the user in a details dialog with a localized default
			// message instead of being thrown to the caller.
			String defaultErrorMessage = I18nMessageUtility.getLocalizedMessage("pmc_ExceptionMessage",
					"defaultErrorMessage");
			new ExceptionDialogWithDetails().showDialog(defaultErrorMessage, e);
		}
	}

	private final OperationExecutor createOperationExecutor() {
		return new OrderRelatedOperationExecutor(rtOperation, this);
	}

	@Override
	public String getStatusBarTitle() {
		// The cached title is returned until a user or station change clears it.
		if (statusBarTitle != null) {
			return statusBarTitle;
		}
		try {
			final OrderStep orderStep = rtOperation.getOrderStep();
			// The title comes from the ebr-StatusBarConfiguration script function, called with the
			// order step and the operation. Its result is cast to String.
			statusBarTitle = (String)PCContext.getFunctions().callPnutsFunction("ebr-StatusBarConfiguration",
					new Object[] { orderStep, rtOperation });
			final String treatmentID = MESNamedUDAProcessOrderItem.getTreatmentID(
					orderStep.getControlRecipe().getProcessOrderItem());
			// Null and empty treatment IDs both skip the suffix. A title "A" with ID "T1" becomes
			// "A", a line break, then "T1".
			if (!StringUtils.isEmpty(treatmentID)) {
				statusBarTitle = statusBarTitle + StringConstants.LINE_BREAK + treatmentID;
			}
			return statusBarTitle;
		} catch (final DatasweepException e) {
			// The checked Datasweep exception is wrapped in an unchecked MES exception, so callers
			// see a runtime failure.
			throw new MESRuntimeException("Cannot read StatusBarConfiguration", e);
		}
	}

	private final void registerToggleOperationButtonListener() {
		// The listener is always created, but it is attached only when a current cockpit exists.
		final ICockpitController controller = createToggleButtonListener();
		if (controller != null) {
			controller.addICockpitExternalEventListener(toggleOperationButtonlistener);
		}
	}

	private ICockpitController createToggleButtonListener() {
		final ICockpitController cockpitController = getCockpitController();
		toggleOperationButtonlistener = new ToggleOperationButtonListener(cockpitController, rtOperation);
		return cockpitController;
	}

	private final void deregisterToggleOperationButtonListener() {
		final ICockpitController cockpitController = getCockpitController();
		// The field is cleared even when no cockpit exists to remove the listener from.
		if (cockpitController != null) {
			cockpitController.removeICockpitExternalEventListener(toggleOperationButtonlistener);
		}
		toggleOperationButtonlistener = null;
	}

	@Override
	public IPhasePanelActivity getPhasePanelActivity() {
		return phasePanelActivity;
	}

	@Override
	public RuntimeActivitySet getRuntimeActivitySet() {
		return runtimeActivitySet;
	}

	@Override
	public void terminateRASOfRtOperation(final int terminalASState) {
		// A null executor means executeOperation has not created one yet, so only a warning is
		// logged and nothing is terminated.
		if (operationExecutor == null) {
			LOGGER.warn(
					"Operation that is not executed couldn't be terminated. " +
					"Operation has not been started or is already terminate.");
		} else {
			operationExecutor.terminateRuntimeActivitySet(terminalASState);
		}
	}

	@Override
	public void onRtOperationTerminated() {
		// Listeners are detached before the UI listeners are notified, and the phase panel is shut
		// down last, so listeners still see a live panel when they get the termination event.
		deregisterToggleOperationButtonListener();
		ServiceFactory.getService(IChangeUserOrStationService.class).removeChangeListener(this);
		fireTerminatedUiEvent();
		phasePanelActivity.shutdown();
	}

	@Override
	public void addPhasePanelEventListener(final IRtOperationUiEventListener theListener) {
		eventListenerList.add(IRtOperationUiEventListener.class, theListener);
	}

	@Override
	public void removePhasePanelEventListener(final IRtOperationUiEventListener theListener) {
		eventListenerList.remove(IRtOperationUiEventListener.class, theListener);
	}

	private void fireTerminatedUiEvent() {
		// EventListenerList returns a new array, so listeners added or removed during notification
		// do not change this loop.
		final IRtOperationUiEventListener[] listeners = eventListenerList
				.getListeners(IRtOperationUiEventListener.class);
		for (final IRtOperationUiEventListener listener : listeners) {
			listener.onTerminated(this);
		}
	}

	@Override
	public IPhaseCompletionListener getPhaseCompletionListener() {
		// The phase panel also serves as the phase completion listener.
		return phasePanelActivity;
	}

	@Override
	public void addActivePhase(final IMESRtPhase rtPhase) {
		// Panel updates are routed through the thread helper below instead of running on the
		// caller's thread.
		invokeInEventDispatchThread(() -> phasePanelActivity.addActivePhase(rtPhase));
	}

	@Override
	public void runtimeActivitySetIsStarted(final ActivitySetContainer activitySetContainer) {
		// The set is stored before the switcher is registered, so getRuntimeActivitySet already
		// returns it when the switcher starts.
		runtimeActivitySet = activitySetContainer.getRuntimeActivitySet();
		prepareOperationSwitcher(activitySetContainer);
	}

	private void prepareOperationSwitcher(final ActivitySetContainer activitySetContainer) {
		// If there is no cockpit, only the order cache is flushed. If a cockpit has an inactive
		// navigator for this operation, the navigator is activated and then the cache is flushed.
		// If the navigator is missing or already active, nothing happens.
		switcher = new OperationSwitcher(activitySetContainer, () -> {
			// Callback to change the view
			if (rtOperation != null) {
				final ICockpitController cockpitController = CockpitControllerHelper.getCockpitController();
				// Nothing to do if no navigator exists or the navigator is already the active one
				if (cockpitController == null ||
						(cockpitController.getNavigator(rtOperation) != null &&
						!cockpitController.isNavigatorActive(rtOperation))) {
					if (cockpitController != null) {
						cockpitController.activateNavigatorController(rtOperation);
					}
					// flush the order cache
					ServiceFactory.getService(IMESOrderService.class).enableAndFlushCache(false);
				}
			}
		});
		// register sets the event type to SHOW. On the first registration the old value is null,
		// so the switch runnable does not run yet.
		switcher.register();
	}

	@Override
	public Object beforeResumeRuntimeOperation() {
		// Returns whatever the control bar gives when it disables its buttons and locks its state.
		return PEC.getControlBar().disableButtonsAndLockState();
	}

	@Override
	public void afterResumeRuntimeOperation(final Object object) {
		// Unlocking, the button refresh and the listener registration are queued together on the
		// event dispatch thread, in that order.
		SwingUtilities.invokeLater(() -> {

			PEC.getControlBar().unLockState();
			refreshEnableStatusAndBackBtnControlBar();
			registerToggleOperationButtonListener();
		});
	}

	private void refreshEnableStatusAndBackBtnControlBar() {
		final ICockpitController cockpitController = CockpitControllerHelper.getCockpitController();
		if (cockpitController != null) {
			// Which control bar buttons are enabled depends on how many operations of the parent
			// unit procedure are running.
			ExecutionView.refreshControlBarButtonsForExecutionOfRtOperation(PEC.getControlBar(),
					cockpitController.getNumberRunningOperations(rtUnitProcedure));
		}
	}

	@Override
	public void afterStartRuntimeOperation() {
		// The same registration as after a resume, so the toggle button listener exists both after
		// a start and after a resume.
		registerToggleOperationButtonListener();
	}

	@Override
	public void initNavigatorForOperation(final IRtPhaseEventObservable inRtPhaseEventObservable) {
		this.rtPhaseEventObservable = inRtPhaseEventObservable;
		// Create the navigator for this operation.
		final ICockpitController cockpitController = CockpitControllerHelper.getCockpitController();
		if (cockpitController != null) {
			final INavigator navigator = cockpitController.createNavigatorController(rtOperation,
					rtOperation.getRuntimeActivitySet());
			// Only an INavigatorController is wired. A null navigator or another navigator type is
			// created but left unconnected.
			if (navigator instanceof INavigatorController) {
				// Register the navigator's phase event listener and connect navigator and phase panel
				final INavigatorController navigatorController = (INavigatorController)navigator;
				// Three links are made: phase events go to the navigator, navigator events come
				// back to this controller, and phase panel events go to the navigator.
				// deinitNavigatorAndCockpitForOperation removes the same three links.
				rtPhaseEventObservable.addRtPhaseEventListener(navigatorController.getRtPhaseEventListener());

				navigatorController.addExternalNavigatorEventListener(this);
				phasePanelActivity.addPhaseEventListener(navigatorController);
			}
		}
	}

	@Override
	public final void currentPhaseClicked(final IMESRtPhase currentRtPhase) {
		phasePanelActivity.scrollToRtPhase(currentRtPhase);
		// The enabled state of the exception button must be updated.
		final boolean hasActiveRtPhases = rtPhaseEventObservable.hasActiveRtPhases();
		enableExceptionButton(hasActiveRtPhases);
	}

	@Override
	public void enableExceptionButton(final boolean hasActiveRtPhases) {
		SwingUtilities.invokeLater(() -> {
			// Only if the phase panel is visible
			if (phasePanelActivity.isVisible()) {
				PEC.getControlBar().enableExceptionBtnAndAction(hasActiveRtPhases);
			}
		});
	}

	@Override
	public void resumeCompletedPhases(final List<IMESRtPhase> completedRtPhases) {
		// The navigator history is resumed at once on the calling thread. Only the panel update
		// goes through the UI thread helper.
		NavigatorPhaseHistory.getInstance(rtOperation).resume(completedRtPhases);
		invokeInEventDispatchThread(() -> phasePanelActivity.addAllCompletedPhases(completedRtPhases));
	}

	private void invokeInEventDispatchThread(final Runnable doRun) {

		// Without a current root runtime activity set the task is always queued with invokeLater.
		// Otherwise it goes through the SwingUtilitiesEx helper.
		if (ActivitySetHelper.getCurrentRootRuntimeActivitySet() == null) {
			SwingUtilities.invokeLater(() -> doRun.run());
		} else {
			SwingUtilitiesEx.invokeInEventDispatchThread(() -> doRun.run());
		}
	}

	@Override
	public void cleanupAtTerminate() {
		// The switcher is unregistered before the navigator is torn down, so its switch runnable
		// no longer fires for this operation.
		if (switcher != null) {
			switcher.unregister();
			switcher = null;
		}
		deinitNavigatorAndCockpitForOperation();

	}

	private void deinitNavigatorAndCockpitForOperation() {
		/*
		 * The following code is invoked in the event dispatching thread (EDT).
		 */
		final ICockpitController cockpitController = CockpitControllerHelper.getCockpitController();
		if (cockpitController != null) {
			// The pending deinit is recorded at once. The work below is deferred to the event
			// dispatch thread.
			cockpitController.rememberPendingDeinitOperation(rtOperation);
			SwingUtilities.invokeLater(() -> {
				cockpitController.makeRtOperationAndRtUnitProcedureInterruptible(rtOperation.getKey());
				final INavigator navigator = cockpitController.getNavigator(rtOperation);
				if (navigator instanceof INavigatorController) {
					final INavigatorController navigatorController = (INavigatorController)navigator;
					// Null when initNavigatorForOperation never ran, so there is no phase event
					// listener to remove.
					if (rtPhaseEventObservable != null) {
						rtPhaseEventObservable.removeRtPhaseEventListener(navigatorController.getRtPhaseEventListener());
					}
					phasePanelActivity.removePhaseEventListener(navigatorController);
					navigatorController.removeExternalNavigatorEventListener(this);
				}
				// Termination starts only after the navigator has been detached from phase events,
				// the panel and this controller.
				cockpitController.startTerminatingOperation(rtOperation);
			});

		}
	}

	@Override
	public void rtOperationIsCompletelyTerminated() {
		/*
		 * The following code is invoked in the event dispatching thread.
		 */
		SwingUtilities.invokeLater(() -> {
			final ICockpitController cockpitController = CockpitControllerHelper.getCockpitController();
			if (cockpitController != null) {
				// Runs later on the event dispatch thread and is skipped when no cockpit is
				// current at that time.
				cockpitController.onTerminated(rtOperation);
			}
		});
	}

	@Override
	public void handleOperationErrorState() {
		// The operation name fills the argument of the localized error message.
		final String name = rtOperation.getOperation().getName();
		handleError("confirmRtOperationEnterErrorState_Msg", name);
	}

	private void handleError(final String msgId, final Object... args) {
		/*
		 * The following code is invoked in the event dispatching thread.
		 */
		SwingUtilities.invokeLater(() -> {
			// The message is resolved from the pec_ExceptionMessage bundle with the given
			// arguments, and the dialog is shown on the event dispatch thread.
			final String messageToDisplay = I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", msgId, args);
			new ErrorDialog().showDialog(messageToDisplay);
		});
	}

	public ICockpitController getCockpitController() {
		// Casts the client's current cockpit, so a cockpit of another type would throw a
		// ClassCastException.
		return (ICockpitController)PEC.getCurrentCockpit();
	}

	/*
	 * IUserOrStationChangeListener
	 */
	@Override
	public void userChanged(final String oldUserName, final String newUserName) {
		// Clearing the cache makes the next status bar request include data for the new user.
		statusBarTitle = null;
	}

	@Override
	public void stationChanged(final String oldStationName, final String newStationName) {
		// Cleared for the same reason after a station change.
		statusBarTitle = null;
	}

	@Override
	public boolean requestAbortOperation() {
		// Without an executor the abort request is not sent: an error is logged and false is
		// returned.
		if (operationExecutor != null) {
			return operationExecutor.requestAbort();
		}
		LOGGER.error(
				"Cannot request abort the operation, because "
				+ "executor is still null, which means the executor ist not running.");
		return false;
	}

}
