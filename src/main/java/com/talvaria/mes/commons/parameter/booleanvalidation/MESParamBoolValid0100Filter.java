/*
 * Concrete filter over the RS_ParamBoolValid0100 type, whose inherited column conditions and
 * getFilteredObjects yield MESParamBoolValid0100 objects.
 */
package com.talvaria.mes.commons.parameter.booleanvalidation;

import com.datasweep.compatibility.client.Server;

/**
 * <p>
 * Generated Filter class for {@link MESParamBoolValid0100}
 * </p>
 */
public class MESParamBoolValid0100Filter extends MESGeneratedParamBoolValid0100Filter {
	private static final long serialVersionUID = 1L;

	public MESParamBoolValid0100Filter(Server server) {
		super(server);
	}

	/**
	 * Takes its server from PCContext through the parent's default constructor.
	 */
	public MESParamBoolValid0100Filter() {
		super();
	}
}
