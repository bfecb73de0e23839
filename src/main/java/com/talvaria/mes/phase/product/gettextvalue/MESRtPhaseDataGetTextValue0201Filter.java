package com.talvaria.mes.phase.product.gettextvalue;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

/**
 * The filter class for the runtime data phase class for the  template phase.
 */
public class MESRtPhaseDataGetTextValue0201Filter extends MESGeneratedRtPhaseDataGetTextValue0201Filter implements IMESRtPhaseDataFilter
{

	private static final long serialVersionUID = 1L;

	/**
	 * The generated filter's methods cast their results to this type, so queries should use it.
	 */
	public MESRtPhaseDataGetTextValue0201Filter(Server svr)
	{
		super(svr);
	}

	public MESRtPhaseDataGetTextValue0201Filter()
	{
		super();
	}

}
