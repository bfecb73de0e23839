// Stand-in for com.datasweep.client.event.KeyedStatusListener (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.client.event;

public interface KeyedStatusListener {
    void objectSaved(KeyedStatusEvent event);
    void objectRefreshed(KeyedStatusEvent event);
    void objectDeleted(KeyedStatusEvent event);
}
