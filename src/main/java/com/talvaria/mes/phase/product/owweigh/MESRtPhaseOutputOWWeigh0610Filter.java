/*
 * Concrete output filter that implements IMESRtPhaseOutputFilter; the chained methods of the
 * generated filter cast their result to this type.
 */
package com.talvaria.mes.phase.product.owweigh;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

public class MESRtPhaseOutputOWWeigh0610Filter extends MESGeneratedRtPhaseOutputOWWeigh0610Filter implements IMESRtPhaseOutputFilter
{

	private static final long serialVersionUID = 1L;


	public MESRtPhaseOutputOWWeigh0610Filter(Server server)
	{
		super(server);
	}

	public MESRtPhaseOutputOWWeigh0610Filter()
	{
	}

}
