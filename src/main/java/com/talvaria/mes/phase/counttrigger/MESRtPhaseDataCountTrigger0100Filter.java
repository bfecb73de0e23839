/*
 * Concrete filter type that the generated filter's for-methods cast themselves to and return. It
 * adds the IMESRtPhaseDataFilter type and forwards both constructors unchanged.
 */
package com.talvaria.mes.phase.counttrigger;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

public class MESRtPhaseDataCountTrigger0100Filter extends MESGeneratedRtPhaseDataCountTrigger0100Filter implements IMESRtPhaseDataFilter {
	private static final long serialVersionUID = 1L;

	public MESRtPhaseDataCountTrigger0100Filter(Server server) {
		super(server);
	}

	public MESRtPhaseDataCountTrigger0100Filter() {
		super();
	}
}
