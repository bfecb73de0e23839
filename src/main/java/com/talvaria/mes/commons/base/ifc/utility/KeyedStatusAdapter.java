/*
 * Gives empty bodies for the save, refresh and delete callbacks of a keyed status listener, so a
 * subclass overrides only the events it needs.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.client.event.KeyedStatusEvent;
import com.datasweep.client.event.KeyedStatusListener;

/**
 * <p>
 * Default implementation of keyed status listener.
 * </p>
 */
public class KeyedStatusAdapter implements KeyedStatusListener {

    public void objectSaved(KeyedStatusEvent evt) {
    }

    public void objectRefreshed(KeyedStatusEvent evt) {
    }

    public void objectDeleted(KeyedStatusEvent kstat) {
    }

}
