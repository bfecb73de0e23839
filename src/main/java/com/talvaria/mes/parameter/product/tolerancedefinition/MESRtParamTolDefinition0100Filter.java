/*
 * Concrete filter for RS_RtParTolDefinition0100 rows that returns MESRtParamTolDefinition0100
 * objects; the no-argument constructor gets its server from PCContext through the parent.
 */
package com.talvaria.mes.parameter.product.tolerancedefinition;

import com.datasweep.compatibility.client.Server;

/**
 * MESRtParamTolDefinition0100Filter : Filter for objects of AT RS_RtParTolDefinition0100
 */
public class MESRtParamTolDefinition0100Filter extends MESGeneratedRtParamTolDefinition0100Filter {
	
    private static final long serialVersionUID = 1L;

	public MESRtParamTolDefinition0100Filter (Server server) {
		super(server);
	}
	
	public MESRtParamTolDefinition0100Filter () {
		super();
	}

	
}
