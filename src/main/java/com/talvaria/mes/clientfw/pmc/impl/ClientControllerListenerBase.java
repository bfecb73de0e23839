/*
 * Provides property-change and vetoable-change listener registration for client controller classes
 * by delegating each add, remove and query call to two Java Beans support objects created with
 * this instance as the event source. Subclasses fire events through the protected support fields,
 * and cleanListeners detaches all registered listeners of both kinds.
 */
package com.talvaria.mes.clientfw.pmc.impl;

import com.talvaria.mes.clientfw.pmc.ifc.IClientControllerListenerBase;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

public class ClientControllerListenerBase implements IClientControllerListenerBase, IMESBasePropertyChangeSupport {

    /**
     * Created with this as the source, so events fired through it by subclasses report the
     * controller instance itself as their source.
     */
    protected final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    protected final transient VetoableChangeSupport vcs = new VetoableChangeSupport(this);

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.addPropertyChangeListener(listener);
    }

    @Override
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        this.pcs.addPropertyChangeListener(propertyName, listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(propertyName, listener);
    }

    @Override
    public java.beans.PropertyChangeListener[] getPropertyChangeListeners(final String propertyName) {
        // Returns only the listeners registered for that exact property name, not those registered
        // for all properties.
        return this.pcs.getPropertyChangeListeners(propertyName);
    }

    @Override
    public java.beans.PropertyChangeListener[] getPropertyChangeListeners() {
        return this.pcs.getPropertyChangeListeners();
    }

    @Override
    public void addVetoableChangeListener(VetoableChangeListener listener) {
        this.vcs.addVetoableChangeListener(listener);
    }

    @Override
    public void addVetoableChangeListener(String propertyName, VetoableChangeListener listener) {
        this.vcs.addVetoableChangeListener(propertyName, listener);
    }

    @Override
    public void removeVetoableChangeListener(VetoableChangeListener listener) {
        this.vcs.removeVetoableChangeListener(listener);
    }

    @Override
    public void removeVetoableChangeListener(String propertyName, VetoableChangeListener listener) {
        this.vcs.removeVetoableChangeListener(propertyName, listener);
    }

    @Override
    public VetoableChangeListener[] getVetoableChangeListeners(final String propertyName) {
        return this.vcs.getVetoableChangeListeners(propertyName);
    }

    @Override
    public VetoableChangeListener[] getVetoableChangeListeners() {
        return this.vcs.getVetoableChangeListeners();
    }

    /**
     * Works on snapshot arrays, so removing inside the loop does not disturb iteration. The
     * unnamed getter also returns property-specific listeners wrapped as proxies, and the remove
     * call unwraps such proxies, so named registrations are cleared too.
     */
    protected void cleanListeners() {
        PropertyChangeListener[] propListeners = this.getPropertyChangeListeners();

        for (int i = 0; i < propListeners.length; i++) {

            this.removePropertyChangeListener(propListeners[i]);

        }

        // Veto listeners are cleared the same way, including those registered for a specific
        // property.
        VetoableChangeListener[] vetoListeners = this.getVetoableChangeListeners();

        for (int i = 0; i < vetoListeners.length; i++) {

            this.removeVetoableChangeListener(vetoListeners[i]);

        }
    }

}
