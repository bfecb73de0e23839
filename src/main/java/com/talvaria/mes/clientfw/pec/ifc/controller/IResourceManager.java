package com.talvaria.mes.clientfw.pec.ifc.controller;

import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.mes.clientfw.pec.ifc.model.AbstractResource;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

/**
 * Service interface responsible for the management of different Resources
 *
 */
public interface IResourceManager extends IMESService
{

	/**
	 * @param runtimeActivitySetStep 
	 * @param isPersistent if this resource should outlive the parent RuntimeActivitySetStep
	 * @param resource
	 * @return true if the resource was added
	 */
	public boolean addResource(RuntimeActivitySetStep runtimeActivitySetStep,boolean isPersistent, AbstractResource resource);
	
	/**
	 * @param activitySetContainer the ActivitySetContainer to add this resource to
	 * @param resource
	 * @return true if the resource was added
	 */
	public boolean addResource(ActivitySetContainer activitySetContainer, AbstractResource resource);
	
	/**
	 * @param resource
	 * @return true if the resource was added
	 */
	public boolean addResource(AbstractResource resource);
	
	/**
	 * This takes the resource object passed to one of the addResource overloads.
	 * findResourceByName returns Object, so callers must cast the result to the type they stored.
	 */
	public boolean removeResource(AbstractResource resource);
	
	/**
	 * get a resource found with the unique Resourcename
	 * @param name
	 * @return the resource found
	 */
	public Object findResourceByName(String name);

}
