/*
 * Concrete filter for phase output rows: its instances satisfy the casts in the generated parent's
 * narrowing methods, and it adds the IMESRtPhaseOutputFilter interface.
 */
package com.talvaria.mes.phase.product.createworkflow;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

public class MESRtPhaseOutputCreateWorkflow0100Filter extends MESGeneratedRtPhaseOutputCreateWorkflow0100Filter implements IMESRtPhaseOutputFilter {

	private static final long serialVersionUID = 1L;

	public MESRtPhaseOutputCreateWorkflow0100Filter(Server server){
		super(server);
	}

	public MESRtPhaseOutputCreateWorkflow0100Filter(){
		super();
	}
}
