/*
 * Query filter for output rows. Its generated base binds it to the RS_PhOutEqAIGetAlarms0100
 * definition and casts each for... result to this class, so chained calls keep this type. The
 * no-argument constructor uses PCContext.getServerImpl().
 */
package com.talvaria.mes.phase.eqaigetalarms;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

public class MESRtPhaseOutputEqAIGetAlarms0100Filter extends MESGeneratedRtPhaseOutputEqAIGetAlarms0100Filter
implements IMESRtPhaseOutputFilter {

	// --------------------------------------------------------------------------------------------------------------------------
	// Serial version id
	// --------------------------------------------------------------------------------------------------------------------------

	private static final long serialVersionUID = 1L;

	public MESRtPhaseOutputEqAIGetAlarms0100Filter(Server pServer) {
		super(pServer);
	}

	public MESRtPhaseOutputEqAIGetAlarms0100Filter() {
		super();
	}

}
