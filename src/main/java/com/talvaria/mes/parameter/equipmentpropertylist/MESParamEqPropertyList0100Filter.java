package com.talvaria.mes.parameter.equipmentpropertylist;

import com.datasweep.compatibility.client.Server;

/**
 * AT Search Filter class for generated AT class <code>MESParamEqPropertyList0100</code>.
 */
public class MESParamEqPropertyList0100Filter extends MESGeneratedParamEqPropertyList0100Filter {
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
	public MESParamEqPropertyList0100Filter(Server server) {
		// The server is handed unchanged to the generated base filter.
		super(server);
	}

	/**
	 * Constructor of instance.
	 */
	public MESParamEqPropertyList0100Filter() {
		super();
	}

}
