package com.talvaria.mes.clientfw.pec.ifc.controller;

import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.mes.clientfw.pec.ifc.listeners.IDeinitializationListener;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

/**
 * Class is responsible for the management of
 * different simple functionalities that have
 * to be performed right after a (Runtime) 
 * ActivitySet has terminated. These actions are 
 * executed independend from the execution state
 * of the Runtime ActivitySet.
 * 
 * A user of this class will be able to register 
 * a subroutine or an IDeinitializationListener. 
 * Both can receive an argument of 
 * any data type.<br><br>
 * 
 * This class is typically used to execute some 
 * non-blocking cleanup or notification tasks, e.g.:<br>
 * <ul>
 * 	<li>To unregister obsolete data update listeners
 * 	<li>For the closing of unused connections
 * </ul>
 *
 */
public interface IDeinitializationRegistry extends IMESService
{
	/**
	 * method to register a very simple Deinitialization Subroutine that picks a subroutineName and a Object for runtime. 
	 * The one who knows the subroutineName and is visible also has to know which Object type is used as incoming parameter. 
	 * The ActivitySetContainer will be removed as listener or item change listener respectively so no need to do that manually
	 * @param runtimeActivitySetStep
	 * @param searchForActivitySetContainer if this is set to true will use runtimeActivitySetStep as a start point to search up for the ActivitySetContainer
	 * @param subroutineName
	 * @param obj
	 */
	void registerDeinitializationSubroutine(RuntimeActivitySetStep runtimeActivitySetStep, boolean searchForActivitySetContainer, String subroutineName, Object obj);	
	/**
	 * method to register a very simple ActivitySet Termination Subroutine that picks a subroutineName and a Object for runtime. 
	 * this method will start to track if the ActivitySetContainer will terminate and then will execute the subroutine
	 * The one who knows the subroutineName and is visible also has to know which Object type is used as incoming parameter
	 * @param activitySetContainer
	 * @param subroutineName
	 * @param obj
	 */
	void registerDeinitializationSubroutine(ActivitySetContainer activitySetContainer, String subroutineName, Object obj);
	
	/**
	 * method to register a very simple ActivitySet Termination listener that picks a IDeinitializationListener that then will be executed
	 * after the ActivitySetContainer has terminated. 
	 * The IDeinitializationListener has to be in visible range
	 * The ActivitySetContainer will be removed as listener or item change listener respectively so no need to do that manually
	 * @param runtimeActivitySetStep
	 * @param listener
	 * @param searchForActivitySetContainer if this is set to true will use runtimeActivitySetStep as a start point to search up for the ActivitySetContainer
	 */
	void registerDeinitializationListener(RuntimeActivitySetStep runtimeActivitySetStep, IDeinitializationListener listener, boolean searchForActivitySetContainer);
	/**
	 * method to register a very simple ActivitySet Termination listener. 
	 * this method will start to track if the ActivitySetContainer will terminate and then will execute the listener
	 * @param activitySetContainer
	 * @param listener
	 */
	void registerDeinitializationListener(ActivitySetContainer activitySetContainer, IDeinitializationListener listener);
	
	/**
	 * to unregister a ActivitySet Termination listener. 
	 * will probably only be used if one of the listeners is getting invalid before the corresponding 
	 * ActivitySetContainer will terminate.
	 * @param listener
	 */
	void unregisterDeinitializationListener(IDeinitializationListener listener);
	
	/**
	 * this method might get called by PEC if the ActivitySetContainer terminates or can as well be called from outside
	 * @param container the terminating ActivitySetContainer
	 * @param executionState the execution state
	 */
	void notifyListeners(ActivitySetContainer container, int executionState);
	
}
