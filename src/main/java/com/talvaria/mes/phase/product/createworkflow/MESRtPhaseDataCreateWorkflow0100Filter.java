/*
 * Concrete filter for the phase data rows: the generated parent's narrowing methods cast to this
 * class, and it adds the IMESRtPhaseDataFilter interface.
 */
package com.talvaria.mes.phase.product.createworkflow;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

public class MESRtPhaseDataCreateWorkflow0100Filter extends MESGeneratedRtPhaseDataCreateWorkflow0100Filter implements IMESRtPhaseDataFilter {

	private static final long serialVersionUID = 1L;

	public MESRtPhaseDataCreateWorkflow0100Filter(Server server){
		super(server);
	}

	public MESRtPhaseDataCreateWorkflow0100Filter(){
		super();
	}

}
