/*
 * Filter for runtime phase data records of the equipment status change phase, relying entirely on
 * its generated base class and passing an optional Server through either constructor.
 */
package com.talvaria.mes.phase.eqchangestatus;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

/**
 * Filter implementation for MESRtPhaseDataEqChangeStatus0100
 */
public class MESRtPhaseDataEqChangeStatus0100Filter extends MESGeneratedRtPhaseDataEqChangeStatus0100Filter implements IMESRtPhaseDataFilter {
    
    /** serial version UID */
    private static final long serialVersionUID = 1L;

    /**
     * constructor
     */
    public MESRtPhaseDataEqChangeStatus0100Filter() {
        super();
    }

    /**
     * constructor
     * 
     * @param server server
     */
    public MESRtPhaseDataEqChangeStatus0100Filter(Server server) {
        super(server);
    }
    
}
