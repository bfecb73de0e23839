/*
 * Gives the generated phase data filter a concrete type that also implements
 * IMESRtPhaseDataFilter, so it can be used wherever that interface is expected.
 */
package com.talvaria.mes.phase.product.owweigh;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

public class MESRtPhaseDataOWWeigh0610Filter extends MESGeneratedRtPhaseDataOWWeigh0610Filter implements IMESRtPhaseDataFilter
{

	private static final long serialVersionUID = 1L;


	public MESRtPhaseDataOWWeigh0610Filter(Server server)
	{
		super(server);
	}

	public MESRtPhaseDataOWWeigh0610Filter()
	{
	}

}
