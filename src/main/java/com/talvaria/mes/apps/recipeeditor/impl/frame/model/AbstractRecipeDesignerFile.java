/*
 * Base for recipe designer files. It owns one change support object that serves both listener
 * registration and destruction, and it runs the final destruct method around the subclass hook
 * doDestruct.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile;
import com.talvaria.mes.commons.base.ifc.objects.MESPropertyChangeSupport;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base of the files of the recipe designer: holds the property change support of the file and
 * runs its destruction once, announced by the "destructing" and "destructed" events.
 */
public abstract class AbstractRecipeDesignerFile implements IRecipeDesignerFile {

	/**
	 * The field is protected so that subclasses can fire their own events to the same listeners;
	 * the file itself is the event source.
	 */
	protected final PropertyChangeSupport propertyChangeSupport = new MESPropertyChangeSupport(this);

	@Override
	public void addPropertyChangeListener(final PropertyChangeListener listener) {
		this.propertyChangeSupport.addPropertyChangeListener(listener);
	}

	@Override
	public void removePropertyChangeListener(final PropertyChangeListener listener) {
		this.propertyChangeSupport.removePropertyChangeListener(listener);
	}

	@Override
	public final void destruct() {
		// Runs only once; listeners hear "destructing" before the teardown and "destructed" after it.
		if (!wasDestructed()) {
			// The old and new values differ, so PropertyChangeSupport always delivers this event
			// and the destructed event below.
			this.propertyChangeSupport.firePropertyChange(PROPERTY_DESTRUCTING, false, true);
			// The once-only guard depends on doDestruct making wasDestructed return true. If it
			// does not, a second destruct call runs the teardown and both events again.
			doDestruct();
			this.propertyChangeSupport.firePropertyChange(PROPERTY_DESTRUCTED, false, true);
		}
	}

	/** Releases what the file holds; afterwards {@link #wasDestructed()} returns true. */
	protected abstract void doDestruct();
}
