package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.ui.CComponent;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract class for all {@link IWorkAreaRenderer} implementations to provide default behavior.
 *
 */
public abstract class AbstractWorkAreaRenderer implements IWorkAreaRenderer {
 
	private static final Log LOGGER = LogFactory.getLog(AbstractWorkAreaRenderer.class);
	
	/** Work area panel that is using this renderer */
	protected WorkAreaActivity workAreaPanel = null;
	
	/** {@inheritDoc} */
	public void initialize(WorkAreaActivity inWorkAreaPanel){
		this.workAreaPanel = inWorkAreaPanel;
	}
	
	/**
	 * Utility method to propagate the work area script listener to the embedded activity.
	 * If the listener has been set on the embedded activity it is ignored.
	 *
	 * @param 	newValue current control to set the script listener of.
	 */
	protected void propagateScriptListener(CComponent newValue) {

		// Check if scriptListener has been set by this activity
		if( null != newValue.getScriptListener()) {
	
			// A component that already has a listener is skipped together with all of its
			// children, because recursion stops here.
			return;
		}
		
		// Try to set the scriptListener of the Activity according to work area control.
		try {
			
			// If initialize() has not run, workAreaPanel is null and the resulting exception is
			// logged and handled below, not thrown.
			newValue.setScriptListener( this.workAreaPanel.getScriptListener());
			
		}catch(Exception e) {
			
			LOGGER.error("Error when starting components of the embedded activity",e);
			
			IExceptionHandler exceptionHandler = ServiceFactory.getService(IExceptionHandler.class);
			exceptionHandler.handleUnexpectedProblem(e);

		}
		
		// Process all inner controls
		CComponent[] controls = newValue.getControls();
		// Children are still visited when setting the listener on this component failed.
		for (int i = 0; i < controls.length; i++) {
			propagateScriptListener(controls[i]);
		}
		
	}
	

}
