/*
 * Concrete filter over RS_RtParStatConf0100; its getFilteredObjects, inherited from the generated
 * runtime filter, returns MESRtParamStatConf0100 objects.
 */
package com.talvaria.mes.parameter.statisticsconfig;

import com.datasweep.compatibility.client.Server;

@SuppressWarnings ("unused")
public class MESRtParamStatConf0100Filter extends MESGeneratedRtParamStatConf0100Filter
{

	private static final long serialVersionUID = 1L;

	public MESRtParamStatConf0100Filter(Server server) {
		super(server);
	}

	public MESRtParamStatConf0100Filter()
	{
		super();
	}
}
