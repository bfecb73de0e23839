package com.talvaria.mes.apps.ebr.ifc.navigator;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseEventListener;
import com.talvaria.mes.apps.ebr.ifc.phase.IRtPhaseEventListener;
import com.talvaria.mes.clientfw.pec.ifc.cockpit.INavigator;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * @MBean INavController
 * @MBeanDescription PEC Controller of the Navigator.
 */
public interface INavigatorController extends INavigator, INavigatorEventListener, IPhaseEventListener {

	/**
	 * @MBeanOperation
	 * @MBeanOperationDescription Initialize controller and model with MES phase.
	 * @MBeanOperationParameter rtOperation The operation.
	 */
	void initialize(IMESRtOperation rtOperation);

	/**
	 * @MBeanOperation
	 * @MBeanOperationDescription Deinitialize controller and model.
	 * @MBeanOperationParameter rtOperation The operation.
	 */
	void deinitialize(IMESRtOperation rtOperation);

	/**
	 * @MBeanOperation
	 * @MBeanOperationDescription Get the MES operation.
	 * @MBeanOperationReturn {@link IMESRtOperation}
	 */
	IMESRtOperation getRtOperation();

	/**
	 * @MBeanOperation
	 * @MBeanOperationDescription Get the list of all active phases of the operation.
	 * @MBeanOperationReturn List<{@link IMESRtPhase}>
	 * 
	 * @see getAllActiveRtPhases()
	 */
	List<IMESRtPhase> getActivePhases();


	/**
	 * @MBeanOperation
	 * @MBeanOperationDescription Get the list of all active phases of the operation.
	 * @MBeanOperationReturn List<{@link IMESRtPhase}>
	 * 
	 * @see getActivePhases()
	 */
	List<IMESRtPhase> getAllActiveRtPhases();
	

	/**
	 * @MBeanOperation
	 * @MBeanOperationDescription Activates views of navigator.
	 */
	void activate();

	/**
	 * @MBeanOperation
	 * @MBeanOperationDescription Displays the Navigator.
	 */
	void displayNavigator();

	/**
	 * @MBeanOperation
	 * @MBeanOperationDescription Closes the Navigator.
	 * @MBeanOperationReturn False in case of an exception, otherwise true.
	 */
	boolean closeNavigator();

	/**
	 * @MBeanOperation
	 * @MBeanOperationDescription Verifies if the Navigator is displayed.
	 * @MBeanOperationReturn True if Navigator is displayed, otherwise false.
	 */
	boolean isNavigatorDisplayed();

	/**
	 * @MBeanOperation
	 * @MBeanOperationDescription Verifies if the Navigator is displayed, regardless of the instance it belongs to.
	 * @MBeanOperationReturn True if Navigator is displayed, otherwise false.
	 */
    boolean isAnyNavigatorDisplayed();

    /**
	 * @MBeanOperation
	 * @MBeanOperationDescription Scroll one page up.
	 */
	void pageUp();

	/**
	 * @MBeanOperation
	 * @MBeanOperationDescription Scroll one page down.
	 */
	void pageDown();

	/**
	 * @MBeanOperation
	 * @MBeanOperationDescription Get the selected phase of the Navigator.
	 * @MBeanOperationReturn {@link IMESRtPhase}
	 */
	IMESRtPhase getSelectedRtPhase();
	
	/**
	 * @MBeanOperation
	 * @MBeanOperationDescription Add an external navigator event listener.
	 * @MBeanOperationParameter externalNavigatorEventListener The event listener.
	 */
	void addExternalNavigatorEventListener(INavigatorExternalEventListener externalNavigatorEventListener);
	
	/**
	 * @MBeanOperation
	 * @MBeanOperationDescription Remove an external navigator event listener.
	 * @MBeanOperationParameter phaseProcessingExternalNavigatorEventListener The event listener.
	 */
	void removeExternalNavigatorEventListener(INavigatorExternalEventListener phaseProcessingExternalNavigatorEventListener);

	/**
	 * @MBeanOperation
	 * @MBeanOperationDescription Get the phase event listener of the controller.
	 * @MBeanOperationReturn The phase handler.
	 */
	IRtPhaseEventListener getRtPhaseEventListener();
	
	/**
	 * @MBeanOperation
	 * @MBeanOperationDescription Clear the phase history.
	 * The actual implementation might vary depending on the type of controller.
	 */
	void clearPhaseHistory();

	/**
	 * @MBeanOperation
	 * @MBeanOperationDescription Disable and hide the Navigator.
	 */
	void disable();

	/**
	 * @MBeanOperation
	 * @MBeanOperationDescription Checks if the controller has been disabled and will not further control the
	 *                            associated UI elements. 
	 */
	boolean isDisabled();

	/**
	 * This method has no MBean tags, unlike the others in this interface. Its only input is
	 * whether a global phase is active, and the interface sets no other rule for it.
	 */
	void updateSavedToggleBtnState(boolean isGlobalPhaseActive);
}
