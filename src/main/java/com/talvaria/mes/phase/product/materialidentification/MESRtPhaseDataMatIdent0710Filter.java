package com.talvaria.mes.phase.product.materialidentification;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

/**
 * Wrapper of the customizable MESRtPhaseDataMatIdent0710Filter class, based on RS_PhDatMatIdent0710 aT.
 * This class has to be left empty.(compare MESGeneratedRtPhaseDataMatIdent0710)
 */
public class MESRtPhaseDataMatIdent0710Filter extends MESGeneratedRtPhaseDataMatIdent0710Filter 
												implements IMESRtPhaseDataFilter {
	private static final long serialVersionUID = 1L;

	/** Create a filter for the RS_PhDatMatIdent0710 aT. */
	public MESRtPhaseDataMatIdent0710Filter(Server server) {
		// The generated filter methods cast their result to this class, so this must stay the
		// concrete filter type that is created.
		super(server);
	}

	/** Create a filter for the RS_PhDatMatIdent0710 aT. */
	public MESRtPhaseDataMatIdent0710Filter() {
		super();
	}
}
