/*
 * Base for gates that start open and switch between open and closed. Each switch sets the flag
 * first, then fires an "open" property change with the old and new values, and last lets the
 * subclass drop or replay what it held.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.frame.util;

import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.objects.MESPropertyChangeSupport;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public abstract class AbstractEventGate implements IGate, IMESBasePropertyChangeSupport {

    private boolean isOpen = true;

    private final PropertyChangeSupport pcs = new MESPropertyChangeSupport(this);


    @Override
    public void close() {
        // A second close does nothing, so no event fires and nothing held is dropped.
        if (isOpen()) {
            isOpen = false;
            pcs.firePropertyChange("open", true, false);
            clearEnqueuedEvents();
        }
    }

    protected abstract void clearEnqueuedEvents();

    @Override
    public void open() {
        if (!isOpen()) {
            isOpen = true;
            pcs.firePropertyChange("open", false, true);
            // This runs after the flag is set, so any event that the replay triggers is forwarded
            // live.
            dequeueEnqueuedEvents();
        }
    }

    protected abstract void dequeueEnqueuedEvents();

    @Override
    public boolean isOpen() {
        return isOpen;
    }

    @Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

}
