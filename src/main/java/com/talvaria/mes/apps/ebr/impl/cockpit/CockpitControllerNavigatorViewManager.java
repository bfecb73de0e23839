/*
 * Keeps one navigator controller per runtime operation, together with a pointer to the controller
 * that is currently active. Creating a controller registers it and makes it current, activating
 * switches the pointer to one that already exists, and deleting deinitializes it and clears the
 * pointer if it was current. start and cleanup bracket the lifecycle: start prepares
 * recovery-worker processing and launches the phase history cache worker, while cleanup
 * deinitializes every controller, empties the map, shuts recovery down and resets the pointer.
 * Most display, paging and phase calls act only on the current controller and do nothing when none
 * is set.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit;

import com.talvaria.mes.apps.ebr.ifc.navigator.INavigatorController;
import com.talvaria.mes.apps.ebr.impl.navigator.NavigatorController;
import com.talvaria.mes.apps.ebr.impl.navigator.NavigatorPhaseHistoryClearCacheWorker;
import com.talvaria.mes.clientfw.pec.ifc.cockpit.INavigator;
import com.talvaria.mes.commons.base.ifc.ServerRecoveryWorker;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class for organizing the navigator view related controller
 * methods.
 */
public class CockpitControllerNavigatorViewManager {

	/** The Constant LOGGER. */
	private static final Log LOGGER = LogFactory.getLog(CockpitControllerNavigatorViewManager.class);

	/** The current navigator controller. */
	private INavigatorController currentNavigatorController;

	/**
	 * Hashtable rejects null keys, so a lookup with a null operation throws NullPointerException;
	 * getNavigator and isOperationTerminating therefore test for null before the lookup.
	 */
	private final Map<IMESRtOperation, INavigatorController> navigatorControllerOfRtOperation = new Hashtable<>();

	INavigatorController getCurrentNavigatorController() {
		return currentNavigatorController;
	}

	/**
	 * Creates the navigator controller.
	 *
	 * @param runtimeOperation  <br/>
	 * @return {@link INavigatorController} <br/>
	 */
	INavigator createNavigatorController(final IMESRtOperation runtimeOperation) {

		// A second create for the same operation throws, and the registered controller and the
		// current pointer stay unchanged.
		if (navigatorControllerOfRtOperation.get(runtimeOperation) != null) {
			throw new IllegalArgumentException("Navigator Controller already created for runtime operation " + runtimeOperation);
		}

        // The new controller becomes current and is initialized with its operation before being
        // stored under that operation.
        currentNavigatorController = new NavigatorController();
		currentNavigatorController.initialize(runtimeOperation);
		navigatorControllerOfRtOperation.put(runtimeOperation, currentNavigatorController);
		return currentNavigatorController;
	}

	/**
	 * Activates the already created navigator controller of the given runtime
	 * operation and makes it the current one.
	 */
	INavigator activateNavigatorController(final IMESRtOperation rtOperation) {

		INavigatorController controller = navigatorControllerOfRtOperation.get(rtOperation);

		// Only controllers registered by createNavigatorController can be activated.
		if (controller == null) {
			throw new IllegalArgumentException("Navigator Controller not yet created for runtime operation " + rtOperation);
		}

		currentNavigatorController = controller;
		controller.activate();
		return currentNavigatorController;
	}

	boolean isCurrentNavigatorSet() {
		return getCurrentNavigatorController() != null;
	}

	boolean isNavigatorActive(final IMESRtOperation rtOperation) {
		if (getCurrentNavigatorController() == null) {
			return false;
		}

		// If the operation has no controller, the lookup yields null and equals returns false.
		return getCurrentNavigatorController().equals(navigatorControllerOfRtOperation.get(rtOperation));
	}

	INavigatorController getNavigator(final IMESRtOperation rtOperation) {
		return (rtOperation != null) ? navigatorControllerOfRtOperation.get(rtOperation) : null;
	}

	/**
	 * Unlike getNavigator there is no null guard, so a null operation leads to a
	 * NullPointerException from the Hashtable lookup.
	 */
	INavigatorController getNavigatorController(final IMESRtOperation rtOperation) {
		return navigatorControllerOfRtOperation.get(rtOperation);
	}

	void deleteNavigatorController(final IMESRtOperation rtOperation) {
		INavigatorController controller = navigatorControllerOfRtOperation.get(rtOperation);
		// The operation must have a registered controller, because the lookup result is used
		// without a null check.
		controller.deinitialize(rtOperation);
		navigatorControllerOfRtOperation.remove(rtOperation);
		// The current pointer is reset only when it is the deleted controller; after that, calls
		// that depend on the current controller do nothing.
		if (controller.equals(getCurrentNavigatorController())) {
			currentNavigatorController = null;
		}
	}

	/**
	 * Starts the server recovery worker processing and the phase history
	 * cache cleaner.
	 */
	void start() {
		ServerRecoveryWorker.prepareRecoveryWorkerProcessing();

		new NavigatorPhaseHistoryClearCacheWorker().start();

	}

	/**
	 * Cleanup.
	 */
	void cleanup() {
		// Each controller is deinitialized with its own operation before the map is emptied.
		for (Map.Entry<IMESRtOperation, INavigatorController> entry : navigatorControllerOfRtOperation.entrySet()) {
			entry.getValue().deinitialize(entry.getKey());
		}

		navigatorControllerOfRtOperation.clear();
		ServerRecoveryWorker.shutdownRecoveryWorkerProcessing();
		currentNavigatorController = null;
	}

