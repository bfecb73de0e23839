package com.talvaria.mes.phase.product.materialidentification;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

/**
 * Wrapper of the customizable MESRtPhaseOutputMatIdent0710Filter class, based on RS_PhOutMatIdent0710 aT.
 * This class has to be left empty.(compare MESGeneratedRtPhaseOutputMatIdent0710)
 */
public class MESRtPhaseOutputMatIdent0710Filter extends MESGeneratedRtPhaseOutputMatIdent0710Filter 
												implements IMESRtPhaseOutputFilter {
	private static final long serialVersionUID = 1L;

	/** Create a filter for the RS_PhOutMatIdent0710 aT. */
	public MESRtPhaseOutputMatIdent0710Filter(Server server) {
		// The generated filter methods cast their result to this class, so this must stay the
		// concrete filter type that is created.
		super(server);
	}

	/** Create a filter for the RS_PhOutMatIdent0710 aT. */
	public MESRtPhaseOutputMatIdent0710Filter() {
		super();
	}
}
