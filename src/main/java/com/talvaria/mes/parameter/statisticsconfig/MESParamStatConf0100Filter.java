/*
 * Concrete filter over RS_ParamStatConf0100; both constructors use the base class's definition
 * name, and results come back as MESParamStatConf0100 objects.
 */
package com.talvaria.mes.parameter.statisticsconfig;

import com.datasweep.compatibility.client.Server;

@SuppressWarnings ("unused")
public class MESParamStatConf0100Filter extends MESGeneratedParamStatConf0100Filter
{

	private static final long serialVersionUID = 1L;

	public MESParamStatConf0100Filter(Server server) {
		super(server);
	}

	public MESParamStatConf0100Filter()
	{
		super();
	}
}