	boolean isCurrentNavigatorDisplayed() {
		return getCurrentNavigatorController() != null && getCurrentNavigatorController().isNavigatorDisplayed();
	}

	boolean isAnyNavigatorDisplayed() {
		// The current controller is checked first; after that, each registered controller is asked
		// whether any of its navigators is shown.
		if (isCurrentNavigatorDisplayed()) {
			return true;
		}

		for (Map.Entry<IMESRtOperation, INavigatorController> entry : navigatorControllerOfRtOperation.entrySet()) {
			if (entry.getValue().isAnyNavigatorDisplayed()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Closes the current navigator and focuses the last phase.
	 */
	boolean closeNavigator() {
		// After a close the current controller is activated again to refocus its last phase; when
		// no controller is current, true is returned because there is nothing to close.
		if (getCurrentNavigatorController() != null) {
			final boolean closeNavigator = getCurrentNavigatorController().closeNavigator();
			focusLastPhase();
			return closeNavigator;
		}
		return true;
	}

	/**
	 * Check current navigator to be displayed.
	 *
	 * @return true, if successful <br/>
	 */
	boolean checkCurrentNavigatorToBeDisplayed() {

		INavigatorController currentNavigatorController = getCurrentNavigatorController();

		if (currentNavigatorController == null) {
			return false;
		}

		// A current controller that is disabled or no longer registered counts as terminating, so
		// the display request is refused with a warning.
		if (isOperationTerminating(currentNavigatorController.getRtOperation())) {
			LOGGER.warn("Ignoring call of displayNavigator because operation is terminating.");
			return false;
		}

		return true;
	}

	/**
	 * Display navigator.
	 */
	void displayNavigator() {
		// Requires a current controller; checkCurrentNavigatorToBeDisplayed returns false when
		// there is none.
		getCurrentNavigatorController().displayNavigator();
	}

	boolean isNavigatorDisplayed() {
		return isCurrentNavigatorDisplayed();
	}

	/**
	 * Is Navigator showed for given runtime entity.
	 *
	 * @param runtimeEntity
	 *            runtime entity <br/>
	 * @return boolean, true if navigator is displayed for the given runtime
	 *         entity
	 */
	boolean isNavigatorDisplayedFor(final IRuntimeEntity runtimeEntity) {
		if (isNavigatorDisplayed()) {
			IMESRtOperation rtOperation = getCurrentNavigatorController().getRtOperation();
			// A unit procedure matches when it is the parent of the current operation, an
			// operation matches only when it is the current operation itself, and any other entity
			// type gives false.
			return (runtimeEntity instanceof IMESRtUnitProcedure) ? rtOperation.getParent().equals(runtimeEntity)
					: ((runtimeEntity instanceof IMESRtOperation) ? rtOperation.equals(runtimeEntity) : false);
		} else {
			return false;
		}
	}

	/**
	 * Focus last phase. <br/>
	 */
	void focusLastPhase() {
		if (getCurrentNavigatorController() != null) {
			getCurrentNavigatorController().activate();
		}
	}

	/**
	 * Page down. <br/>
	 */
	void pageDown() {
		// isNavigatorDisplayed already implies a current controller, so the first check is only a
		// shortcut.
		if (getCurrentNavigatorController() != null && isNavigatorDisplayed()) {
			getCurrentNavigatorController().pageDown();
		}
	}

	/**
	 * Page up. <br/>
	 */
	void pageUp() {
		if (getCurrentNavigatorController() != null && isNavigatorDisplayed()) {
			getCurrentNavigatorController().pageUp();
		}
	}

	/**
	 * Switch to current phase. <br/>
	 */
	void switchToCurrentPhase() {
		// Sends the selected phase back to the controller as a click on the current phase; nothing
		// happens when no phase is selected.
		if (isCurrentNavigatorSet() && getCurrentNavigatorController().getSelectedRtPhase() != null) {
			getCurrentNavigatorController().currentPhaseClicked(getCurrentNavigatorController().getSelectedRtPhase());
		}
	}

	boolean isOperationTerminating(final IMESRtOperation rtOperation) {
		if (rtOperation == null) {
			return false;
		}
		final INavigatorController controller = navigatorControllerOfRtOperation.get(rtOperation);
		// Example: an operation with no registered controller returns true, and one whose
		// controller is disabled also returns true; only a registered, enabled controller returns
		// false.
		return controller == null || controller.isDisabled();
	}

	IMESRtPhase getSelectedRtPhase() {
		return (getCurrentNavigatorController() != null) ? getCurrentNavigatorController().getSelectedRtPhase() : null;
	}

	void updateSavedToggleBtnState(boolean enable) {
		if (isCurrentNavigatorSet()) {
			getCurrentNavigatorController().updateSavedToggleBtnState(enable);
		}
	}

	IMESRtOperation getCurrentRtOperation() {
		if (getCurrentNavigatorController() != null) {
			return getCurrentNavigatorController().getRtOperation();
		}
		return null;
	}

	/**
     * Getter for navigator controllers to the given unit procedure key.
     *
     * @return navigator controllers to the given unit procedure key.
	 *
     */
	public List<INavigatorController> getNavigatorControllers(final long rtUnitProcedureKey) {
		final List<INavigatorController> list = new ArrayList<>();
		for (Map.Entry<IMESRtOperation, INavigatorController> entry : navigatorControllerOfRtOperation.entrySet()) {
			// Operations are matched by the key of their parent unit procedure, so each operation
			// must have a parent; the list is empty when none match.
			if (entry.getKey().getParent().getKey() == rtUnitProcedureKey) {
				list.add(entry.getValue());
			}
		}
		return list;
	}

}
