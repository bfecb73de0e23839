/*
 * Adds nothing to the generated base. Both constructors pass straight through, so queries run on
 * "RS_ParamShowDocument0200", and the no-argument form binds to the PCContext server.
 */
package com.talvaria.mes.parameter.product.showdocument;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete design-time filter type.
 */
public class MESParamShowDocument0200Filter extends MESGeneratedParamShowDocument0200Filter
{
	private static final long serialVersionUID = 1L;

	public MESParamShowDocument0200Filter(Server aServer)
	{
		super(aServer);
	}

	public MESParamShowDocument0200Filter()
	{
		super();
	}

}
