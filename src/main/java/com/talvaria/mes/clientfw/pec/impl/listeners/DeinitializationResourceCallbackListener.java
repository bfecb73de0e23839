package com.talvaria.mes.clientfw.pec.impl.listeners;

import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.activityset.ActivitySetUtility;
import com.talvaria.mes.clientfw.pec.ifc.controller.IResourceManager;
import com.talvaria.mes.clientfw.pec.ifc.listeners.IDeinitializationEvent;
import com.talvaria.mes.clientfw.pec.ifc.listeners.IDeinitializationListener;
import com.talvaria.mes.clientfw.pec.ifc.model.AbstractResource;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

/**
* Implementation to decide the triggered event to determine if it
* must deinitialize a resource or not.<br>
* Deinitialization by {@link IDeinitializationListener} needed if a resource was not instantiated by an component of any  RAS Infrastructure (IRASInfrastructure}
*
*/
public class DeinitializationResourceCallbackListener implements IDeinitializationListener {

    /** Resource to de- initialize. */
	private final AbstractResource resource;


	/**
	 * Constructor for an triggered event (terminate, contextChanged..) with a given resource.
	 * @param resource, the resource to de- initialize.
	 */
	public DeinitializationResourceCallbackListener(AbstractResource resource) {
		// The resource is fixed for the listener's lifetime, and every qualifying event removes
		// this same resource.
		this.resource = resource;
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.clientfw.pec.ifc.listeners.IDeinitializationListener#callback(com.talvaria.mes.clientfw.pec.ifc.listeners.IDeinitializationEvent)
	 */
	@Override
	public void callback(IDeinitializationEvent deinitializationEvent) {
		// 4: context change
		if ((ActivitySetUtility.isTerminalState(deinitializationEvent.getEventType()) && doDeinitOnRASTermination(deinitializationEvent)) ||
				deinitializationEvent.getEventType() == 4) {
			ServiceFactory.getService(IResourceManager.class).removeResource(this.resource);
		}
	}

	/**
	 * Additional determine by deinitialize event is called from ActivitySetContainer, wich is in general the AL container.
	 * @param  deinitializationEvent, the deinitEvent.
	 * @return true if event is not called from ActivityLibary, otherwise to ask the resource.
	 */
	private boolean doDeinitOnRASTermination(IDeinitializationEvent deinitializationEvent) {
		// Only an ActivitySetContainer source lets the resource decide. It is given the container
		// and the event type, and a false result keeps it registered for that terminal event.
		if (deinitializationEvent.getSource() instanceof ActivitySetContainer) {
			return this.resource.doDeinitializeOnRASTermination((ActivitySetContainer) deinitializationEvent.getSource(), deinitializationEvent.getEventType());
		}
		// Any other source, including null, removes the resource on a terminal state without
		// asking it.
		return true;
	}


	@Override
	public String toString() {
		// hashCode is not overridden here, so this shows the identity hash. Two listeners for the
		// same resource therefore print differently.
		return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + " resource: " + this.resource;
	}
}
