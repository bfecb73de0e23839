/*
 * Filter over phase data rows that adds the IMESRtPhaseDataFilter interface to its generated base.
 * Both constructors only forward to that base, with or without an explicit server.
 */
package com.talvaria.mes.phase.eqaigetalarms;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

public class MESRtPhaseDataEqAIGetAlarms0100Filter extends MESGeneratedRtPhaseDataEqAIGetAlarms0100Filter
implements IMESRtPhaseDataFilter {

	// --------------------------------------------------------------------------------------------------------------------------
	// Serial version id
	// --------------------------------------------------------------------------------------------------------------------------

	private static final long serialVersionUID = 1L;

	public MESRtPhaseDataEqAIGetAlarms0100Filter(Server pServer) {
		super(pServer);
	}

	public MESRtPhaseDataEqAIGetAlarms0100Filter() {
		super();
	}

}
