package com.talvaria.mes.parameter.equipmentpropertylist;

import com.datasweep.compatibility.client.Server;

/**
 * AT Search Filter class for generated RT AT class <code>MESRtParamEqPropertyList0100</code>.
 */
public class MESRtParamEqPropertyList0100Filter extends MESGeneratedRtParamEqPropertyList0100Filter {
	/**
	 * Fixed at 1; changing it makes filters serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1;

	/**
	 * Constructor of instance.
	 *
	 * @param server
	 *            The server to use for filtering.
	 */
	public MESRtParamEqPropertyList0100Filter(Server server) {
		// The server is passed unchanged to the generated runtime base filter.
		super(server);
	}

	/**
	 * Constructor of instance.
	 */
	public MESRtParamEqPropertyList0100Filter() {
		super();
	}

}
