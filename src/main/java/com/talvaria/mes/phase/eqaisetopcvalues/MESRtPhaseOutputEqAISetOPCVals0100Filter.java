/*
 * Filter for querying the phase output records, holding only a serial version and two constructors
 * that pass a server, or nothing, to the generated filter base.
 */
package com.talvaria.mes.phase.eqaisetopcvalues;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

/**
 * Filter object for objects of type MESRtPhaseOutputEqAISetOPCVals0100.
 * 
 */
public class MESRtPhaseOutputEqAISetOPCVals0100Filter extends MESGeneratedRtPhaseOutputEqAISetOPCVals0100Filter implements IMESRtPhaseOutputFilter {

	private static final long serialVersionUID = 1L;

	public MESRtPhaseOutputEqAISetOPCVals0100Filter(Server _server) {
		super(_server);
	}

	public MESRtPhaseOutputEqAISetOPCVals0100Filter() {
		super();
	}
}
