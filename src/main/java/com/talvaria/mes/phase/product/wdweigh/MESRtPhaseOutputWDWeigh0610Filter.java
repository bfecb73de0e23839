/*
 * Filter counterpart of the weighing-phase output record. It only passes a server through to the
 * generated filter or falls back to the default constructor.
 */
package com.talvaria.mes.phase.product.wdweigh;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

public class MESRtPhaseOutputWDWeigh0610Filter extends MESGeneratedRtPhaseOutputWDWeigh0610Filter implements IMESRtPhaseOutputFilter {
	private static final long serialVersionUID = 1L;

	public MESRtPhaseOutputWDWeigh0610Filter(final Server server) 
	{
		super(server);
	}

	public MESRtPhaseOutputWDWeigh0610Filter()
	{
	}
}
