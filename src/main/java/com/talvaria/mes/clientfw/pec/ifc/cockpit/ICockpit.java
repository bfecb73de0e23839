package com.talvaria.mes.clientfw.pec.ifc.cockpit;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;
import com.talvaria.mes.clientfw.pec.ifc.usernotification.IUserNotificationControllerPEC;

import javax.swing.Action;

/**
 * Interface for the Cockpit.
 */
public interface ICockpit {

	/**
	 * Shows currently running activity set name as title in status bar.
	 */
	public void showStatusBarTitle();
	
	/**
	 * Returns a String with additional search condition for resuming a <code>RuntimeActivitySet</code>.
	 * 
	 * @return the resume condition
	 */
	public String getAdditionalSearchConditionForResumingRuntimeActivitySet();

	/**
	 * @param startAction an action implementing {@link IStartable}.
	 */
	public void addStartableActionToSystemGroup(Action startAction);

	/**
	 * @param startAction an action implementing {@link IStartable}
	 * @return <code>true</code>, iff the action exists.
	 */
	public boolean existsStartableAction(Action startAction);
	
	/**
	 * @param startAction an action implementing {@link IStartable}
	 */
	public void removeStartableAction(Action startAction);
		
	/**
	 * Scrolls the cockpit one page/step up
	 */
	public void pageUp();

	/**
	 * Scrolls the cockpit one page/step down
	 */
	public void pageDown();

	/**
	 * @return help message id depending on the current cockpit view.
	 */
	public String getHelpMessageId();
	
	/**
	 * @return <code>true</code> if any execution view is being displayed
	 */
	public boolean isAnyViewDisplayed();

	/**
	 * Closes the currently displayed sub-form.
	 * 
	 * @return <code>true</code> if a current sub-form was closed successfully 
	 */
	public boolean closeCurrentView();
	
	
	/**
	 * Displays the cockpit if not displayed yet, otherwise
	 * sets the focus and the selected correlation if any present	
	 */
	public void displayCockpit();
	
	/**
	 * Closes the cockpit if displayed and if no view is displayed
	 * @return true if the cockpit has been closed
	 */
	public boolean closeCockpit();
	
	/**
	 * @return <code>true</code> if the cockpit is displayed
	 */
	public boolean isCockpitDisplayed();
	
	/**
	 * Returns <code>true</code> if cockpit embedded form is displayed.
	 * 
	 * @return <code>true</code> if cockpit embedded form is displayed, <code>false</code> otherwise  
	 */
	public boolean isCockpitEmbeddedFormDisplayed();
	
	/**
	 * Displays a cockpit embedded form.
	 * 
	 * @param pageName name of project page which should be displayed as embedded form
	 * @param panelName name of panel to display. Use an empty string "" to take the page's default panel
	 * @param params parameters for the embedded form window
	 */
	public void displayCockpitEmbeddedForm(String pageName, String panelName, Object... params);
	
	/** 
	 * Closes cockpit embedded form and restores original (cockpit) view.
	 * 
	 * @return <code>true</code> if embedded form was closed successfully, <code>false</code> otherwise. 
	 */
	public boolean closeCockpitEmbeddedForm();
	
	/**
	 * Returns <code>true</code> if any execution view is displayed.
	 * 
	 * @return <code>true</code> if an execution view is displayed, <code>false</code> otherwise
	 */
	public boolean isExecutionViewOfCockpitDisplayed();
	
	/**
	 * Displays cockpit execution view.
	 */
	public void displayExecutionViewOfCockpit();
	
	
	
	
	
	
	/**
	 * Displays the Navigator if not displayed yet, otherwise
	 * sets the focus	
	 */
	public void displayNavigator();
	
	/**
	 * Closes the navigator if displayed and if cockpit and no view is displayed
	 * 
	 * @return <code>true</code> if the navigator was closed otherwise <code>false</code>
	 */
	public boolean closeNavigator();

	/**
	 * @return <code>true</code> iff the navigator is displayed
	 */
	public boolean isNavigatorDisplayed();
	
	
	
	
	/**
	 * @return <code>true</code> if the phase action view is displayed
	 */
	public boolean isPhaseActionViewDisplayed();


	/**
	 * Closes the phase action view.
	 * @return <code>true</code> if the Phase Action Page is closed otherwise <code>false</code>
	 */
	public boolean closePhaseActionView();



	
	/**
	 * @return <code>true</code> if the batch record view is displayed
	 */
	public boolean isBatchRecordViewDisplayed();
		
