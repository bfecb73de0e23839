/*
 * Adds no query criteria of its own; both constructors pass straight to the generated runtime
 * filter superclass, one with the given server and one without.
 */
package com.talvaria.mes.commons.parameter.masterrecipe;

import com.datasweep.compatibility.client.Server;

/**
 * 
 * Filter for {@link MESRtParamMasterRecipe0100} objects.
 * 
 */
public class MESRtParamMasterRecipe0100Filter extends MESGeneratedRtParamMasterRecipe0100Filter {
private static final long serialVersionUID = 1L;
	
	public MESRtParamMasterRecipe0100Filter(Server theServer) {
		super(theServer);
	}

	public MESRtParamMasterRecipe0100Filter() {
		super();
	}

	
}
