/*
 * Turns a deinitialization callback into a call to a named subroutine, passing the event and an
 * argument fixed at construction. Equality and hash both use the name and argument pair, so
 * listeners built with equal values count as one listener in collections.
 */
package com.talvaria.mes.clientfw.pec.impl.listeners;

import com.talvaria.mes.clientfw.pec.ifc.listeners.IDeinitializationEvent;
import com.talvaria.mes.clientfw.pec.ifc.listeners.IDeinitializationListener;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.Objects;

/**
 * Deinit listener based on Pnuts subroutines executed in event of termination.
 *
 */
public class DeinitializationPnutsCallbackListener implements IDeinitializationListener {
	private String subroutineName;
	private Object argument;


	/* (non-Javadoc)
	 * @see com.talvaria.mes.clientfw.pec.ifc.listeners.IDeinitializationListener#callback(com.talvaria.mes.clientfw.pec.ifc.listeners.IDeinitializationEvent)
	 */
	@Override
	public void callback(IDeinitializationEvent deinitializationEvent) {
		// The event goes before the stored argument, and either field may be null since the
		// constructor checks neither.
		PCContext.getFunctions().subroutine(this.subroutineName, deinitializationEvent, this.argument);
	}

	public DeinitializationPnutsCallbackListener(String subroutine, Object arg) {
		this.subroutineName = subroutine;
		this.argument = arg;
	}


	@Override
	public boolean equals(Object obj) {
		if (obj != null && obj instanceof DeinitializationPnutsCallbackListener) {
			DeinitializationPnutsCallbackListener listener = (DeinitializationPnutsCallbackListener) obj;
			return Objects.equals(listener.argument, this.argument) && Objects.equals(listener.subroutineName, this.subroutineName);
		}
		// Reached for null or any other type, where Object.equals returns false.
		return super.equals(obj);
	}


	@Override
	public int hashCode() {
		return Objects.hash(this.subroutineName, this.argument);
	}
}
