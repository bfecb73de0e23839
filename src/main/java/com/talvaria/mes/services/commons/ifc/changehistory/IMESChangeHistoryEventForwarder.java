package com.talvaria.mes.services.commons.ifc.changehistory;

import java.beans.PropertyChangeListener;

/**
 * Interface for handling the event listening for an change history creator or transient wrapper.
 * <p>
 * Contains the listener methods of a PCS, so that we forward to the original ones.
 */
public interface IMESChangeHistoryEventForwarder {



    /**
     * Signatures match those of java.beans.PropertyChangeSupport, so calls can be passed straight
     * through to it.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener);

    public void removePropertyChangeListener(PropertyChangeListener listener);


}
