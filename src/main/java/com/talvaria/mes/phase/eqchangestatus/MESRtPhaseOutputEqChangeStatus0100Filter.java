/*
 * Filter for runtime phase output records of the equipment status change phase; its behaviour
 * comes wholly from the generated base, and both constructors, with or without a Server, delegate
 * to it unchanged.
 */
package com.talvaria.mes.phase.eqchangestatus;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

/**
 * Filter implementation for MESRtPhaseOutputEqChangeStatus0100
 */
public class MESRtPhaseOutputEqChangeStatus0100Filter extends MESGeneratedRtPhaseOutputEqChangeStatus0100Filter implements IMESRtPhaseOutputFilter  {
    
	/** serial version UID */
	private static final long serialVersionUID = 1L;

	/**
     * constructor
     * 
     * @param server server
     */
    public MESRtPhaseOutputEqChangeStatus0100Filter(Server server) {
        super(server);
    }
    
    /**
     * constructor
     */
    public MESRtPhaseOutputEqChangeStatus0100Filter() {
        super();
    }
    
}
