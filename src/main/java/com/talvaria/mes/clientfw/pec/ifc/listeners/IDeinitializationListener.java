package com.talvaria.mes.clientfw.pec.ifc.listeners;

/**
 * This interface must be implemented by the views.
 * If an event was fired from the domain layer, the IDeinitializationRegistry
 * will notify the listeners by calling the callback() method.
 * 
 */
public interface IDeinitializationListener {
    /**
     * This method gets called whenever the domain layer has fired an event
     * that can only be received in another layer. 
     * @param event the deinitialization event indicating the state.
     */
    void callback(IDeinitializationEvent event);
}
