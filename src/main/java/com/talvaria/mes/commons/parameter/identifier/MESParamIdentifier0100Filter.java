/*
 * Concrete filter over RS_ParamIdentifier0100. Both constructors defer to the generated parent,
 * which fixes the AT-definition name, and getFilteredObjects returns MESParamIdentifier0100
 * objects.
 */
package com.talvaria.mes.commons.parameter.identifier;

import com.datasweep.compatibility.client.Server;

/**
 * A concrete filter.
 */
public class MESParamIdentifier0100Filter extends MESGeneratedParamIdentifier0100Filter {

	/** Serialization UID. */
	private static final long serialVersionUID = 1L;

	////////////////////////////////////////////////////////////////////////////////
	// Constructors
	////////////////////////////////////////////////////////////////////////////////

	public MESParamIdentifier0100Filter(Server server) {
		super(server);
	}

	/**
	 * The server is taken from PCContext, so a server context must already exist when this
	 * constructor runs.
	 */
	public MESParamIdentifier0100Filter() {
		super();
	}

}