	/** 
	 * Starts an order step and associated unit procedure
	 * */
	public void startOrderStepAndUnitProcedure(OrderStep orderStep);
		
		/**
	 * Start the next operation in unit or go back to last operation in unit.
	 */
	public void switchBetweenWorkflowOperationInOneUnitProcedure();
	
	/** 
	 * Display exception recording view
	 */
	public void displayExceptionView();

	/**
	 * Closes the exception recording view.
	 * 
	 * @return <code>true</code> if the exception view was closed
	 */
	public boolean closeExceptionView();

	/**
	 * Returns a boolean, like the other close methods of this interface.
	 */
	public boolean closeBatchRecordView();
	/**
	 * A separate query from isCockpitExceptionViewDisplayed; the interface does not declare that
	 * the two agree.
	 */
	public boolean isExceptionViewDisplayed();

	/**
	 * Returns a Long, while makeActivitySetUnInterruptible returns nothing. Each Long-returning
	 * uninterruptible method here has a matching interruptible method that takes a Long.
	 */
	public Long makeRtUnitProcedureUnInterruptible(RuntimeActivitySetStep rtOpStep);	
	
	
	
	
	
	
	
	
	/**
	 * @return <code>true</code> if cockpit exception view is displayed
	 */
	public boolean isCockpitExceptionViewDisplayed();	
	
	
	/**
	 * Returns exception recording controller.
	 * 
	 * @return exception recording controller
	 */
	public IExceptionRecordingController getExceptionRecordingController();
	
	
	/**
	 * Declared without public, but interface methods are implicitly public, so this and the next
	 * two methods are as visible as the others.
	 */
	void makeActivitySetUnInterruptible(RuntimeActivitySetStep rtOpStep);
	/**
	 * Takes no argument, whereas makeActivitySetUnInterruptible takes the step.
	 */
	void makeActivitySetInterruptible();
	/**
	 * Declares no exception, so the only way to report a refused switch is a false result.
	 */
	boolean isSwitchAllowedTo(RuntimeActivitySet activitySet);
	
	/**
	 * Takes the same step type as makeRtUnitProcedureUnInterruptible and also returns a Long. Its
	 * counterpart, makeRtOperationAndRtUnitProcedureInterruptible, takes a Long.
	 */
	public Long makeRtOperationAndRtUnitProcedureUnInterruptible(RuntimeActivitySetStep rtOpStepOrder);
		
	/**
	 * The argument is a boxed Long, the same type that makeRtUnitProcedureUnInterruptible returns.
	 */
	public void makeRtUnitProcedureInterruptible(Long unitProcedureInUninterruptibleIdJobComplianceWorkflow);
	public void makeRtOperationAndRtUnitProcedureInterruptible(Long rtOperationInUninterruptibleIdRtUPInInterruptibleIdJobComplianceWorkflow);
	
	/**
	 * Determines if the cockpit contains any running operation. If
	 * not this means that at least no unit procedure or control recipe is running.
	 * 
	 * @return <code>true</code> if the cockpit contains at least one running activity set
	 */
	public boolean existsRunningOperationOrWorkflow();
		
	/**
	 * Determines if the current cockpit contains any running legacy workflow. 
	 * 
	 * @return <code>true</code> if there are any legacy running workflow, otherwise <code>false</code>
	 */
	public boolean existsRunningLegacyWorkflow();
		
	/**
	 * Determines if the current cockpit contains any running workflow without access right for the user
	 */
	public boolean existsRunningWorkflowWithoutAccessRightForUser(User currentUser); 
	
	/**
	 * Add a barcode  listener to the focused  cockpit
	 * @param listener the barcode listener
	 */
	public void addBarcodeListener(IBarcodeScannedListener listener);
		
	/**
	 * Returns the currently displayed RuntimeActivitySet or null, iff no RuntimeActivitySet is displayed  
	 * @return (RuntimeActivitySet) the current displayed RuntimeActivitySet or null, iff no RuntimeActivitySet is displayed
	 */
	public RuntimeActivitySet getCurrentRuntimeActivitySetOfS88Operation();
	
	/**
	 * Waits until all workflows were terminated.
	 * @throws InterruptedException
	 */
	public void waitForTerminationOnLogout() throws InterruptedException;

	/**
	 * Declared with the PEC-specific type IUserNotificationControllerPEC.
	 */
	public IUserNotificationControllerPEC getUserNotificationController();	
	
}
