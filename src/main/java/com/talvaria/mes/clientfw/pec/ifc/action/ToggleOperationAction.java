package com.talvaria.mes.clientfw.pec.ifc.action;

import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

/**
 * Delegates the action to toggle between the workflow
 * operation and its unit procedure in the current cockpit.
 */
public class ToggleOperationAction extends AbstractControlBarAction {
	private static final long serialVersionUID = 1L;
	private static ToggleOperationAction instance = null;

	
	
	/**
	 * Returns the singleton instance of this class
	 * 
	 * @return the singleton instance of this class
	 */
	public static ToggleOperationAction getInstance() {

		// Created on the first call; later calls return that same instance.
		if (instance == null) {
			instance = new ToggleOperationAction();
		}
		
		return instance;
	}
	
	/** Constructor */
	private ToggleOperationAction() {
	}
	
	@Override
	protected void performAction() {
		// Does nothing unless isEnterViewEnabled() holds. The cockpit is looked up on every call,
		// so the toggle acts on whichever cockpit is current at that moment.
		if(isEnterViewEnabled()) {
			ServiceFactory.getService(IProductionExecutionClient.class).getCurrentCockpit().switchBetweenWorkflowOperationInOneUnitProcedure();
		}		
	}	
}
