/*
 * Fans unit-procedure events out to every registered handler. The copy-on-write list lets handlers
 * register or deregister, even during onEvent, while a dispatch iterates a fixed snapshot;
 * addIfAbsent keeps each handler only once.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtUnitProcedureEventDistributor;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtUnitProcedureEventHandler;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.concurrent.CopyOnWriteArrayList;

public class RtUnitProcedureEventDistributor implements IRtUnitProcedureEventDistributor {

    private final CopyOnWriteArrayList<IRtUnitProcedureEventHandler> listeners = new CopyOnWriteArrayList<>();

    public void register(IRtUnitProcedureEventHandler anHandler) {
        listeners.addIfAbsent(anHandler);
    }

    public void deregister(IRtUnitProcedureEventHandler anHandler) {
        listeners.remove(anHandler);
    }

    @Override
    public void onEvent(IMESRtUnitProcedure rtUnitProcedure, RtUnitProcedureEvent event) {
        // Handlers run in registration order on the caller's thread. An exception from one handler
        // stops delivery to the handlers after it.
        for (IRtUnitProcedureEventHandler handler : listeners) {
            handler.onEvent(rtUnitProcedure, event);
        }
    }
}
