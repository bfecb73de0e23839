/*
 * Concrete filter for RS_ParamTolDefinition0100 rows that returns MESParamTolDefinition0100
 * objects; the no-argument constructor gets its server from PCContext through the parent.
 */
package com.talvaria.mes.parameter.product.tolerancedefinition;

import com.datasweep.compatibility.client.Server;

/**
 * MESParamTolDefinition0100Filter : Filter for objects of AT RS_ParamTolDefinition0100
 */
public class MESParamTolDefinition0100Filter extends MESGeneratedParamTolDefinition0100Filter {
	
    private static final long serialVersionUID = 1L;

	public MESParamTolDefinition0100Filter (Server server) {
		super(server);
	}
	
	public MESParamTolDefinition0100Filter () {
		super();
	}

	
}
