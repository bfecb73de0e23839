package com.talvaria.mes.clientfw.pmc.ifc.model;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.INamedUDA;
import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

/**
 * Abstract model using {@link INamedUDA} as a default implementation.
 *
 * The default implementation  of the {@link INamedUDA} interface relies on that the sub-class
 * do provide an {@link Keyed} instance that implements {@link INamedUDA}
 *
 *
 */
public abstract class BasicModelWithUDA extends BasicModel implements INamedUDA {

	@Override
	public Object getUDA(String name) throws DatasweepException {
		// The subclass's lockable keyed must implement INamedUDA, otherwise a runtime exception is
		// thrown.
		Keyed keyed = getLockableKeyed();
		if (!(keyed instanceof INamedUDA)) {
			throw new MESRuntimeException(
					"View model does not provide a keyed object which is required to retrieve the UDA.");
		}
		return ((INamedUDA) keyed).getUDA(name);
	}

	@Override
	public void setUDA(Object value, String name) throws DatasweepException {
		Keyed keyed = getLockableKeyed();
		if (!(keyed instanceof INamedUDA)) {
			throw new MESRuntimeException(
					"View model does not provide a keyed object which is required to set the UDA.");
		}
		// The old value is read first so the event carries it. The event fires only after setUDA
		// returns, so an exception there fires nothing.
		Object oldValue = ((INamedUDA) keyed).getUDA(name);
		((INamedUDA) keyed).setUDA(value, name);
		pcs.firePropertyChange(name, oldValue, value);
	}
}
