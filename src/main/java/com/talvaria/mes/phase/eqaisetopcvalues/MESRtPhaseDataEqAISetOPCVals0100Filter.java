/*
 * Filter for querying the phase data records, adding a serial version and two pass-through
 * constructors, one bound to a given server and one without.
 */
package com.talvaria.mes.phase.eqaisetopcvalues;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

/**
 * Filter object for objects of type MESRtPhaseDataEqAISetOPCVals0100.
 * 
 */
public class MESRtPhaseDataEqAISetOPCVals0100Filter extends MESGeneratedRtPhaseDataEqAISetOPCVals0100Filter implements IMESRtPhaseDataFilter {

	private static final long serialVersionUID = 1L;

	public MESRtPhaseDataEqAISetOPCVals0100Filter(Server _server) {
		super(_server);
	}

	public MESRtPhaseDataEqAISetOPCVals0100Filter() {
		super();
	}
}
