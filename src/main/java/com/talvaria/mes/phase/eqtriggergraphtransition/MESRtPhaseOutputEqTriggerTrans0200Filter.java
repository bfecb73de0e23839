/*
 * A concrete query filter for phase-output rows, typed as IMESRtPhaseOutputFilter. The inherited
 * condition methods cast their results to this class so calls can chain.
 */
package com.talvaria.mes.phase.eqtriggergraphtransition;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

public class MESRtPhaseOutputEqTriggerTrans0200Filter extends
		MESGeneratedRtPhaseOutputEqTriggerTrans0200Filter implements IMESRtPhaseOutputFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * @param dgtServer
	 */
	public MESRtPhaseOutputEqTriggerTrans0200Filter(Server dgtServer) {
		super(dgtServer);
	}

	public MESRtPhaseOutputEqTriggerTrans0200Filter() {
		super();
	}


}
