package com.talvaria.mes.clientfw.pmc.ifc;

import java.beans.PropertyChangeListener;
import java.beans.VetoableChangeListener;

/**
 * The {@link IClientController} allows third party {@link Object}s to
 * register as {@link PropertyChangeListener} or {@link VetoableChangeListener}.
 * See also...
 * <ul>
 * <li>{@link VetoableChangeSupport#VetoableChangeSupport(Object)}</li>
 * <li>{@link PropertyChangeSupport#PropertyChangeSupport(Object)}</li>
 * </ul>
 */
public interface IClientControllerListenerBase {

    /**
     * @see VetoableChangeSupport#addVetoableChangeListener(VetoableChangeListener)
     */
    void addVetoableChangeListener(VetoableChangeListener listener);

    /**
     * @see VetoableChangeSupport#addVetoableChangeListener(String, VetoableChangeListener)
     */
    void addVetoableChangeListener(String id, VetoableChangeListener listener);

    /**
     * @see VetoableChangeSupport#removeVetoableChangeListener(VetoableChangeListener)
     */
    void removeVetoableChangeListener(VetoableChangeListener listener);

    /**
     * @see VetoableChangeSupport#removeVetoableChangeListener(String,
     *      VetoableChangeListener)
     */
    void removeVetoableChangeListener(String id, VetoableChangeListener listener);

    /**
     * @see VetoableChangeSupport#getVetoableChangeListeners(String)
     */
    VetoableChangeListener[] getVetoableChangeListeners(String id);

    /**
     * @see VetoableChangeSupport#getVetoableChangeListeners()
     */
    VetoableChangeListener[] getVetoableChangeListeners();

    /**
     * @see PropertyChangeSupport#addPropertyChangeListener(PropertyChangeListener)
     */
    void addPropertyChangeListener(PropertyChangeListener listener);

    /**
     * @see PropertyChangeSupport#addPropertyChangeListener(String,
     *      PropertyChangeListener)
     */
    void addPropertyChangeListener(String id, PropertyChangeListener listener);

    /**
     * @see PropertyChangeSupport#removePropertyChangeListener(PropertyChangeListener)
     */
    void removePropertyChangeListener(PropertyChangeListener listener);

    /**
     * @see PropertyChangeSupport#removePropertyChangeListener(String,
     *      PropertyChangeListener)
     */
    void removePropertyChangeListener(String id, PropertyChangeListener listener);

    /**
     * @see PropertyChangeSupport#getPropertyChangeListeners(String)
     */
    PropertyChangeListener[] getPropertyChangeListeners(String id);

    /**
     * @see PropertyChangeSupport#getPropertyChangeListeners()
     */
    PropertyChangeListener[] getPropertyChangeListeners();

}
