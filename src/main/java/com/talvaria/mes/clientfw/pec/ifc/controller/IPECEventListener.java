package com.talvaria.mes.clientfw.pec.ifc.controller;

import java.util.EventListener;

/**
 * An events listener for PEC-events
 * 
 *
 */
public interface IPECEventListener extends EventListener{
	
	/**
	 * Called when an RuntimeActivitySet was started
	 * @param eventObject the event
	 */
	public void onStarted(final PECEvent eventObject);
	
	/**
	 *  Called when an RuntimeActivitySet was terminated
	 * @param eventObject the event
	 */
	public void onTerminated(final PECEvent eventObject);
	
	/**
	 *  Called when an RuntimeActivitySet was switched TO 
	 * @param eventObject the event
	 */
	public void onSwitchTo(final PECEvent eventObject);
	
	/**
	 * Called when PEC has detected a resumable RuntimeActivtySet
	 * 
	 * @param eventObject the event
	 */
	public void onResumingDetected(final PECEvent eventObject);	
	
	/**
	 * Called after startup of the PEC before any RuntimeActivtySet was started
	 */
	public void onStartup();	
	
	/**
	 * Called after startup of the PEC has finished
	 */
	public void onStartupCompleted();
	
	/**
	 * Called when user wants to log off from the PEC before any RuntimeActivtySet was closed.
	 */
	public void onLogout();	
}
