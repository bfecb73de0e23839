/*
 * Supplies defaults for a data node model. The display name is the name, the model is never new or
 * changed and always editable, refresh reports no reload, and there are no changed UDA values. All
 * listener calls are forwarded to one PropertyChangeSupport whose event source is the model. A
 * subclass only has to implement getName and keeps these defaults for any state it does not
 * override.
 */
package com.talvaria.mes.clientfw.pmc.ifc.model;

import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataForNode;
import com.talvaria.mes.commons.base.ifc.objects.IMESPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collections;
import java.util.Map;

/**
 * Base class of the view models shown in data nodes. Subclasses fire their property changes through
 * {@link #pcs} and provide the keyed object to lock and their name.
 */
public abstract class BasicModel implements IDataForNode, IMESPropertyChangeSupport, INamedMESObject {

    /** Listeners of this model; subclasses fire their events through it. */
    protected final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * @return the name of the model
     */
    public abstract String getName();

    /**
     * The name of the model is its display name.
     */
    @Override
    public String getUniqueDisplayName() {
        // Uniqueness rests entirely on what subclasses return from getName.
        return getName();
    }

    @Override
    public boolean isNew() {
        // A fixed answer: the base model never reports itself as new, and subclasses with their
        // own state override this.
        return false;
    }

    @Override
    public boolean isChanged() {
        return false;
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    /**
     * A model without buffered data has nothing to reload.
     */
    @Override
    public boolean refresh() {
        // False says nothing was reloaded, since the base model holds no buffered data.
        return false;
    }

    @Override
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        // The listener stays registered in pcs until removed; as with PropertyChangeSupport, null
        // is ignored and duplicates are notified twice.
        pcs.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public void addPropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(propertyName, listener);
    }

    @Override
    public void removePropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(propertyName, listener);
    }

    @Override
    public PropertyChangeListener[] getPropertyChangeListeners() {
        return pcs.getPropertyChangeListeners();
    }

    @Override
    public PropertyChangeListener[] getPropertyChangeListeners(final String propertyName) {
        return pcs.getPropertyChangeListeners(propertyName);
    }

    /**
     * Reports a bound property change to the listeners of this model.
     */
    protected void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
        // Equal non-null old and new values send no event; e.g. "A" to "A" is dropped, null to
        // null is delivered.
        pcs.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * Clears the changed state of the model; a model without buffered data has none.
     */
    public void markUnchanged() {
    }

    /**
     * @return the UDA values changed in this model; a model without buffered UDAs has none
     */
    public Map<String, Object> getUDAMap() {
        // The empty map is immutable, so a caller that tries to put values into it gets
        // UnsupportedOperationException.
        return Collections.emptyMap();
    }
}
