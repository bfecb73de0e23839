package com.talvaria.mes.clientfw.pec.ifc.controller;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.mes.clientfw.pec.ifc.listeners.IDeinitializationListener;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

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
public interface IDeinitializationRegistryPNuts extends IMESServicePNuts
{

	/**
	 * This is the script-facing counterpart of IDeinitializationRegistry, with the same methods
	 * and arguments, each returning a Response in place of the plain result.
	 */
	public Response notifyListeners( ActivitySetContainer container, int executionState );

	/**
	 * When searchForActivitySetContainer is true, the step is used as a start point to search
	 * upward for its ActivitySetContainer, as in IDeinitializationRegistry.
	 */
	public Response registerDeinitializationListener( RuntimeActivitySetStep runtimeActivitySetStep, IDeinitializationListener listener, boolean searchForActivitySetContainer );

	public Response registerDeinitializationListener( ActivitySetContainer activitySetContainer, IDeinitializationListener listener );

	public Response registerDeinitializationSubroutine( RuntimeActivitySetStep runtimeActivitySetStep, boolean searchForActivitySetContainer, String subroutineName, Object obj );

	public Response registerDeinitializationSubroutine( ActivitySetContainer activitySetContainer, String subroutineName, Object obj );

	public Response unregisterDeinitializationListener( IDeinitializationListener listener );
	
}
