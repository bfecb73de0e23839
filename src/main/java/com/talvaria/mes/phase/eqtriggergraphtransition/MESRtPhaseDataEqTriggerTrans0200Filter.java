/*
 * A concrete query filter for the phase-data rows that adds the IMESRtPhaseDataFilter type to the
 * inherited query methods, with one constructor for each inherited variant.
 */
package com.talvaria.mes.phase.eqtriggergraphtransition;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

public class MESRtPhaseDataEqTriggerTrans0200Filter extends
		MESGeneratedRtPhaseDataEqTriggerTrans0200Filter implements IMESRtPhaseDataFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * @param dgtServer
	 */
	public MESRtPhaseDataEqTriggerTrans0200Filter(Server dgtServer) {
		super(dgtServer);
	}

	public MESRtPhaseDataEqTriggerTrans0200Filter() {
		super();
	}

}
