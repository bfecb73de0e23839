// Stand-in for com.datasweep.compatibility.client.AbstractClient (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class AbstractClient extends Keyed {

    public static Class<?> getClientClass(short type) {
        return null;
    }

    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * These listeners, like the property change listeners, are only kept: nothing here ever fires
     * an event, while the platform notifies them.
     */
    private final java.util.List<com.datasweep.client.event.ClientObjectListener> clientObjectListeners = new java.util.ArrayList<>();

    public void addClientObjectListener(com.datasweep.client.event.ClientObjectListener listener) {
        clientObjectListeners.add(listener);
    }

    public void removeClientObjectListener(com.datasweep.client.event.ClientObjectListener listener) {
        clientObjectListeners.remove(listener);
    }
}
