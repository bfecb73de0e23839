package com.talvaria.mes.clientfw.pec.ifc.listeners;

/**
 * The interface IDeinitializationEvent indicates the type of event received.
 * 
 */
public interface IDeinitializationEvent {
    /**
     * The event type describes which type of event (navigating away, hide, show etc...) was notified.
     * @return int - the event type
     */
    int getEventType();

    /**
     * Event indicating that the view should hide itself.
     */
    public static final int STATE_HIDE = 100;
    /**
     * Event indicating that the view should show itself.
     */
    public static final int STATE_SHOW = STATE_HIDE + 1;
    
    /**
     * Get the source that fired the event.
     * @return Object - the source
     */
    Object getSource();
}
