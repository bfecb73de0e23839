package com.talvaria.mes.apps.ebr.ifc.cockpitaction;

import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitController;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitModel;
import com.talvaria.mes.clientfw.commons.ifc.view.IWaitCursorManager;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Abstract action to use in the execution cockpit context. Actions which want the PEC cockpit as parent of their dialogs must inherit from this class.<br>
 * This action needs a cockpit that requires an ICockpitModel (see {@link #getCockpitModel()}).<br><br>
 *
 */
public abstract class AbstractCockpitAction extends AbstractAction {

	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Creates an abstract cockpit action.
	 * 
	 * @param aName Button name of action
	 */
	public AbstractCockpitAction(String aName) {
		super(aName);
	}
	

    @Override
    public final void actionPerformed(ActionEvent aEvent) {
    	// The client service is looked up on every event and is not cached in the action.
    	IProductionExecutionClient pec = ServiceFactory.getService(IProductionExecutionClient.class);
        // Check if there is a cockpit displayed
        if (pec.getCurrentCockpit().isCockpitDisplayed()) {
        	// This runs only while a cockpit is displayed. Otherwise the event is dropped without
        	// feedback. actionPerformed is final, so subclasses cannot skip this check.
        	onActionPerformed(pec, aEvent);
        }
        
    }
    
    /**
     * Is called if the action is actually performed and there is (still) a cockpit present.
     * @param aPECClient to be used inside the method
     * @param aEvent action event to be used inside the method
     */
    protected abstract void onActionPerformed(IProductionExecutionClient aPECClient, ActionEvent aEvent);
	
	/**
	 * Returns the model of the currently displayed cockpit.<br> 
	 * @return the model of the current cockpit, may be {@code null}
	 */
	protected static final ICockpitModel getCockpitModel() {
    	IProductionExecutionClient pec = ServiceFactory.getService(IProductionExecutionClient.class);
        // This cast assumes the current cockpit is an ICockpitController. Any other cockpit type
        // throws ClassCastException here, and that also affects isEnabled.
        ICockpitController cockpit = (ICockpitController) pec.getCurrentCockpit();
        return cockpit.getModel();
    }
    
   	/**
   	 * This method returns whether the action should be enabled or not at the moment.
	 * Overrides the method of the superclass to check, when a cockpit is used, if it is <i>initialized</i>.
	 * 
   	 * @return whether the action should be enabled or not at the moment
   	 */
   	@Override
   	public boolean isEnabled() {
   		// The model may be null before a cockpit model exists.
   		ICockpitModel cockpitModel = getCockpitModel();
   		// The null test must stay first so startableOperationsReceived is never called on a null
   		// model. The action is enabled only if a model exists, startable operations have arrived
   		// and the superclass flag is set.
   		return ((cockpitModel != null) && cockpitModel.startableOperationsReceived() && super.isEnabled());
   	}

	/**
	 * Sets the mouse cursor of the PEC into the the wait state until stopWaitCursor() is called.
	 * Needs to be called in the ACTION thread.
	 * It can't be called from a worker thread because when the worker thread finishes, but the
	 * wait cursor is still displayed for some seconds more, a worker thread that was started in
	 * between stopWaitCursor() call would not be able to set the wait cursor, hence the ACTION
	 * thread.
	 * <br>
	 * <b>This method is deprecated.<br>
	 * Use a AutoWaitCursor object which must be opened and closed in the action thread.<br>
	 * If you need to finish the action to give the PEC back the ability to process the user
	 * inputs use a worker thread as long as needed. But it must start and end while the
	 * AutoWaitCursor object is opened.</b><br>
	 * <br>
	 * Example:
	 * <pre>
	 * public void actionPerformed(ActionEvent aAE) {
	 *     ...
	 *     try (AutoWaitCursor autoWaitCursor = new AutoWaitCursor()) {
	 *     	...
	 *     	IWorkerThreadServer server = ServiceFactory.getService(IWorkerThreadServer.class);
	 *     	server.startWorkerThread(new AbstractExecutableTask(ServiceFactory.getService(IInfoMessageService.class)) {
	 *     		@Override
	 *     		public void doExecute() throws MESException {
	 *     		    // Some long action
	 *     		}
	 *     	});
	 *     }
	 * }
	 * </pre>
	 */
	@Deprecated
	protected final void startWaitCursor() {
		// Each call must be matched by stopWaitCursor on the action thread. Otherwise the cursor
		// stays in the wait state.
		IWaitCursorManager manager = ServiceFactory.getService(IWaitCursorManager.class);
		manager.startWaitCursor();
	}
	
	
	/**
	 * Restores the mouse cursor from the wait state to state it was set before setWaitCursor() call.
	 * Needs to be called in the ACTION thread.
	 * <br>
	 * <b>This method is deprecated.<br>
	 * Use a AutoWaitCursor object which must be opened and closed in the action thread.<br>
	 * If you need to finish the action to give the PEC back the ability to process the user
	 * inputs use a worker thread as long as needed. But it must start and end while the
	 * AutoWaitCursor object is opened.</b><br>
	 * <br>
	 * Example:
	 * <pre>
	 * public void actionPerformed(ActionEvent aAE) {
	 *     ...
	 *     try (AutoWaitCursor autoWaitCursor = new AutoWaitCursor()) {
	 *     	...
	 *     	IWorkerThreadServer server = ServiceFactory.getService(IWorkerThreadServer.class);
	 *     	server.startWorkerThread(new AbstractExecutableTask(ServiceFactory.getService(IInfoMessageService.class)) {
	 *     		@Override
	 *     		public void doExecute() throws MESException {
	 *     		    // Some long action
	 *     		}
	 *     	});
	 *     }
	 * }
	 * </pre>
	 */
	@Deprecated
	protected final void stopWaitCursor() {
		// Undoes a single earlier startWaitCursor call made on the same action thread.
		IWaitCursorManager manager = ServiceFactory.getService(IWaitCursorManager.class);
		manager.stopWaitCursor();
	}
}
