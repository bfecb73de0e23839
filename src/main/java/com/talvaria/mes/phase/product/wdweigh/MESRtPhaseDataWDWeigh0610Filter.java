/*
 * Filter counterpart of the weighing-phase data record. It only adds constructors over the
 * generated filter, one bound to a server and one without.
 */
package com.talvaria.mes.phase.product.wdweigh;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

public class MESRtPhaseDataWDWeigh0610Filter extends MESGeneratedRtPhaseDataWDWeigh0610Filter implements IMESRtPhaseDataFilter {
	private static final long serialVersionUID = 1L;

	public MESRtPhaseDataWDWeigh0610Filter(final Server server) 
	{
		super(server);
	}

	public MESRtPhaseDataWDWeigh0610Filter()
	{
	}
}
