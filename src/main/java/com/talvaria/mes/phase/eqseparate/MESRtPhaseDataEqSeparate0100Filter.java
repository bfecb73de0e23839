package com.talvaria.mes.phase.eqseparate;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

/**
 * The generated filter casts its chained return values to this class, so this must remain the type
 * that is instantiated.
 */
public class MESRtPhaseDataEqSeparate0100Filter extends MESGeneratedRtPhaseDataEqSeparate0100Filter implements IMESRtPhaseDataFilter
{
	private static final long serialVersionUID = 1L;

	/**
	 * Constructs a new filter for PhaseDataEqSeparate0100s given a server instance.
	 */
	public MESRtPhaseDataEqSeparate0100Filter(Server aServer)
	{
		super(aServer);
	}

	/**
	 * Constructs a new filter for PhaseDataEqSeparate0100s using the server of the current PCContext.
	 */
	public MESRtPhaseDataEqSeparate0100Filter()
	{
		super();
	}

}
