package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class for row objects of dedicated grid table models, providing
 * lazily created property change support.
 */
public abstract class GridTableRowDedicatedModel implements IMESBasePropertyChangeSupport
{
	private static final Log LOGGER = LogFactory.getLog(GridTableRowDedicatedModel.class);
	/**
	 * Created on first access, so rows that never get listeners allocate no support object.
	 */
	private PropertyChangeSupport propertyChangeSupport = null;

	/** Registers a property change listener. */
	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		getPropertyChangeSupport().addPropertyChangeListener(listener);
		// Each registration and removal is logged at info level with the listener.
		LOGGER.info("addPropertyChangeListener called by " + listener);
	}

	/** Deregisters a property change listener. */
	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		getPropertyChangeSupport().removePropertyChangeListener(listener);
		LOGGER.info("removePropertyChangeListener called by " + listener);
	}

	/** lazyCreation of PropertyChangeSupport */
	protected PropertyChangeSupport getPropertyChangeSupport()
	{
		if (propertyChangeSupport == null)
		{
			// Events carry this row as their source. Table models use the source to look up the
			// row index.
			propertyChangeSupport = new PropertyChangeSupport(this);
		}
		return propertyChangeSupport;
	}
	
	
}
