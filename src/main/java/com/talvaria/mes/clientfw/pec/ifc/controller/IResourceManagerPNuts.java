/*
 * Mirrors the resource manager service operation for operation, but each method returns a Response
 * instead of a boolean or the found object.
 */
package com.talvaria.mes.clientfw.pec.ifc.controller;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.mes.clientfw.pec.ifc.model.AbstractResource;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

public interface IResourceManagerPNuts extends IMESServicePNuts
{
	/**
	 * As in the boolean-returning service, isPersistent marks a resource meant to outlive its
	 * parent runtime step.
	 */
	public Response addResource( RuntimeActivitySetStep runtimeActivitySetStep, boolean isPersistent, AbstractResource resource );
	
	public Response addResource( ActivitySetContainer activitySetContainer, AbstractResource resource );
	
	public Response addResource( AbstractResource resource );
	
	public Response removeResource(AbstractResource resource );
	
	public Response findResourceByName( String name );
}
