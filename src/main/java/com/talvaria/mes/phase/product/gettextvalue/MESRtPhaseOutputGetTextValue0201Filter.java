package com.talvaria.mes.phase.product.gettextvalue;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

/**
 * The filter class for the runtime output phase class for the  template phase.
 */
public class MESRtPhaseOutputGetTextValue0201Filter extends MESGeneratedRtPhaseOutputGetTextValue0201Filter implements IMESRtPhaseOutputFilter
{

	private static final long serialVersionUID = 1L;

	/**
	 * The generated filter's condition methods cast their results to this type, so queries should
	 * use it.
	 */
	public MESRtPhaseOutputGetTextValue0201Filter(Server svr)
	{
		super(svr);
	}

	public MESRtPhaseOutputGetTextValue0201Filter()
	{
		super();
	}

}
